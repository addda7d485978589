/*
 * Shows a month's promotion records: on start it picks a default month from the launch extra
 * "type", posts a request for that month, and fills a count label and a list from the reply.
 * Tapping the date picker opens a full-screen year/month wheel dialog. Confirming that dialog
 * rewrites date1 and the label, then requests again. date1 and status are the shared state every
 * request reads, so getDate must run before the first requestData. The inner NetContent task puts
 * each reply into the label and list, while mHandler shows and hides progress and toasts.
 */
package com.tallanex.shbhhr.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.FlashPayRecordAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.UnionPayResponseDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;
import com.tallanex.shbhhr.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.shbhhr.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlashPayRecordActivity extends BaseActivity{
	/** 上下文 */
	private Context context = this;
	@BindView(R.id.topBarView)
	TopBarView mTopBar;
	/**
	 * Launch extra read once in onCreate; "0" selects the current month with an empty status, and
	 * any other value, null included, selects the previous month with status "1".
	 */
	private String type;
	private FlashPayRecordAdapter adapter;
	@BindView(R.id.record_list)
	ListView listView;
	@BindView(R.id.person_count)
	TextView person_count;
	@BindView(R.id.date_text_value)
	TextView date_text_value;
	/**
	 * Month sent as the Date parameter, as year/month with no zero padding, e.g. "2024/3"; set by
	 * getDate and by the dialog's confirm button.
	 */
	private String date1;
	private String yearStr;
	@BindView(R.id.title1)
	TextView title1;
	private String monthStr1;
	/**
	 * Sent as the status parameter; only getDate sets it, so a month picked in the dialog keeps
	 * the filter chosen by type.
	 */
	private String status = "";
	private List<UnionPayResponseDTO.PersonalPromotionInfoDTO> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash_pay_record);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		type = getIntent().getStringExtra("type");
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("推广记录");
		// getDate must run first: it fills date1 and status, which requestData reads.
		getDate();
		requestData();
	}

	@OnClick(R.id.date_picker)
	public void datePicker() {
		showDateDialog();
	}

	/**
	 * 时间选择器
	 */
	private WheelDataView year;
	private WheelDataView month;
	private WheelDataView day;
	private void showDateDialog() {
		// show() comes before setContentView so the custom layout replaces the dialog's own
		// content instead of being overwritten when the dialog is first built.
		final AlertDialog dialog = new AlertDialog.Builder(FlashPayRecordActivity.this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.datepicker_layout);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setWindowAnimations(R.style.AnimBottom);
		Calendar calendar = Calendar.getInstance();
		int cur_year = calendar.get(Calendar.YEAR);
		int cur_month = calendar.get(Calendar.MONTH) + 1;
		year = window.findViewById(R.id.year);
		initYear();
		month = window.findViewById(R.id.month);
		month.addScrollingListener(new OnWheelDateScrollListener() {
			@Override
			public void onScrollingStarted(WheelDataView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelDataView wheel) {
			}
		});
		initMonth();
		// Wheel indexes count from the adapter's first value, so the index is year - 1950 and
		// month - 1; in March 2024 the wheels open at 74 and 2.
		year.setCurrentItem(cur_year - 1950);
		month.setCurrentItem(cur_month - 1);
		year.setVisibleItems(7);
		month.setVisibleItems(7);
		Button set = window.findViewById(R.id.set);
		Button cancel = window.findViewById(R.id.cancel);
		set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inverse of the mapping above: indexes 74 and 2 give date1 "2024/3" and label
				// "2024年3月"; the month is not padded here although the wheel shows "03".
				String mothStr = "" + (month.getCurrentItem() + 1);
				date1 = year.getCurrentItem() + 1950 + "/" + mothStr;
				date_text_value.setText((year.getCurrentItem() + 1950) + "年" + mothStr + "月");
				dialog.cancel();
				// Only the confirm button reloads; cancel and a touch on view_none just close the
				// dialog and keep the old month.
				requestData();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		LinearLayout view_none = window.findViewById(R.id.view_none);
		view_none.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed after the dialog is cancelled.
				dialog.cancel();
				return false;
			}
		});
	}
	/**
	 * 初始化年
	 */
	private void initYear() {
		NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
		numericWheelAdapter.setLabel(" 年");
		year.setViewAdapter(numericWheelAdapter);
		year.setCyclic(true);
	}

	/**
	 * 初始化月
	 */
	private void initMonth() {
		NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
		numericWheelAdapter.setLabel(" 月");
		month.setViewAdapter(numericWheelAdapter);
		month.setCyclic(true);
	}

	/**
	 * 初始化日
	 */
	private void initDay(int arg1, int arg2) {
		NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
		numericWheelAdapter.setLabel(" 日");
		day.setViewAdapter(numericWheelAdapter);
		day.setCyclic(true);
	}

	/**
	 * 某年某月的天数
	 */
	private int getDay(int year, int month) {
		// Month length for a 1-based month: 31 for 1, 3, 5, 7, 8, 10 and 12, 30 for the rest, and
		// for 2 it is 29 when year % 4 is 0, else 28; e.g. (2024, 2) gives 29, (2023, 2) gives 28,
		// (2023, 4) gives 30.
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
			case 0:
				flag = true;
				break;
			default:
				flag = false;
				break;
		}
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day = 31;
				break;
			case 2:
				day = flag ? 29 : 28;
				break;
			default:
				day = 30;
				break;
		}
		return day;
	}


	public void getDate() {
		Calendar cd = Calendar.getInstance();
		// Calendar.MONTH is 0-based, hence the + 1 so monthStr1 holds 1 to 12.
		yearStr = cd.get(Calendar.YEAR) + "";
		monthStr1 = (cd.get(Calendar.MONTH) + 1) + "";
		if("0".equals(type)){
			title1.setText("本月个人推广人数:");
			status = "";
			date1 = yearStr+"/"+monthStr1;
		}else{
			status = "1";
			title1.setText("本月个人有效推广人数:");
			// Steps back one month: in May 2024 monthStr1 becomes "4" and date1 "2024/4"; January
			// wraps, so January 2024 gives "2023/12".
			int a = Integer.parseInt(monthStr1);
			if(a-1 == 0){
				// 一月的上个月是去年十二月
				monthStr1 = "12";
				yearStr = (Integer.parseInt(yearStr) - 1)+"";
			}else{
				monthStr1 = (Integer.parseInt(monthStr1) - 1)+"";
			}
			date1 = yearStr+"/"+monthStr1;
		}
		// The label is built from the same year and month as date1, so the first request and the
		// shown month agree.
		date_text_value.setText(yearStr+"年"+monthStr1+"月");
	}
	private void requestData(){
		HashMap<String, String> mParams = new HashMap<String, String>();
		mParams.put("agentNumber", BuildConfig.AGENT_NUNBER);
		mParams.put("mobilePhone", BuildConfig.CREATE_NAME);
		mParams.put("Date", date1);
		mParams.put("status", status);
		// The four fields are serialised before this key is added, so the JSON holds only those
		// four, while the map that is posted holds both the fields and the JSON.
		mParams.put("requestData", MyGson.toJson(mParams));
		// A new task is made for each call; each successful reply replaces the adapter built by
		// the one before.
		NetContent content = new NetContent(mHandler, mParams);
		content.execute(new String[]{"newUnionPayAction/selectUnionPay.action"});
	}
	/**
	 * 解析返回数据
	 */
	public class NetContent extends NetAsyncTask{
		private String result;
		private Map<String, String> mParams;
		public NetContent(Handler handler, Map<String, String> mParams) {
			super(handler);
			this.mParams = mParams;
			setDialogId(1);//需要显示对话框
		}
		@Override
		protected String handleNetworkProcess(String... url) throws Exception {
			// Keeps the body in result for handleResult; returns "0" when a body came back and "1"
			// when the post returned null.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
			if (result != null) {
				return "0";
			}else {
				return "1";
			}
		}
		@Override
		protected void handlePreExecute() {

		}
		@Override
		protected void handleResult() {
			// A missing or empty body leaves the count and the list as they were.
			if (result == null || "".equals(result))
				return;
			UnionPayResponseDTO info = MyGson.fromJson(context, result, UnionPayResponseDTO.class);
			if (info != null) {
				//处理网络返回结果集
				if ("0".equals(info.getRetCode())) {
					// A null or empty count is shown as "0人" rather than "null人".
					if(info.getThisMonthPersonPromotions() == null || "".equals(info.getThisMonthPersonPromotions())) {
						person_count.setText("0人");
					}else {
						person_count.setText(info.getThisMonthPersonPromotions()+"人");
					}
					list = info.getPersonalPromotion();
					// A null list becomes empty, so the adapter is never built on null and the old
					// rows are cleared.
					if(list == null) {
						list = new ArrayList<>();
					}
					adapter = new FlashPayRecordAdapter(context, list);
					listView.setAdapter(adapter);
				} else {
					AppToast.showShortText(context, info.getRetMessage());
				}
			}
		}
	}

	/** 网络返回消息处理 */
	private Handler mHandler = new Handler() {
		// Handles the messages for the handler given to each NetContent: show or hide the shared
		// progress, or toast the value in arg1; other codes are ignored. The field is set when the
		// object is built, before onCreate, so it is ready for the first request.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_dialog:
					//弹出进度
					if (context != null)
						HProgress.show(context, null);
					break;
				case R.id.ui_dismiss_dialog:
					//关闭进度
					HProgress.dismiss();
					break;
				case R.id.ui_show_text:
					if (context != null)
						AppToast.showLongText(context, msg.arg1);
					break;
			}
		}
	};
}
