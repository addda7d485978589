/*
 * Shows a paged team performance list, with a slide-in filter panel and date-picker dialogs. The
 * right-side sliding menu built in init sets the filter state held in fields: topTimeType, the
 * three date strings and the name-or-phone box. Its confirm button, pull-to-refresh and load-more
 * all call requestInFo, which turns that state plus paging into one JSON request. NetContent posts
 * the request, and handleResult uses getDataType to either replace or extend allList, then updates
 * the totals header, the title grid and the list or empty view. init must run before any request,
 * because requestInFo reads the name box that init finds in the menu layout.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.TeamTradeDetailAdapter;
import com.tallanex.shbhhr.adapter.TitleAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.TeamTradeDetailDTO;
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

// 团队业绩
public class TradeDetailActivity extends BaseActivity {

    @BindView(R.id.top_bar_view)
    TopBarView topBarView;

    @BindView(R.id.tv_trade_date)
    TextView tv_trade_date;

    @BindView(R.id.tv_trade_sum)
    TextView tv_trade_sum;

    /**
     * Header row whose column count is set to the number of titles in a successful response.
     */
    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.top_right_btn)
    ImageView top_right_btn;

    @BindView(R.id.common_listview_show)
    ListView commonListViewShow;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    /**
     * Shown in place of the list when allList is empty after a successful response.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Context for toasts, the progress dialog, adapters and JSON parsing; the handler checks it
     * for null before showing anything.
     */
    private Activity mContext = this;
    private SlidingMenu slidingMenu;
    EditText customer_name;
    /**
     * Views found in the sliding menu layout by init; changeBg2, cleanData and requestInFo
     * dereference them, so none of those may run before init.
     */
    TextView today, yesterday, monthTextView, total, change, time_begin, time_end, change_month, month_time_begin, sure, time_title, user_title;
    RelativeLayout time_layout, month_time_layout;
    /**
     * Wheels of whichever date dialog was opened last; both dialog methods reassign these fields,
     * and initYear, initMonth and initDay attach adapters to them, so each dialog's handlers read
     * that dialog's wheels.
     */
    private WheelDataView yearDataView, monthDataView, dayDataView;
    /**
     * Decides whether showDateDialog shows the day wheel; showMonthDialog hides it regardless.
     */
    private Boolean isDay = true;
    /**
     * Set to 0 by the begin label and 1 by the end label before showDateDialog, so its confirm
     * button knows whether to fill dayDateStr or dayDateStr2.
     */
    private int timeType;
    /**
     * Custom range start as yyyy-MM-dd, e.g. 2024-03-05, sent as startDate; empty until picked and
     * after every mode change.
     */
    private String dayDateStr = "";
    /**
     * Custom range end in the same format, sent as endDate.
     */
    private String dayDateStr2 = "";
    /**
     * Chosen month as yyyy-MM, e.g. 2024-03, sent as month; only showMonthDialog fills it.
     */
    private String monthDateStr = "";
    String yearStr;
    String monthStr;
    /**
     * Rows of the latest response only; they are merged into allList.
     */
    private List<TeamTradeDetailDTO.MyTeamDetailsListBean> listBeans;
    /**
     * 1-based page sent as pageNum; load-more raises it before the request, and handleResult
     * lowers it again when that request fails.
     */
    private int indexPage = 1;
    private int pageSize = 20;
    /**
     * Also read by handleResult to pick finishRefresh or finishLoadMore and to choose between
     * replacing and appending rows.
     */
    private int getDataType = 0;//0:下拉刷新，1:上提刷新
    private TeamTradeDetailAdapter adapter;
    /**
     * Rows shown so far across pages; created once in initRefresh and afterwards cleared and
     * refilled in place rather than reassigned, while the adapter is built with it once and then
     * only notified.
     */
    private List<TeamTradeDetailDTO.MyTeamDetailsListBean> allList;

    /**
     * The launching intent's "type" extra, forwarded to the request and to the row adapter.
     */
    private String posType;
    private TitleAdapter titleAdapter;
    private List<String> titleList;
    /**
     * Date mode sent as dateType: 1 from the today button, 2 yesterday, 3 month, 4 total, and -1
     * from both custom buttons; it starts at 1 to match the today button that init highlights.
     */
    private int topTimeType = 1;
    //日
    public static final int DAY = 1;
    //月
    public static final int MONTH = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detail);
        // Views must be bound before topBarView is used on the next lines.
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setActivity(this);
        topBarView.setTitle("团队业绩");
        posType = getIntent().getStringExtra("type");
        // init finds customer_name, which requestInFo reads, and initRefresh creates allList
        // before any response can reach handleResult; requesting before these two would hit null
        // fields.
        init();
        initRefresh();
        // First load uses the defaults: page 1, replace mode, the today mode and no name filter.
        requestInFo();
    }

    public void initRefresh() {
        allList = new ArrayList<>();
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 in replace mode, whatever page had been
                // reached.
                indexPage = 1;
                getDataType = 0;
                requestInFo();
            }
        });

        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, e.g. after page 1 is shown the next pull
                // asks for page 2.
                getDataType = 1;
                indexPage++;
                requestInFo();
            }
        });

    }


    /**
     * Opens a full-screen year-and-month picker whose confirm button writes monthDateStr and the
     * month label; cancel, or a touch outside the picker area, closes it without changes.
     */
    private void showMonthDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12; the wheel index subtracts it again
        // below.
        final int nextYear = cal.get(Calendar.YEAR);
        final int nextMonth = cal.get(Calendar.MONTH) + 1;
        yearDataView = window.findViewById(R.id.year);
        // initYear and initMonth attach adapters to the wheel fields, so each field is looked up
        // first.
        initYear();
        monthDataView = window.findViewById(R.id.month);
        dayDataView = window.findViewById(R.id.day);
        dayDataView.setVisibility(View.GONE);
        monthDataView.addScrollingListener(new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(com.tallanex.shbhhr.widget.wheelview.WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(com.tallanex.shbhhr.widget.wheelview.WheelDataView wheel) {

            }
        });
        initMonth();
        // Year indexes count from 1950, the adapter's first value, e.g. 2024 selects index 74.
        yearDataView.setCurrentItem(nextYear - 1950);
        monthDataView.setCurrentItem(nextMonth - 1);
        yearDataView.setVisibleItems(7);
        monthDataView.setVisibleItems(7);
        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Month index 0 to 11 becomes 1 to 12, padded to two digits, e.g. index 2 gives
                // "03".
                String month = "" + (monthDataView.getCurrentItem() + 1);
                if (month.length() <= 1) {
                    month = "0" + month;
                }
                // The + operators run left to right, so the index and 1950 are added as numbers
                // before any text is joined; index 74 with "03" gives "2024-03".
                monthDateStr = yearDataView.getCurrentItem() + 1950 + "-" + month;
                month_time_begin.setText(yearDataView.getCurrentItem() + 1950 + "-" + month);
                dialog.cancel();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });

        LinearLayout view003 = window.findViewById(R.id.view_none);
        // Touching the area outside the picker cancels the dialog; returning false leaves the
        // touch unconsumed.
        view003.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }


    /**
     * Resets every filter before the menu opens, so each opening starts from the today mode with
     * an empty name box.
     */
    public void showChoice() {
        cleanData();
        slidingMenu.showMenu();
    }

    /**
     * Builds the right-side filter menu and wires its buttons. Each time button only sets
     * topTimeType and calls changeBg2, which changes the highlight, the row visibility and the
     * date strings; only the confirm button sends a request.
     */
    public void init() {
        slidingMenu = new SlidingMenu(mContext);
        // The menu slides in from the right, can be dragged from anywhere on screen and is
        // attached over the activity content.
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_customer_detail_choice);
        RecyclerView view = new RecyclerView(this);
        slidingMenu.setSelectedView(view);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // Every filter view below comes from the menu layout, not the activity layout.
        View multipleChoice = slidingMenu.getMenu();
        time_title = multipleChoice.findViewById(R.id.time_title);
        time_title.setText("交易日期");
        customer_name = multipleChoice.findViewById(R.id.customer_name);
        user_title = multipleChoice.findViewById(R.id.user_title);
        user_title.setText("合伙人姓名或手机号");
        customer_name.setHint("请输入合伙人姓名或手机号");
        change_month = multipleChoice.findViewById(R.id.change_month);
        change_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same code as the custom day range; the chosen month travels in the month field
                // of the request.
                topTimeType = -1;
                changeBg2(R.id.change_month);

            }
        });
        month_time_layout = multipleChoice.findViewById(R.id.month_time_layout);
        month_time_begin = multipleChoice.findViewById(R.id.month_time_begin);
        month_time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthDialog();
            }
        });
        time_begin = multipleChoice.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 0;
                showDateDialog();
            }
        });
        time_end = multipleChoice.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                showDateDialog();
            }
        });
        today = multipleChoice.findViewById(R.id.today);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 1;
                changeBg2(R.id.today);

            }
        });
        yesterday = multipleChoice.findViewById(R.id.yesterday);
        yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 2;
                changeBg2(R.id.yesterday);
            }
        });
        monthTextView = multipleChoice.findViewById(R.id.month);
        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 3;
                changeBg2(R.id.month);
            }
        });
        total = multipleChoice.findViewById(R.id.total);
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 4;
                changeBg2(R.id.total);
            }
        });
        change = multipleChoice.findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 marks the custom day range, whose begin and end come from dayDateStr and
                // dayDateStr2.
                topTimeType = -1;

                changeBg2(R.id.change);

            }
        });
        time_layout = multipleChoice.findViewById(R.id.time_layout);
        sure = multipleChoice.findViewById(R.id.sure);
        // Highlights today to match topTimeType's starting value 1 and hides both date rows.
        changeBg2(R.id.today);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu, then reloads from page 1 in replace mode with the filters as
                // they now stand.
                slidingMenu.toggle();
                indexPage = 1;
                getDataType = 0;
                requestInFo();
            }
        });
    }

    /**
     * Restores the default filter by clearing the dates, their labels and the name box and
     * returning to the today mode.
     */
    public void cleanData() {
        dayDateStr = "";
        dayDateStr2 = "";
        monthDateStr = "";
        month_time_begin.setText("");
        time_begin.setText("");
        time_end.setText("");
        topTimeType = 1;
        customer_name.setText("");
        // changeBg2 clears the date strings again and hides both date rows.
        changeBg2(R.id.today);
    }


    /**
     * Marks the given button as selected (bg_corner_time, white text) and every other time button
     * as unselected (bg_corner9, black text). Every case clears dayDateStr, dayDateStr2 and
     * monthDateStr, so switching modes drops any dates already picked; an id not in the switch
     * changes nothing.
     */
    private void changeBg2(int viewId) {

        switch (viewId) {
            case R.id.today:

                today.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner_time));
                today.setTextColor(getResources().getColor(R.color.white));
                yesterday.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                yesterday
                        .setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources()
                        .getDrawable(R.drawable.bg_corner9));
                monthTextView
                        .setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources()
                        .getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change_month.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                month_time_layout.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;

            case R.id.yesterday:

                today.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner_time));
                yesterday
                        .setTextColor(getResources().getColor(R.color.white));
                monthTextView.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                monthTextView
                        .setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources()
                        .getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change_month.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                month_time_layout.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;

            case R.id.month:

                today.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                yesterday
                        .setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner_time));
                monthTextView
                        .setTextColor(getResources().getColor(R.color.white));
                total.setBackground(getResources()
                        .getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change_month.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                month_time_layout.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;
            case R.id.change_month:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
                change_month.setTextColor(getResources().getColor(R.color.white));
                time_layout.setVisibility(View.GONE);
                // Only this case shows the month picker row.
                month_time_layout.setVisibility(View.VISIBLE);
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;
            case R.id.total:

                today.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                yesterday
                        .setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                monthTextView
                        .setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner_time));
                total.setTextColor(getResources().getColor(R.color.white));
                change.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change_month.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                month_time_layout.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;
            case R.id.change:

                today.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                yesterday
                        .setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                monthTextView
                        .setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(
                        R.drawable.bg_corner_time));
                change.setTextColor(getResources().getColor(R.color.white));
                change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change_month.setTextColor(getResources().getColor(R.color.black));
                // Only this case shows the begin and end date row.
                time_layout.setVisibility(View.VISIBLE);
                month_time_layout.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;

            default:
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Collects every filter and paging field into one map, serializes it with MyGson and sends it
     * as the single requestData parameter. Unused date fields are sent as empty strings, and the
     * name box is trimmed, so blank input sends an empty string.
     */
    private void requestInFo() {
        Map<String, String> map = new HashMap<>();
        Map<String, Object> mMap = new HashMap<>();

        mMap.put("startDate", dayDateStr);
        mMap.put("endDate", dayDateStr2);
        // Both agent values are read from stored preferences under the keys shown.
        mMap.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        mMap.put("mobilePhone", BuildConfig.getSharedPreferences("login_agentnum"));
        mMap.put("nameOrMobile", customer_name.getText().toString().trim());
        mMap.put("posType", posType);
        // Numbers are sent as strings, e.g. dateType "-1" and pageNum "2".
        mMap.put("dateType", topTimeType + "");
        mMap.put("pageNum", indexPage + "");
        mMap.put("pageSize", pageSize + "");
        mMap.put("month", monthDateStr);


        String json = MyGson.toJson(mMap);
        map.put("requestData", json);
        // The action path arrives as params[0] in handleNetworkProcess; NetContent.handleResult
        // deals with the response.
        new NetContent(mHandler, map).execute("PmsMyMercTeamAndEarningsV3Action/agentPerformanceV3.action");
    }


    /**
     * Opens a full-screen year, month and day picker; its confirm button writes the chosen date
     * into the begin or end field that timeType selects.
     */
    private void showDateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        Calendar cal = Calendar.getInstance();
        final int nextYear = cal.get(Calendar.YEAR);
        final int nextMonth = cal.get(Calendar.MONTH) + 1;
        // The dialog opens on today's date.
        final int nextDay = cal.get(Calendar.DAY_OF_MONTH);
        yearDataView = window.findViewById(R.id.year);
        initYear();
        monthDataView = window.findViewById(R.id.month);
        OnWheelDateScrollListener dayCountListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(com.tallanex.shbhhr.widget.wheelview.WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(com.tallanex.shbhhr.widget.wheelview.WheelDataView wheel) {
                // The day wheel is rebuilt when a month or year scroll finishes, so its length
                // follows the selected month.
                initDay(yearDataView.getCurrentItem() + 1950, monthDataView.getCurrentItem() + 1);
            }
        };
        // The listener reads dayDataView, which is only assigned further down; this works because
        // it runs when a scroll finishes, after the dialog has been built.
        monthDataView.addScrollingListener(dayCountListener);
        yearDataView.addScrollingListener(dayCountListener);
        initMonth();
        dayDataView = window.findViewById(R.id.day);
        if (isDay) {
            dayDataView.setVisibility(View.VISIBLE);
        } else {
            dayDataView.setVisibility(View.GONE);
        }
        // The day wheel is sized for the current month before its index is set, e.g. opening in
        // February 2024 gives 29 entries.
        initDay(nextYear, nextMonth);
        yearDataView.setCurrentItem(nextYear - 1950);
        monthDataView.setCurrentItem(nextMonth - 1);
        // Day of month 15 becomes index 14.
        dayDataView.setCurrentItem(nextDay - 1);
        yearDataView.setVisibleItems(7);
        monthDataView.setVisibleItems(7);
        dayDataView.setVisibleItems(7);
        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String month = "" + (monthDataView.getCurrentItem() + 1);
                if (month.length() <= 1) {
                    month = "0" + month;
                }
                // dayInt is the 1-based day; below 10 it gets a leading zero, so day 5 gives
                // "2024-03-05" and day 15 gives "2024-03-15".
                int dayInt = (dayDataView.getCurrentItem() + 1);
                if (dayInt >= 10) {
                    // The stored string and the label receive the same text.
                    if (timeType == 0) {
                        dayDateStr = yearDataView.getCurrentItem() + 1950 + "-"
                                + month + "-" + (dayDataView.getCurrentItem() + 1);
                        time_begin.setText(yearDataView.getCurrentItem() + 1950 + "-" + month + "-" + dayInt);
                    } else {
                        dayDateStr2 = yearDataView.getCurrentItem() + 1950 + "-"
                                + month + "-" + (dayDataView.getCurrentItem() + 1);
                        time_end.setText(yearDataView.getCurrentItem() + 1950 + "-" + month + "-" + dayInt);
                    }
                } else {
                    if (timeType == 0) {
                        dayDateStr = yearDataView.getCurrentItem() + 1950 + "-"
                                + month + "-0" + (dayDataView.getCurrentItem() + 1);
                        time_begin.setText(yearDataView.getCurrentItem() + 1950 + "-" + month + "-0" + dayInt);
                    } else {
                        dayDateStr2 = yearDataView.getCurrentItem() + 1950 + "-"
                                + month + "-0" + (dayDataView.getCurrentItem() + 1);
                        time_end.setText(yearDataView.getCurrentItem() + 1950 + "-" + month + "-0" + dayInt);
                    }
                }

                dialog.cancel();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
            }
        });

        LinearLayout view003 = window.findViewById(R.id.view_none);
        view003.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * The year wheel runs from 1950 to 2050, which is why every year index is offset by 1950.
     */
    private void initYear() {
        NumericWheelDateAdapter numericWheelYearAdapter = new NumericWheelDateAdapter(
                this, 1950, 2050);
        numericWheelYearAdapter.setLabel(" 年");
        yearDataView.setViewAdapter(numericWheelYearAdapter);
        yearDataView.setCyclic(true);
    }

    /**
     * Months 1 to 12, drawn with two digits through %02d.
     */
    private void initMonth() {
        NumericWheelDateAdapter numericWheelMonthAdapter = new NumericWheelDateAdapter(
                this, 1, 12, "%02d");
        numericWheelMonthAdapter.setLabel(" 月");
        monthDataView.setViewAdapter(numericWheelMonthAdapter);
        monthDataView.setCyclic(true);
    }

    /**
     * Rebuilds the day wheel with entries from 1 to getDay(year, month); both callers pass arg1 as
     * the year and arg2 as the 1-based month.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelDateAdapter numericWheelDayAdapter = new NumericWheelDateAdapter(
                this, 1, getDay(arg1, arg2), "%02d");
        numericWheelDayAdapter.setLabel(" 日");
        dayDataView.setViewAdapter(numericWheelDayAdapter);
        dayDataView.setCyclic(true);
    }

    // Days in the given month; every year divisible by 4 counts as a leap year
    private int getDay(int year, int month) {
        // Months not listed below (4, 6, 9 and 11) keep this default of 30.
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
                day = 31;
                // January returns at once; the other months break out and return at the end with
                // the same effect.
                return day;
            case 2:
                // flag is set when year % 4 is 0, e.g. 2024 gives 29 days and 2023 gives 28.
                day = flag ? 29 : 28;
                break;
            case 3:
                day = 31;
                break;
            case 5:
                day = 31;
                break;
            case 10:
                day = 31;
                break;
            case 12:
                day = 31;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;

        }
        return day;
    }

    /**
     * Handles the UI messages whose what values are the R.id.ui_* ids by dismissing or showing the
     * progress dialog or showing a long toast from msg.arg1; any other what is ignored.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {

                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;

            }
        }

    };


    /**
     * One request task: handleNetworkProcess runs the POST and keeps the raw response in result,
     * and handleResult turns that response into screen updates.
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
        protected String handleNetworkProcess(String... params)
                throws Exception {
            // params[0] is the action path given to execute, and mParams carries requestData.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);

            // "0" or "1" only says whether any response arrived; handleResult reads the body from
            // result.
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // The spinner for whichever gesture started the request is stopped first, so it stops
            // on every outcome.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }

            // A null or empty body changes nothing on screen; for a load-more it only lowers
            // indexPage again.
            if (result != null && !"".equals(result)) {
                TeamTradeDetailDTO mItemBean = MyGson.fromJson(mContext, result,
                        TeamTradeDetailDTO.class);
                if (mItemBean != null) {
                    // A retCode of 0 is handled as success; the header then shows the server's
                    // date range and total.
                    if (mItemBean.getRetCode() == 0) {
                        tv_trade_date.setText(mItemBean.getDateRange());
                        tv_trade_sum.setText(mItemBean.getTotalTransSum());

                        titleList = mItemBean.getShowTitle();
                        // The title grid is rebuilt only when titles arrive, with one column per
                        // title; an empty or missing title list leaves the previous grid in place.
                        if (titleList != null && titleList.size() > 0) {
                            titleAdapter = new TitleAdapter(mContext, titleList);
                            gridView.setNumColumns(titleList.size());
                            gridView.setAdapter(titleAdapter);
                        }

                        listBeans = mItemBean.getMyTeamDetailsList();

                        // A missing row list is handled as an empty page.
                        if (listBeans == null) {
                            listBeans = new ArrayList<>();
                        }
                        // Refresh replaces all rows; load-more appends, and an empty page only
                        // shows a toast, leaving indexPage raised.
                        if (getDataType == 0) {
                            allList.clear();
                            allList.addAll(listBeans);
                        } else {
                            if (listBeans.size() > 0) {
                                allList.addAll(listBeans);
                            } else {
                                AppToast.showLongText(mContext, "没有更多数据了");
                            }
                        }
                        if (allList.size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            // The adapter is made on the first non-empty result and is only
                            // notified afterwards.
                            if (adapter == null) {
                                adapter = new TeamTradeDetailAdapter(mContext, allList, posType);
                                commonListViewShow.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            commonListViewShow.setVisibility(View.VISIBLE);
                        } else {
                            commonListViewShow.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-zero retCode leaves the current list and totals untouched and
                        // shows the server message.
                        if (getDataType == 1) {
                            // Lowering the page means the next load-more asks for the same page
                            // again, e.g. a failed page 3 leaves indexPage at 2.
                            indexPage--;
                        }
                        AppToast.showLongText(mContext, mItemBean.getRetMessage());
                    }
                } else if (getDataType == 1) {
                    // When MyGson returns null, a load-more lowers the page in the same way.
                    indexPage--;
                }
            } else if (getDataType == 1) {
                indexPage--;
            }
        }

        @Override
        protected void handlePreExecute() {
        }

    }


}
