/*
 * Shows an agent's profit total and per-type breakdown for one day or one month, fetched from a
 * server. Tapping the day or month tab sets type, resets the date through changeDate and calls
 * requestInFo. The picker icon in the list header opens a wheel dialog that overwrites dayDateStr
 * or monthDateStr and requests again. requestInFo sends those strings as JSON through NetContent,
 * whose handleResult fills the header total and rebuilds the expandable list. type, the two date
 * strings and mDatas are shared by all these paths, and onResume refetches with the current type.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.ProfitDetailExpandableAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.AgentProfit;
import com.tallanex.shbhhr.jsondto.AgentProfitDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.Utils;
import com.tallanex.shbhhr.widget.ClearEditText;
import com.tallanex.shbhhr.widget.CustomExpandableListView;
import com.tallanex.shbhhr.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.shbhhr.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar_common_rv_viewGroup)
    LinearLayout title_bar_common_rv_viewGroup;
    @BindView(R.id.title_bar_common_et_search)
    ClearEditText title_bar_common_et_search;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.common_listview_show)
    CustomExpandableListView commonListViewShow;
    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day;
    @BindView(R.id.tv_trade_mounth)
    TextView tv_trade_month;

    /**
     * Inner classes and the handler use this activity reference as their Context.
     */
    private Activity mContext = this;
    ArrayList<AgentProfit> mDatas = new ArrayList<>();
    /**
     * Hold the year, month and day parts of the default date; changeDate rewrites all three on
     * every call.
     */
    String yearStr, monthStr, dayStr;
    /**
     * Both start empty, so changeDate must run before any request; the date parts are joined
     * without separators (day form year+month+day, month form year+month).
     */
    private String dayDateStr = "", monthDateStr = "";
    /**
     * 1 selects day mode and any other value month mode; the default 1 matches the day tab and the
     * day-form date that onCreate sets up.
     */
    private int type = 1;
    private String earning;
    private TextView tv_trade_date, tv_trade_sum, tv_1, tv_2, tv_3;
    private WheelDataView day;
    private WheelDataView year;
    private WheelDataView month;
    private ImageView iv_datapiker;
    private View vHead;
    private ProfitDetailExpandableAdapter expandableAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profits_detail);
        // Views must be bound before initData, which adds a header to commonListViewShow.
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        // initData inflates the header that owns tv_trade_date, so it has to run before changeDate
        // writes that view.
        initData();
        changeDate();
    }

    @OnClick(R.id.top_right_btn)
    public void toExplain(){
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 24);
        startActivity(intent);
    }
    @OnClick(R.id.top_back_btn)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_trade_day)
    public void getDayDate(View view){
        // Switching tabs always resets the date to its default, so a date picked earlier in the
        // dialog is dropped.
        type = 1;
        changeBg(view.getId());
        // changeDate runs before requestInFo because the request reads the date strings it
        // rebuilds.
        changeDate();
        requestInFo(type);
    }
    @OnClick(R.id.tv_trade_mounth)
    public void getMonthDate(View view){
        type = 2;
        changeBg(view.getId());
        changeDate();
        requestInFo(type);
    }

    private void changeDate() {
        String getTime = Utils.getTime();
        // Expects Utils.getTime to yield at least three dash-separated parts in year, month, day
        // order; fewer parts would throw here.
        String[] split = getTime.split("-");

        yearStr = split[0];
        monthStr = split[1];
        dayStr = split[2];

        if (type == 1) {
            tv_trade_date.setText(yearStr + "年" + monthStr + "月" + dayStr + "日");
        } else {
            // Month mode ignores the year and month from Utils.getTime and takes them from
            // Calendar, whose MONTH is zero-based.
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);

            yearStr = year + "";
            monthStr = ((month + 1) + "");
            // Monthly view defaults to the previous month
            if (Integer.parseInt(monthStr) - 1 == 0) {
                monthStr = "12";
                yearStr = (year - 1) + "";
            } else {
                monthStr = Integer.parseInt(monthStr) - 1 + "";
            }
            // Pads to two digits, so March gives MONTH 2, then "3", then "2" after the step back,
            // then "02".
            monthStr = monthStr.length() > 1 ? monthStr : "0" + monthStr;
            tv_trade_date.setText(yearStr + "年" + monthStr + "月");
        }
        // In month mode dayDateStr is still rebuilt from the stepped-back month, but requestInFo
        // sends only monthDateStr in that mode.
        dayDateStr = yearStr + monthStr + dayStr;
        monthDateStr = yearStr + monthStr;
    }

    /**
     * The tapped tab gets a white background with app_title text and the other gets blue with
     * white text; any other id leaves both unchanged.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.tv_trade_day:
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_trade_day.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.tv_trade_mounth:
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_trade_day.setTextColor(Color.parseColor("#ffffff"));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_trade_month.setTextColor(getResources().getColor(R.color.app_title));
                break;
        }
    }

    private void initData() {
        // Inflated with no parent because it becomes a list header, which keeps the date, total
        // and picker icon visible even when the list has no rows.
        vHead = View.inflate(this, R.layout.top_trade_view, null);
        tv_trade_date = vHead.findViewById(R.id.tv_trade_date);
        tv_trade_sum = vHead.findViewById(R.id.tv_trade_sum);
        iv_datapiker = vHead.findViewById(R.id.iv_datapiker);
        tv_1 = vHead.findViewById(R.id.tv_1);
        tv_2 = vHead.findViewById(R.id.tv_2);
        tv_3 = vHead.findViewById(R.id.tv_3);
        tv_1.setText("收益类型");
        tv_2.setText("交易量");
        tv_3.setText("收益(元)");
        iv_datapiker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
        commonListViewShow.addHeaderView(vHead);// 设置第一条显示的view
    }

    private void showDateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(ProfitDetailActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        window.setLayout(-1, -1);
        window.setWindowAnimations(R.style.AnimBottom);
        Calendar calendar = Calendar.getInstance();

        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = calendar.get(Calendar.DATE);
        // 年
        year = window.findViewById(R.id.year);
        // The year wheel must exist before the scroll listener below reads it.
        initYear();

        // 月
        month = window.findViewById(R.id.month);
        OnWheelDateScrollListener dayCountListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // The year adapter starts at 1950, so adding 1950 turns the wheel index back into
                // a year; the day wheel is rebuilt when either wheel stops scrolling, so its
                // length follows the chosen month.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);

            }
        };
        month.addScrollingListener(dayCountListener);
        year.addScrollingListener(dayCountListener);
        initMonth();

        // 日
        day = window.findViewById(R.id.day);
        // Month mode hides the day wheel, but the code still builds and positions it.
        if (type == 1) {
            day.setVisibility(View.VISIBLE);
        } else {
            day.setVisibility(View.GONE);
        }
        // The day adapter is built for the current month before setCurrentItem below, so the day
        // index falls inside its range.
        initDay(curYear, curMonth);

        // 设置
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        final Button set = window.findViewById(R.id.set);
        final Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month index 0 to 11 becomes "01" to "12" after padding.
                String m = month.getCurrentItem() + 1 + "";
                if (m.length() <= 1) {
                    m = "0" + m + "";
                }
                // monthDateStr is updated in both modes, while dayDateStr is only rewritten in day
                // mode.
                monthDateStr = (year.getCurrentItem() + 1950) + m;
                int d = day.getCurrentItem() + 1;
                // Days below 10 get a leading zero, so index 4 gives d = 5 and the text "05".
                if (d >= 10) {

                    if (type == 1) {
                        dayDateStr = (year.getCurrentItem() + 1950) + m + d;
                        tv_trade_date.setText((year.getCurrentItem() + 1950) + "年" + m + "月" + d + "日");
                    } else {
                        tv_trade_date.setText((year.getCurrentItem() + 1950) + "年" + m + "月");
                    }
                } else {
                    if (type == 1) {
                        dayDateStr = (year.getCurrentItem() + 1950) + m + "0" + d;
                        tv_trade_date.setText((year.getCurrentItem() + 1950) + "年" + m + "月0" + d + "日");
                    } else {
                        tv_trade_date.setText((year.getCurrentItem() + 1950) + "年" + m + "月");
                    }
                }
                dialog.cancel();
                // The dialog closes first, then the chosen date is fetched for the current mode.
                requestInFo(type);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        LinearLayout view_none = window.findViewById(R.id.view_none);
        // Any touch on this area closes the dialog; returning false leaves the touch unconsumed.
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    private void initYear() {
        // Years run from 1950 to 2050, which is why the wheel index is offset by 1950 elsewhere;
        // cyclic scrolling wraps from the last year to the first.
        NumericWheelDateAdapter numericWheelAdapter1 = new NumericWheelDateAdapter(this, 1950, 2050);
        numericWheelAdapter1.setLabel(" 年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);
    }

    private void initMonth() {
        NumericWheelDateAdapter numericWheelAdapter2 = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" 月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
    }

    private void initDay(int arg1, int arg2) {
        // The upper bound comes from getDay, so the number of days follows the given year and
        // month.
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel(" 日");
        day.setViewAdapter(numericWheelAdapter);
        day.setCyclic(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here, after onCreate has set the default date, and it repeats
        // each time the screen returns to the foreground.
        requestInFo(type);

    }

    /**
     * Returns the number of days in a month; any year divisible by 4 gives February 29 days,
     * otherwise 28, and months 4, 6, 9 and 11 fall through to 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
            default:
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

    /**
     * Runs the profit request in the background, stores the raw reply in result, and parses it in
     * handleResult.
     */
    private class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the interface name that requestInFo passes to execute, and mParams
            // carries the JSON body.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // "1" marks a null reply and "0" any reply, while handleResult reads the stored result
            // field.
            if (null == result) {
                return "1";
            }
            return "0";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply leaves the screen unchanged.
            if (null != result && !"".equals(result)) {
                AgentProfitDTO agentProfitDTO = MyGson.fromJson(mContext, result, AgentProfitDTO.class);
                if (null != agentProfitDTO) {
                    if (agentProfitDTO.getRetCode() == 0) {

                        /**
                         * 累计交易量
                         */
                        String trade = agentProfitDTO.getAccumulativeBusiness();
                        // A value with a leading dot gets a zero in front, so ".5" becomes "0.5";
                        // the earnings value below is treated the same way.
                        if (trade.startsWith(".")) {
                            trade = "0" + trade;
                        }
                        earning = agentProfitDTO.getAccumulativeEarnings();
                        earning = earning.startsWith(".") ? "0" + earning : earning;
                        // The label follows the type in effect when the reply is handled.
                        if (type == 1) {
                            tv_trade_sum.setText("日结收益：" + earning + "元");
                        } else {
                            tv_trade_sum.setText("月结收益：" + earning + "元");
                        }
                        List<AgentProfit> agentProfits = agentProfitDTO.getAgentEarnings();
                        // A non-empty list replaces the adapter and expands every group, so all
                        // rows show without tapping. An empty or missing list clears the rows,
                        // keeps the header with the date picker, and shows rl_empty.
                        if (null != agentProfits && agentProfitDTO.getAgentEarnings().size() > 0) {
                            mDatas = (ArrayList<AgentProfit>) agentProfitDTO.getAgentEarnings();
                            commonListViewShow.setVisibility(View.VISIBLE);
                            rl_empty.setVisibility(View.GONE);
                            expandableAdapter = new ProfitDetailExpandableAdapter(mDatas, mContext);
                            commonListViewShow.setAdapter(expandableAdapter);
                            for (int i = 0; i < mDatas.size(); i++) {
                                commonListViewShow.expandGroup(i);
                            }
                        } else {
                            // Clears the previous rows and sets a new adapter over the empty list,
                            // so old data does not remain next to rl_empty.
                            mDatas.clear();
                            commonListViewShow.setVisibility(View.VISIBLE);
                            rl_empty.setVisibility(View.VISIBLE);
                            expandableAdapter = new ProfitDetailExpandableAdapter(mDatas, mContext);
                            commonListViewShow.setAdapter(expandableAdapter);
                        }
                    } else {
                        // A non-zero retCode shows the server's message and keeps whatever the
                        // list showed before.
                        AppToast.showLongText(mContext, agentProfitDTO.getRetMessage());
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }

    /**
     * Receives the task's UI messages on the main thread to show or hide the progress indicator
     * and show a toast built from msg.arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
            }
        }
    };

    private void requestInFo(int type) {
        String interfaceName = "pmsOrderMainAction/newAgentEarnings.action";
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = new HashMap<String, String>();
        // Only one of transDate and transMonth is filled for each mode; the other is sent as an
        // empty string.
        if (type == 1) {
            map.put("transDate", dayDateStr);
            map.put("transMonth", "");
        } else {
            map.put("transDate", "");
            map.put("transMonth", monthDateStr);
        }
        // The agent number is read from shared preferences under the key "agent_name".
        map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        String json = MyGson.toJson(map);
        // The server gets the whole map as one JSON string in the requestData field.
        params.put("requestData", json);
        NetContent task = new NetContent(mHandler, params);
        task.execute(interfaceName);
    }
}
