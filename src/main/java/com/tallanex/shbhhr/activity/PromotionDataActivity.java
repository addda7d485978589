/*
 * Shows promotion totals for the current and previous calendar month in two panels of text views,
 * and opens detail screens when a panel is tapped. onCreate binds the views and computes two
 * year/month strings in getDate. It then starts two POST requests to the same action, one per
 * month, which differ only in Date and status. Each request runs in its own NetAsyncTask subclass:
 * handleNetworkProcess stores the raw body, and handleResult parses it and fills one panel,
 * putting "0" in any empty field. Both tasks share mHandler, which shows their toasts and the
 * progress dialog.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.UnionPayResponseDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 推广数据
 */

public class PromotionDataActivity extends BaseActivity {
    /**
     * Holds the activity itself so the inner task classes and the handler can pass a Context to
     * toasts, JSON parsing and the progress dialog.
     */
    private Context context = this;

    /**
     * Assigned by PromotionDataActivity_ViewBinding during ButterKnife.bind; views ending in 1
     * form the current-month panel and those ending in 2 the previous-month panel.
     */
    TopBarView mTopBar;
    TextView titleValue1;
    TextView mid_text_value1;
    TextView directPushText1;
    TextView pushBetweenText1;
    TextView titleValue2;
    TextView mid_text_value2;
    TextView directPushText2;
    TextView pushBetweenText2;
    /**
     * Filled by getDate: yearStr is the current year, monthStr1 the current month and monthStr2
     * the previous month, none zero-padded; date1 and date2 join them as year/month for the two
     * requests.
     */
    private String yearStr;
    private String monthStr1;
    private String monthStr2;
    private String date1;
    private String date2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_data);
        // Must run before mTopBar is touched, since the binding is what assigns it.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("推广数据");
        // getDate has to come first because requestData and requestData2 read date1 and date2.
        getDate();
        requestData();//本月
        requestData2();//上月
    }

    //本月
    public void thisMonthDataDetail() {
        // Runs from the click listener on the thisMonthData view; type "0" marks the current
        // month, and lastMonthDataDetail sends "1" for the previous month.
        Intent intent = new Intent(context, TeamPromotionRecordActivity.class);
        intent.putExtra("type", "0");
        startActivity(intent);
    }

    //上个月
    public void lastMonthDataDetail() {
        Intent intent = new Intent(context, TeamPromotionRecordActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    //本月个人推广
    public void personPromotion() {
        // Bound to mid_layout1; personPromotion2 makes the same call for mid_layout2 with type
        // "1".
        Intent intent = new Intent(context, FlashPayRecordActivity.class);
        intent.putExtra("type", "0");//本月个人推广
        startActivity(intent);
    }

    //上个月个人推广
    public void personPromotion2() {
        Intent intent = new Intent(context, FlashPayRecordActivity.class);
        intent.putExtra("type", "1");//上个月个人推广
        startActivity(intent);
    }


    /**
     * Calendar.MONTH is zero-based, so 1 is added to get 1 to 12; monthStr2 starts as the current
     * month and is stepped back by one. Example: in month 3 of year Y, date1 is "Y/3" and date2
     * "Y/2"; in month 1, date1 is "Y/1" and date2 "(Y-1)/12".
     */
    public void getDate() {
        Calendar calendar = Calendar.getInstance();
        yearStr = calendar.get(Calendar.YEAR) + "";
        monthStr1 = (calendar.get(Calendar.MONTH) + 1) + "";
        monthStr2 = (calendar.get(Calendar.MONTH) + 1) + "";

        int i = Integer.parseInt(monthStr2);
        int lastMonth = i - 1;
        // In January, last month belongs to the previous year
        String lastMonthYearStr = yearStr;
        // lastMonth is zero only when the current month is 1.
        if (lastMonth == 0) {
            monthStr2 = "12";
            lastMonthYearStr = (calendar.get(Calendar.YEAR) - 1) + "";
        } else {
            monthStr2 = (Integer.parseInt(monthStr2) - 1) + "";
        }
        date1 = yearStr + "/" + monthStr1;
        date2 = lastMonthYearStr + "/" + monthStr2;
    }

    //本月
    private void requestData() {
        // The same map is both the form body and, under requestData, a JSON copy of its other
        // entries.
        Map<String, String> values = new HashMap<String, String>();
        values.put("agentNumber", BuildConfig.AGENT_NUNBER);
        values.put("mobilePhone", BuildConfig.CREATE_NAME);
        values.put("Date", date1);//本月
        values.put("status", "");//本月
        // toJson is evaluated before requestData is put, so the serialized map holds only the four
        // entries added so far, and the map sent has five.
        values.put("requestData", MyGson.toJson(values));
        new NetContent(mHandler, values).execute(new String[]{"newUnionPayAction/selectUnionPay.action"});
    }
    //上月
    private void requestData2() {
        Map<String, String> values = new HashMap<String, String>();
        values.put("agentNumber", BuildConfig.AGENT_NUNBER);
        values.put("mobilePhone", BuildConfig.CREATE_NAME);
        values.put("Date", date2);//上个月
        // status "1" and date2 are the only differences from requestData; NetContent2 receives the
        // response and fills the second panel.
        values.put("status", "1");//上个月
        values.put("requestData", MyGson.toJson(values));
        new NetContent2(mHandler, values).execute(new String[]{"newUnionPayAction/selectUnionPay.action"});
    }

    /**
     * Fetches the current-month figures; the body is kept in result for handleResult.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }


        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path passed to execute; when the POST yields null the method
            // returns "1", otherwise "0".
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);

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
            // A null or empty body, or one that parses to null, leaves the panel unchanged and
            // shows no message.
            if (result != null && !"".equals(result)) {
                UnionPayResponseDTO response = MyGson.fromJson(context, result, UnionPayResponseDTO.class);
                if (response != null) {
                    // retCode "0" is the success case; any other code shows retMessage as a short
                    // toast and leaves the panel as it was.
                    if ("0".equals(response.getRetCode())) {
                        // Each of the four fields falls back to "0" when null or empty, so a
                        // successful response sets every view of the panel.
                        if (response.getThisMonthPersonPromotions() != null && !"".equals(response.getThisMonthPersonPromotions())) {
                            mid_text_value1.setText(response.getThisMonthPersonPromotions());
                        }else {
                            mid_text_value1.setText("0");
                        }

                        if (response.getSumTeamPromotionCounts() != null && !"".equals(response.getSumTeamPromotionCounts())) {
                            titleValue1.setText(response.getSumTeamPromotionCounts());
                        }else {
                            titleValue1.setText("0");
                        }

                        if (response.getDirectRecommendationCount() != null && !"".equals(response.getDirectRecommendationCount())) {
                            directPushText1.setText(response.getDirectRecommendationCount());
                        }else {
                            directPushText1.setText("0");
                        }

                        if (response.getIndirectRecommendation() != null && !"".equals(response.getIndirectRecommendation())) {
                            pushBetweenText1.setText(response.getIndirectRecommendation());
                        }else {
                            pushBetweenText1.setText("0");
                        }


                    } else {
                        AppToast.showShortText(context, response.getRetMessage());
                    }
                }

            }
        }
    }

    /**
     * Same flow as NetContent for the status "1" request, reading the same four getters, including
     * getThisMonthPersonPromotions, into the previous-month views.
     */
    public class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }


        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);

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
                UnionPayResponseDTO response = MyGson.fromJson(context, result, UnionPayResponseDTO.class);
                if (response != null) {
                    if ("0".equals(response.getRetCode())) {
                        if (response.getThisMonthPersonPromotions() != null && !"".equals(response.getThisMonthPersonPromotions())) {
                            mid_text_value2.setText(response.getThisMonthPersonPromotions());
                        }else {
                            mid_text_value2.setText("0");
                        }

                        if (response.getSumTeamPromotionCounts() != null && !"".equals(response.getSumTeamPromotionCounts())) {
                            titleValue2.setText(response.getSumTeamPromotionCounts());
                        }else {
                            titleValue2.setText("0");
                        }

                        if (response.getDirectRecommendationCount() != null && !"".equals(response.getDirectRecommendationCount())) {
                            directPushText2.setText(response.getDirectRecommendationCount());
                        }else {
                            directPushText2.setText("0");
                        }

                        if (response.getIndirectRecommendation() != null && !"".equals(response.getIndirectRecommendation())) {
                            pushBetweenText2.setText(response.getIndirectRecommendation());
                        }else {
                            pushBetweenText2.setText("0");
                        }


                    } else {
                        AppToast.showShortText(context, response.getRetMessage());
                    }
                }
            }
        }
    }

    /**
     * Shared by both tasks: ui_show_text shows a long toast with the int in arg1, ui_show_dialog
     * opens the progress dialog and ui_dismiss_dialog closes it; other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context,
                                msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };
}
