/*
 * Shows the detail of one cash withdrawal picked in the list screen. onCreate reads the "orderNum"
 * extra and calls request(), which wraps it as JSON under "requestData" and starts a NetContent
 * task with the action path. NetContent POSTs in the background and keeps the raw response body in
 * its own field. handleResult then parses that body into a BillDetailDTO and fills the amount, the
 * order type text and the bill list. mHandler answers messages whose what is ui_show_text,
 * ui_show_dialog or ui_dismiss_dialog by showing a toast or showing or hiding the progress dialog.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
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

public class DevelopmentMoneyDetailActivity extends BaseActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.bill_detail_list)
    ListView bill_detail_list;
    @BindView(R.id.get_money)
    TextView get_money;
    @BindView(R.id.trade_state)
    TextView trade_state;
    /**
     * Refers to the activity itself; it serves as the context for parsing, toasts, the adapter and
     * the progress dialog.
     */
    private Context mContext = DevelopmentMoneyDetailActivity.this;
    private List<BillDetailDTO.BillInfoListBean> list;
    private BillDetailAdapter adapter;
    /**
     * Replaced in onCreate by the intent extra, which is null when the launching intent has no
     * "orderNum"; the value is then sent as it is.
     */
    private String orderNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_development_money_detail);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("提现详情");
        orderNum = getIntent().getStringExtra("orderNum");
        // Runs after ButterKnife.bind because the response handling writes into the bound views.
        request();
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> data = new HashMap<>();
        // The request key is lower-case "ordernum", unlike the intent extra key "orderNum".
        data.put("ordernum", orderNum);
        params.put("requestData", MyGson.toJson(data));
        // The action path arrives in handleNetworkProcess as params[0]; the JSON payload travels
        // in mParams.
        new NetContent(mHandler, params).execute("cloudAgentLeaderInfoAction/leaderCashListDetail.action");
    }

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Any non-null body, even an empty one, yields "0"; only a null body yields "1".
            if ((result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams)) != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // On a null or empty body nothing is shown and no toast appears, so the screen keeps
            // its layout defaults.
            if (result != null && !"".equals(result)) {
                BillDetailDTO dto = MyGson.fromJson(mContext, result, BillDetailDTO.class);
                if (dto != null) {
                    // Only retCode 0 counts as success; any other code shows the server's
                    // retMessage.
                    if (dto.getRetCode() == 0) {
                        get_money.setText(dto.getAmt());
                        trade_state.setText(dto.getOrderType());
                        list = dto.getBillInfoList();
                        // With an empty or missing list, no adapter is set, so the ListView stays
                        // blank.
                        if (list != null && list.size() > 0) {
                            adapter = new BillDetailAdapter(mContext, list);
                            bill_detail_list.setAdapter(adapter);

                        }

                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                }
            }

        }
    }

    /**
     * Built without a Looper argument, so it runs on the thread that constructs the activity, the
     * main thread, where touching the progress dialog and toasts is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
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
                    // Unlike the other two cases, dismissing does not check mContext.
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
