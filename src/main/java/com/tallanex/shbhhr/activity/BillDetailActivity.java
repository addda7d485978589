/*
 * Shows the details of one withdrawal order. onCreate reads "orderNum" from the intent and
 * request() posts it to the selectBillInformation action through NetContent. handleResult parses
 * the reply into BillDetailDTO and fills the amount, order state and the list of bill entries.
 * mHandler is handed to the task and handles progress-dialog and toast messages by their what
 * value.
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

//提现详情
public class BillDetailActivity extends BaseActivity {
    TopBarView topBarView;
    ListView bill_detail_list;
    TextView get_money;
    TextView trade_state;

    /**
     * Captured at construction, so it always refers to this activity and is used both as the
     * dialog/toast context and by the adapter.
     */
    private Context mContext = BillDetailActivity.this;
    /**
     * Replaced in onCreate by the intent extra; getStringExtra returns null when the extra is
     * missing.
     */
    private String orderNum = "";
    private List<BillDetailDTO.BillInfoListBean> list;
    private BillDetailAdapter adapter;

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, so
     * these cases run on that thread. Any other what value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (null != mContext) {
                        HProgress.show(mContext, null);
                    }
                    break;

                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;

                case R.id.ui_show_text:
                    if (null != mContext) {
                        // msg.arg1 is an int and is passed as-is to showLongText; no string is
                        // carried in the message.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("提现详情");
        this.orderNum = getIntent().getStringExtra("orderNum");
        // The request starts right after the views are bound, so handleResult can write to them.
        request();

    }

    private void request() {
        // The order number is nested: mapData becomes a JSON string, and that string is sent as
        // the single form value "requestData", e.g. requestData={"ordernum":"..."}.
        Map<String, String> map = new HashMap<>();
        Map<String, String> mapData = new HashMap<>();
        mapData.put("ordernum", orderNum);
        map.put("requestData", MyGson.toJson(mapData));
        // The action path passed to execute arrives as params[0] in handleNetworkProcess and is
        // sent together with ActionOfUrl.JsonAction.POST_URL.
        new NetContent(mHandler, map).execute("CashProfitAction/selectBillInformation.action");
    }

    /**
     * Keeps the raw reply in result between handleNetworkProcess and handleResult.
     */
    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            // The returned "0" or "1" only records whether any response body came back. Parsing
            // and error handling happen in handleResult.
            result = this.httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], this.mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty reply leaves the screen unchanged and shows no message.
            if (null != result && !"".equals(result)) {

                BillDetailDTO billDetailDTO = MyGson.fromJson(mContext, result,
                        BillDetailDTO.class);
                // A reply that does not parse to a BillDetailDTO is also dropped silently.
                if (null != billDetailDTO) {
                    // retCode 0 means success; any other code shows the server's retMessage
                    // instead of filling the views.
                    if (billDetailDTO.getRetCode() == 0) {
                        get_money.setText(billDetailDTO.getAmt());

                        trade_state.setText(billDetailDTO.getOrderType());
                        list = billDetailDTO.getBillInfoList();
                        // With a null or empty entry list no adapter is set, so the list stays
                        // blank while amount and state are still shown.
                        if (null != list && list.size() > 0) {
                            adapter = new BillDetailAdapter(mContext, list);
                            bill_detail_list.setAdapter(adapter);
                        }

                    } else {
                        AppToast.showLongText(mContext, billDetailDTO.getRetMessage());
                    }
                }
            }

        }
    }


}
