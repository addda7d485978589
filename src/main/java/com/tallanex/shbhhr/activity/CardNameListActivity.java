/*
 * Shows a searchable list of banks and returns the tapped one to the caller. The first onResume
 * posts a search with no keyword, and the keyboard action or the search button posts again with
 * the typed text. NetCotnent sends the POST and then parses the BankListDTO into mDatas, which
 * feeds the ListView adapter. Progress and toast messages go through mHandler. A row tap returns
 * "cardName" and "bankCode" with result code 200 and finishes.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.CommonAdapter;
import com.tallanex.shbhhr.adapter.ViewHolder;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.Bank;
import com.tallanex.shbhhr.jsondto.BankListDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.ClearEditText;
import com.tallanex.shbhhr.widget.FontTextView;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CardNameListActivity extends BaseActivity {

	TopBarView mTopBar;
	ListView mcard_lv;
	ClearEditText title_bar_common_et_search;
	FontTextView title_bar_common_tv_search;

	private Context mContext = this;

	private final static int CARD_CODE = 0x1;

	/**
	 * Makes only the first onResume load the list automatically, so returning to this screen does
	 * not refetch.
	 */
	private Boolean isFrist = true;

	/**
	 * An empty keyword means no "bankname" filter is sent.
	 */
	private String keyword = "";

	private CommonAdapter<Bank> adaper;

	/**
	 * Row clicks index into this list, so handleResult hands every replacement to the adapter to
	 * keep the rows and this list in step.
	 */
	ArrayList<Bank> mDatas = new ArrayList<Bank>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_list);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("银行列表");
		initView();
		mcard_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				String cardName = mDatas.get(position).getBankname();
				Log.d("++++++",""+mDatas.get(position).getBankname());
				intent.putExtra("cardName", cardName);
				intent.putExtra("bankCode", mDatas.get(position).getBankid());
				// Result code 200 is used instead of RESULT_OK, so callers must check for 200.
				setResult(200, intent);
				finish();
			}
		});
		initDate();
	}

	/**
	 * 初始化列表Data
	 */
	private void initDate() {
		// The adapter is built over mDatas before any request runs, so handleResult can always
		// call setmDatas on it.
		adaper = new CommonAdapter<Bank>(this, mDatas, R.layout.card_list_item) {
			@Override public void convert(ViewHolder holder, Bank bank, int position) {
				holder.setText(R.id.tv_cardname, bank.getBankname());
			}
		};
		mcard_lv.setAdapter(adaper);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		title_bar_common_et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				keyword = title_bar_common_et_search.getText().toString();
				request(CARD_CODE);
				return false;
			}
		});
	}

	public void searchBank() {
		keyword = title_bar_common_et_search.getText().toString();
		request(CARD_CODE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFrist) {
			request(CARD_CODE);
		}
		isFrist = false;
	}

	/**
	 * Builds the POST parameters. "bankname" is added only for a non-empty keyword, and then
	 * "requestData" holds the MyGson JSON of the map as it stands, which is empty or has just
	 * bankname. Both entries are posted, with the action path passed as params[0].
	 */
	private void request(int type) {
		if (type == CARD_CODE) {
			Map<String, String> params = new HashMap<String, String>();
			if (!keyword.equals("")) {
				params.put("bankname", keyword);
			}
			params.put("requestData", MyGson.toJson(params));
			NetCotnent content = new NetCotnent(mHandler, type, params);
			content.execute(new String[] { "/payCmmtufitAction/searchBankList.action" });
		}
	}

	/**
	 * Reacts to UI message ids: a toast using arg1 as its text argument, a progress dialog, or its
	 * dismissal; mContext checks guard the two that need a context.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_text:
					if (mContext != null) {
						AppToast.showLongText(mContext, msg.arg1);
					}
					break;
				case R.id.ui_show_dialog:
					if (mContext != null) {
						HProgress.show(mContext, null);
					}
					break;
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					break;

				default:
					break;
			}
		}
	};

	public class NetCotnent extends NetAsyncTask {
		private int mType = CARD_CODE;
		private String result;
		private Map<String, String> mParams;

		public NetCotnent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			mType = type;
			mParams = params;
			setDialogId(1);
		}

		@Override protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// The response is kept in a field for handleResult; the returned "0" or "1" only says
			// whether any response arrived.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			if (result != null) {
				return "0";
			} else {
				return "1";
			}
		}

		/**
		 * Does nothing when the response is null or empty or fails to parse. retCode 0 with a
		 * non-empty list replaces mDatas; 0 with an empty list clears the rows and shows a "no
		 * data" toast; any other code shows the server's message.
		 */
		protected void handleResult() {
			if (result != null && !"".equals(result)) {
				switch (mType) {
					case CARD_CODE:
						BankListDTO action = MyGson.fromJson(mContext, result, BankListDTO.class);
						if (action != null) {
							if (action.getRetCode() == 0) {
								if (action.getList() != null && action.getList().size() > 0) {

									mDatas = action.getList();
									adaper.setmDatas(mDatas);
									// Setting the adapter again makes the ListView redraw from the
									// new list.
									mcard_lv.setAdapter(adaper);
								}else {
									// Clears the current list object in place, which may be the
									// previous server list.
									mDatas.clear();
									adaper.setmDatas(mDatas);
									mcard_lv.setVisibility(View.VISIBLE);
									AppToast.makeToast(mContext, "暂无数据");
								}
							} else {
								AppToast.showLongText(mContext, action.getRetMessage());
							}
						}
						break;

					default:
						break;
				}
			}
		}
	}

}
