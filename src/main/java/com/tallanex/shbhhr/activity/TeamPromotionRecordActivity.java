/*
 * Shows a team's promotion count and record list for one month, fetched from the server. onCreate
 * binds views, reads the "type" extra, lets getDate pick the default month and status, then calls
 * requestData; the month picker dialog later overwrites date1 and calls requestData again. date1
 * and status are shared fields that each request reads. NetContent posts in the background, then
 * fills person_count and record_list with a fresh TeamPromotionAdapter. The handler field turns
 * progress and toast messages from the task into UI calls.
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

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.TeamPromotionAdapter;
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
import com.tallanex.shbhhr.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.shbhhr.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队推广记录页面
 */
public class TeamPromotionRecordActivity extends BaseActivity {

    /**
     * Filled by the view binding when ButterKnife.bind runs in onCreate; these stay null until
     * then.
     */
    TopBarView mTopBar;
    TextView date_text_value;
    TextView person_count;
    ListView record_list;
    TextView title1;

    private TeamPromotionAdapter adapter;
    /**
     * The activity itself, kept so the handler and the network task can reach it for toasts, the
     * progress dialog and the adapter.
     */
    private Context context=this;
    /**
     * Year and month of the default query as unpadded strings, set by getDate, for example "2000"
     * and "3".
     */
    private String yearStr;
    private String monthStr1;
    /**
     * Sent as the "status" parameter: empty when type is "0" and "1" otherwise, set only in
     * getDate, so choosing a month in the dialog keeps it.
     */
    private String status="";
    private List<UnionPayResponseDTO.TeamPromotionInfoDTO> list;
    private String type;//0：全部，1：有效
    /**
     * Month sent as the "Date" parameter in "year/month" form, e.g. "2000/3"; getDate sets the
     * default and the dialog's confirm button replaces it.
     */
    private String date1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_promotion_record);
        // Binding must come before getDate, which writes to title1 and date_text_value.
        ButterKnife.bind(this);
        CloseActivity.add(this);

        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(TeamPromotionRecordActivity.this);
        mTopBar.setTitle("推广数据");
        type=getIntent().getStringExtra("type");
        // getDate has to run first because requestData reads date1 and status.
        getDate();
        requestData();
    }

    /**
     * 选择日期
     */
    public void choiceDate(){
        showDateDialog();
    }

    /**
     * Handles messages from NetContent's base class: what selects a long toast built from arg1,
     * showing the progress dialog, or dismissing it; other codes are ignored.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (null != context) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (null != context) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        };
    };

    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;
    private void showDateDialog() {
        // The dialog is shown before its window gets the picker layout, so the custom layout
        // replaces the default alert content and is sized to fill the screen.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom); // 添加动画
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        // Wheel positions are offsets: year index 0 is 1950, and month index 0 is month 1.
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
        // Starts on the current month; a current year of 2000 selects year index 50, and month 3
        // selects month index 2.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        Button set = window.findViewById(R.id.set);//完成按钮
        Button cancel = window.findViewById(R.id.cancel);//取消按钮
        set.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String monthStr;
                // Index 0 maps to month 1 and the month is sent unpadded, so year index 50 with
                // month index 2 gives date1 "2000/3" and the label "2000年3月".
                monthStr = "" + (month.getCurrentItem() + 1);
                date1 = year.getCurrentItem()+1950+"/"+monthStr;
                date_text_value.setText(year.getCurrentItem()+1950+"年"+monthStr+"月");
                dlg.cancel();
                // Reloads with the chosen month but keeps the status from getDate, so the all or
                // valid choice is unchanged.
                requestData();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        final LinearLayout view_none = window.findViewById(R.id.view_none);
        // Touching the empty area around the picker closes the dialog; returning false does not
        // consume the touch.
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dlg.cancel();
                return false;
            }
        });
    }

    /**
     * 初始化年
     * */
    private void initYear() {
        // Covers 1950 to 2050, matching the 1950 offset used when setting and reading the year
        // wheel; cyclic, so scrolling past 2050 wraps to 1950.
        NumericWheelDateAdapter numericWheelAdapter1 = new NumericWheelDateAdapter(this, 1950, 2050);
        numericWheelAdapter1.setLabel(" 年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);
    }

    /**
     * 初始化月
     * */
    private void initMonth() {
        // Months are shown zero-padded, e.g. "03", although the value sent is built from the index
        // without padding.
        NumericWheelDateAdapter numericWheelAdapter2 = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" 月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
    }

    /**
     * 初始化天
     * */
    private void initDay(int arg1, int arg2) {
        // The last selectable day comes from getDay for the given year and month.
        NumericWheelDateAdapter numericWheelAdapter3 = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter3.setLabel(" 日");
        day.setViewAdapter(numericWheelAdapter3);
        day.setCyclic(true);
    }

    /**
     * Type "0" queries the current month with an empty status; any other value, including a
     * missing extra, queries the previous month with status "1". Example: with current month 1 of
     * year 2000, the second case asks for "1999/12".
     */
    public void getDate(){
        Calendar c = Calendar.getInstance();
        // 先获取到相应数据
        yearStr = ""+c.get(Calendar.YEAR);
        monthStr1 = ""+(c.get(Calendar.MONTH) + 1);// 通过Calendar算出的月数要+1
        if("0".equals(type)){
            //全部
            title1.setText("团队总推广人数:");
            status="";
            date1 = yearStr+"/"+ monthStr1;
        }else{
            //有效
            status="1";
            title1.setText("团队有效总推广人数:");
            // Subtracting one from month 1 gives zero, so the year is rolled back and the month
            // set to 12 instead.
            if((Integer.parseInt(monthStr1)-1)==0){
                // 一月的上个月是去年十二月
                monthStr1="12";
                yearStr = ""+(Integer.parseInt(yearStr)-1);
            }else{
                monthStr1 = ""+(Integer.parseInt(monthStr1)-1);
            }
            date1 = yearStr+"/"+ monthStr1;
        }
        date_text_value.setText(yearStr+"年"+monthStr1+"月");
    }

    /**
     * 判断天数
     * */
    private int getDay(int year, int month) {
        // Gives 31 for months 1, 3, 5, 7, 8, 10 and 12, 30 for other months, and for month 2 gives
        // 29 when year % 4 is 0, else 28; e.g. (2000, 2) gives 29 and (2001, 2) gives 28.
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


    private void requestData() {
        // Each value is sent as its own parameter and again as JSON under "requestData"; toJson
        // runs before that put, so the JSON holds only the four earlier keys.
        Map<String, String> map = new HashMap<>();
        map.put("agentNumber", BuildConfig.AGENT_NUNBER);
        map.put("mobilePhone", BuildConfig.CREATE_NAME);
        map.put("Date", date1);
        map.put("status", status);
        map.put("requestData", MyGson.toJson(map));
        // The action path is the task's single argument and arrives as params[0] in
        // handleNetworkProcess.
        new NetContent(mHandler, map).execute(new String[]{"newUnionPayAction/selectUnionPay.action"});
    }

    /**
     * Background request whose base class receives the activity's handler; the raw response is
     * kept in result for handleResult.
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
        protected String handleNetworkProcess(String... params) throws Exception {
            // Returns "1" when no response came back and "0" otherwise; parsing happens later in
            // handleResult, which reads the result field.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            // A missing or empty response, or one that parses to null, leaves the screen as it
            // was; a retCode other than "0" only shows the server's message.
            if (null != result && !"".equals(result)) {
                UnionPayResponseDTO responseDTO=MyGson.fromJson(context,result,UnionPayResponseDTO.class);
                if (null != responseDTO) {
                    if ("0".equals(responseDTO.getRetCode())) {
                        if(null!=responseDTO.getTeamPromotion()){
                            list=responseDTO.getTeamPromotion();
                        }else{
                            list=new ArrayList<>();
                        }
                        // A missing or empty total is shown as "0人".
                        if(null!=responseDTO.getSumTeamPromotionCounts() && !"".equals(responseDTO.getSumTeamPromotionCounts())){
                            person_count.setText(responseDTO.getSumTeamPromotionCounts()+"人");
                        }else{
                            person_count.setText("0人");
                        }
                        // An adapter is built even for an empty list, so rows from an earlier
                        // month are cleared when the new month has none.
                        if(null!=list && list.size()>0){
                            adapter=new TeamPromotionAdapter(context,list);
                            record_list.setAdapter(adapter);
                        }else{
                            list=new ArrayList<>();
                            adapter=new TeamPromotionAdapter(context,list);
                            record_list.setAdapter(adapter);
                        }
                    } else {
                        AppToast.showShortText(context, responseDTO.getRetMessage());
                    }
                }
            }
        }
    }

}
