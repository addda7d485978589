/*
 * Shows the details of one bill, looked up by the order number passed in the starting intent.
 * onCreate binds the views and then calls request, which posts the order number through the inner
 * NetContent task. When the reply arrives, handleResult parses it and fills the amount, the order
 * type and the detail list. The activity's handler is handed to the task and turns dialog and
 * toast messages into a progress dialog or a toast.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.BillDetailAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BillDetailDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分红账单详情页
 */
public class DividendBillDetailActivity extends BaseActivity {
  TopBarView topBarView;
  ListView bill_detail_list;
  TextView  get_money;
  TextView  trade_state;

  private Context             mContext = this;
  private BillDetailAdapter   adapter;
  private List<BillDetailDTO.BillInfoListBean> list;

  /**
   * The handler is created with no looper argument while the activity is being constructed, so it
   * runs on the main thread and may touch the UI. The toast case passes msg.arg1, which is an int,
   * not text.
   */
  private Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case R.id.ui_show_text:// toast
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

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dividend_bill_detail);
    // Must come after setContentView, because the required lookups search the window's views and
    // would throw if no layout were set yet.
    ButterKnife.bind(this);
    topBarView.setActivity(this);
    InitApplication.getInstance().addActivity(this);
    topBarView.setTitle("提现详情");
    // getStringExtra returns null when the extra is absent, and that null replaces the empty
    // default declared below.
    orderNum = getIntent().getStringExtra("orderNum");
    request();
  }

  private String orderNum = "";

  private void request() {
    Map<String, String> params = new HashMap<String, String>();
    HashMap               map  = new HashMap<>();
    map.put("ordernum", orderNum);
    // The request body is a single form field, requestData, which holds the map as serialized by
    // MyGson.toJson.
    params.put("requestData", MyGson.toJson(map));
    new NetContent(mHandler, params).execute("CashProfitAction/selectBillInformation.action");
  }

  public class NetContent extends NetAsyncTask {

    private String              result;
    private Map<String, String> mParams;

    public NetContent(Handler mHandler, Map<String, String> params) {
      super(mHandler);
      this.mParams = params;
      setDialogId(1);
    }

    @Override
    protected String handleNetworkProcess(String... args) throws Exception {
      // args[0] is the action path passed to execute. A null reply maps to "1"; any other reply,
      // even an empty one, maps to "0".
      result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, args[0], mParams);
      if (result != null) {
        return "0";
      } else {
        return "1";
      }
    }

    @Override
    protected void handlePreExecute() {
    }

    @Override
    protected void handleResult() {
      if (result != null && !"".equals(result)) {
        BillDetailDTO retJson = MyGson.fromJson(mContext, result, BillDetailDTO.class);
        if (retJson != null) {
          if (retJson.getRetCode() == 0) {
            get_money.setText(retJson.getAmt());
            trade_state.setText(retJson.getOrderType());
            list = retJson.getBillInfoList();
            // If the list is empty or missing, no adapter is set and the list view shows nothing.
            if (list != null && list.size() > 0) {
              adapter=new BillDetailAdapter(mContext, list);
              bill_detail_list.setAdapter(adapter);
            }
          } else {
            AppToast.showLongText(mContext, retJson.getRetMessage());
          }
        }
      }
    }
  }

}
