/*
 * Shows the details of one purchase coupon. onCreate binds the views, registers the activity for
 * bulk closing, and reads the query values from the intent. Then getInfo posts them as JSON
 * through a NetContent task. When the reply's retCode is 0, the task fills the text views from the
 * returned DTO; otherwise it toasts the server message. While the request runs, the task sends
 * dialog and text messages to mHandler, which shows or hides the progress dialog and shows toasts.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.CouponDetailDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class CouponDetailActivity extends BaseActivity {
    @BindView(R.id.topBarView)
    TopBarView mTopBar;


    @BindView(R.id.sn_number)
    TextView sn_number; //SN号

    @BindView(R.id.active_date)
    TextView active_date; //激活日期

    @BindView(R.id.coupon_price)
    TextView coupon_price;//返现金额

    @BindView(R.id.coupon_time)
    TextView coupon_time;//过期时间

    @BindView(R.id.coupon_state)
    TextView coupon_state;  //当前状态

    @BindView(R.id.coupon_order)
    TextView coupon_order; //订单号

    @BindView(R.id.time_layout)
    RelativeLayout time_layout;

    /**
     * Points at the activity itself; the result code and the handler use it for toasts, the
     * progress dialog and JSON parsing.
     */
    private Context context = this;

    private String startTime;

    private String endTime;

    private String status;

    /**
     * The initial "" is replaced in onCreate by the intent extra of the same name.
     */
    private String posType = "";

    private String orderId = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("购机券详情");
        InitApplication.getInstance().addActivity(this);

        // Each value is read from the intent under its own key. Note the capital S in the "Status"
        // key.
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        status = getIntent().getStringExtra("Status");
        posType = getIntent().getStringExtra("posType");
        orderId = getIntent().getStringExtra("orderId");
        // Must come after the extras are read, because getInfo sends the fields assigned just
        // above.
        getInfo();
    }



    /**
     * Puts the query values in a map and serialises it to JSON. The JSON string is then sent as
     * the single form parameter requestData, for example
     * requestData={"startTime":...,"Status":...}.
     */
    public void getInfo() {
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("agentNumber", BuildConfig.MERC_ID);
        params1.put("startTime", startTime);
        params1.put("Status",status);
        params1.put("endTime",endTime);
        // The request key is "postype" in lower case, while the intent key is "posType".
        params1.put("postype",posType);
        // The order id is sent as "id" only when posType is "2".
        if (posType.equals("2")){
            params1.put("id",orderId);
        }
        String str1 = MyGson.toJson(params1);
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("requestData", str1);
        // The handler is passed so the task can show and dismiss the progress dialog around the
        // request.
        NetContent netContent = new NetContent(mHandler, params2);
        netContent.execute("pmsOrderMainAction/ticketInfomationDetails.action");
    }



    /**
     * An inner class, so handleResult can reach the activity's views and context directly. The
     * network step stores the raw reply in result, and handleResult parses it afterwards.
     */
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
        protected String handleNetworkProcess(String... arg0) throws Exception {

            // arg0[0] is the action path given to execute, posted together with POST_URL and the
            // requestData parameter.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);

            // Reports "1" when no reply came back and "0" otherwise; the reply itself is read from
            // result.
            if (result == null) {
                return "1";
            } else {
                return "0";
            }

        }

        @Override
        protected void handleResult() {
            // A missing or empty reply leaves the screen unchanged and shows no message.
            if (result == null || "".equals(result))
                return;
            CouponDetailDTO dto = MyGson.fromJson(context,
                    result, CouponDetailDTO.class);
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    // The expiry date comes from the top level of the DTO, and every other field
                    // comes from its ticketinfo object.
                    coupon_time.setText(dto.getEffectiveDate());
                    sn_number.setText(dto.getTicketinfo().getPosSn());
                    active_date.setText(dto.getTicketinfo().getActiveDate());
                    coupon_price.setText(dto.getTicketinfo().getTicketBalance());
                    coupon_state.setText(dto.getTicketinfo().getStatus());
                    coupon_order.setText(dto.getTicketinfo().getOrderNo());

                } else {
                    AppToast.showLongText(context,
                            dto.getRetMessage());
                }
            }
        }

    }

    /**
     * Dispatches on msg.what using the ui_show_dialog, ui_dismiss_dialog and ui_show_text ids. Any
     * other message is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context == null) return;
                    // arg1 is passed as an int to AppToast.showLongText.
                    AppToast.showLongText(context, msg.arg1);
                    break;

                default:
                    break;
            }
        }
    };

}
