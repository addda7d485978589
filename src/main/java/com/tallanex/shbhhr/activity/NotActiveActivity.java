/*
 * Shows a paged list of machines from the machineInactivation action, filtered by time, by custom
 * day range or month, and by serial number. A right-side SlidingMenu holds the filter controls.
 * Choosing a preset or custom tab only records state in topTimeType and the date strings; nothing
 * is sent until the sure button is pressed, the list is pulled to refresh, or more rows are
 * loaded. Each of those calls requestInFo, which packs every filter plus pageNum and pageSize into
 * one JSON requestData value and runs NetContent. NetContent.handleResult merges the returned page
 * into allList according to getDataType. onCreate must call init before requestInFo, because
 * requestInFo reads sn_number, which init looks up.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.NoActivationAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.NoActivationDTO;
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
 * 未激活详情
 */
public class NotActiveActivity extends BaseActivity {

    TopBarView topBarView;
    /**
     * The activity itself, used as the context for dialogs, toasts, the progress indicator and the
     * list adapter.
     */
    private Activity mContext = this;
    private SlidingMenu slidingMenu;

    /**
     * These filter views live inside the sliding menu layout and are looked up in init, so they
     * stay null until init has run; cleanData, changeBg2 and requestInFo all depend on that.
     */
    RelativeLayout month_time_layout;
    TextView month_time_begin;
    TextView time_begin;
    TextView time_end;
    RelativeLayout time_layout;
    TextView sure;
    EditText sn_number;
    /**
     * 时间标记，如果已选择时间筛选，那么以选择的时间为查询时间，反之，则默认为本月
     */
    private int topTimeType = 3;

    /**
     * Six time tabs: today, yesterday, this month, total, custom day range (change) and custom
     * month (change_month). changeBg2 highlights exactly one of them.
     */
    TextView today;
    TextView yesterday;
    TextView monthTextView;
    TextView total;
    TextView change;
    TextView change_month;

    // 选择的时间
    private String dayDateStr = "";
    /**
     * dayDateStr (start) and this end date use the yyyy-MM-dd form and are sent as timeStart and
     * timeEnd. Only the set button of showDateDialog fills them. Every changeBg2 case and
     * cleanData reset both to empty, so a range exists only if it is picked after its tab is
     * chosen.
     */
    private String dayDateStr2 = "";
    /**
     * Month in yyyy-MM form, sent as month. Only showMonthDialog fills it, and it is cleared the
     * same way as the day strings.
     */
    private String monthDateStr = "";

    /**
     * Tells showDateDialog's set button which field to fill: 0 writes the start date, any other
     * value writes the end date.
     */
    private int timeType;
    /**
     * Each date dialog replaces these wheel references with the wheels of its own window, so
     * initYear, initMonth, initDay and the set handlers always act on the dialog that is open.
     */
    private WheelDataView dayDataView;
    private WheelDataView monthDataView;
    private WheelDataView yearDataView;
    String yearStr;
    String monthStr;
    /**
     * Taken from the launching intent (0 when absent) and sent unchanged with every request.
     */
    private int posType;
    /**
     * Pages are 1-based. Refresh and sure reset this to 1. Load-more increments it before
     * requesting, and handleResult decrements it again when that request fails, so the same page
     * is asked for next time.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Shows activeNums from the response, or "0" when that value is null or empty.
     */
    TextView tv_trade_sum;//总量
    /**
     * Shows currentScope from the response as returned.
     */
    TextView tv_trade_date;

    //刷新请求 0刷新，1加载更多
    private int getDataType = 0;

    SmartRefreshLayout smart_refresh_layout;
    ListView commonListViewShow;
    /**
     * Rows of the most recent response only; replaced on every successful reply and never null
     * after handleResult has run.
     */
    private List<NoActivationDTO.MachineActiveDetailListBean> list;
    /**
     * Created the first time allList has rows. Later responses change the same allList in place
     * and only call notifyDataSetChanged instead of replacing the adapter.
     */
    private NoActivationAdapter activationAdapter;
    /**
     * Shown in place of the list whenever there are no rows or a refresh fails.
     */
    RelativeLayout rl_empty;
    /**
     * Rows accumulated over all loaded pages. It is created in initRefresh, which has to run
     * before the first response arrives.
     */
    private List<NoActivationDTO.MachineActiveDetailListBean> allList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_active);
        // Views are bound here before topBarView is used on the next line.
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        topBarView.setTitle("未激活详情");
        // Registers the activity in the application's activity list held by InitApplication.
        InitApplication.getInstance().addActivity(this);
        posType = getIntent().getIntExtra("posType", 0);
        // Order matters: init builds the menu and finds sn_number, initRefresh creates allList,
        // and only then does the first request go out with the default this-month filter, page 1
        // and refresh mode.
        init();
        initRefresh();
        requestInFo();
    }

    /**
     * Only installs the two gesture listeners and creates allList; neither listener sends anything
     * until the user pulls.
     */
    public void initRefresh() {
        allList = new ArrayList<>();
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1 in mode 0, so handleResult replaces allList and
                // calls finishRefresh.
                pageNum = 1;
                getDataType = 0;
                requestInFo();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page in mode 1. For example, after pages 1 and 2,
                // pageNum becomes 3; if that request fails, handleResult sets it back to 2.
                getDataType = 1;
                pageNum = pageNum + 1;
                requestInFo();
            }
        });
    }


    /**
     * Resets the filters to their defaults (this month, no dates, empty serial number) before
     * opening the panel. No request is sent, so the list keeps its earlier results until sure is
     * pressed.
     */
    public void showChoice() {
        cleanData();
        slidingMenu.showMenu();
    }

    /**
     * Configures the SlidingMenu to open from the right with full-screen swipe, attaches it to the
     * activity content, and wires every control inside its menu layout.
     */
    public void init() {
        slidingMenu = new SlidingMenu(mContext);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_not_active_choice);
        RecyclerView recyclerView = new RecyclerView(this);
        slidingMenu.setSelectedView(recyclerView);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // The inflated menu layout; every filter control below is looked up inside it, not in the
        // activity layout.
        View view = slidingMenu.getMenu();

        // Its text is sent as querySN on each request, empty text included.
        sn_number = view.findViewById(R.id.sn_number);

        change_month = view.findViewById(R.id.change_month);
        change_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same code as the custom day range; the request tells them apart only by whether
                // month or timeStart/timeEnd is filled.
                topTimeType = -1;
                changeBg2(R.id.change_month);
            }
        });
        month_time_layout = view.findViewById(R.id.month_time_layout);
        month_time_begin = view.findViewById(R.id.month_time_begin);
        // Opens the year and month picker, which writes monthDateStr and this label.
        month_time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthDialog();
            }
        });


        time_begin = view.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens so that its set button writes the start date.
                timeType = 0;
                showDateDialog();
            }
        });

        time_end = view.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                showDateDialog();
            }
        });

        today = view.findViewById(R.id.today);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset stores its timeTag code and calls changeBg2, which also clears any
                // custom dates. No request is sent until sure is pressed.
                topTimeType = 1;
                changeBg2(R.id.today);
            }
        });

        yesterday = view.findViewById(R.id.yesterday);
        yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 2;
                changeBg2(R.id.yesterday);
            }
        });

        monthTextView = view.findViewById(R.id.month);
        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 3;
                changeBg2(R.id.month);
            }
        });

        total = view.findViewById(R.id.total);
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 4;
                changeBg2(R.id.total);
            }
        });

        change = view.findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = -1;
                changeBg2(R.id.change);
            }
        });

        time_layout = view.findViewById(R.id.time_layout);
        sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is open when sure is tapped, so toggle closes it. The query then
                // restarts at page 1 in refresh mode with the filters as they stand.
                slidingMenu.toggle();
                pageNum = 1;
                getDataType = 0;
                requestInFo();
            }
        });
    }

    /**
     * Reuses the date picker layout with the day wheel hidden. Its set button stores the chosen
     * year and month as monthDateStr and shows them in month_time_begin.
     */
    private void showMonthDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(NotActiveActivity.this).create();
        // The dialog is shown first so that AlertDialog has built its window content before
        // setContentView replaces it with the picker layout.
        dlg.show();

        Window window = dlg.getWindow();
        window.setContentView(R.layout.datepicker_layout);// 设置显示内容
        // The window fills the screen, so view_none covers the area outside the picker and is what
        // closes the dialog on touch.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        //显示当前日期
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // 因为month是从0开始所以要加一
        int month = c.get(Calendar.MONTH) + 1;

        yearDataView = window.findViewById(R.id.year);
        // initYear sets its adapter on yearDataView, so the field has to be assigned first.
        initYear();
        monthDataView = window.findViewById(R.id.month);
        dayDataView = window.findViewById(R.id.day);
        dayDataView.setVisibility(View.GONE);
        monthDataView.addScrollingListener(new OnWheelDateScrollListener() {

            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
            }
        });
        initMonth();
        // Wheel indexes are offsets from each adapter's first value: the year adapter starts at
        // 1950, so 2024 is index 74, and March is month index 2.
        yearDataView.setCurrentItem(year - 1950);
        monthDataView.setCurrentItem(month - 1);
        yearDataView.setVisibleItems(7);
        monthDataView.setVisibleItems(7);
        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pads the month to two digits, so index 2 gives "03" and the stored value
                // becomes, for example, "2024-03".
                String innerMonth = "" + (monthDataView.getCurrentItem() + 1);
                if (innerMonth.length() <= 1) {
                    innerMonth = "0" + innerMonth;
                }
                monthDateStr = (yearDataView.getCurrentItem() + 1950)
                        + "-" + innerMonth;
                month_time_begin.setText((yearDataView.getCurrentItem() + 1950)
                        + "-" + innerMonth);
                dlg.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });

        LinearLayout view_none = window.findViewById(R.id.view_none);
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dlg.cancel();
                // Returns false so the touch is not consumed; closing the dialog already happened
                // on the line before.
                return false;
            }
        });
    }

    /**
     * Puts the panel back to its defaults: it empties the date strings, the labels and the serial
     * number, then selects this month (3). changeBg2 empties the date strings again along the way.
     */
    public void cleanData() {
        dayDateStr = "";
        dayDateStr2 = "";
        monthDateStr = "";
        month_time_begin.setText("");
        sn_number.setText("");
        time_begin.setText("");
        time_end.setText("");
        topTimeType = 3;
        changeBg2(R.id.month);
    }

    /**
     * Each case gives the chosen tab bg_corner_time with white text and the other five bg_corner9
     * with black text. The case shows time_layout only for change and month_time_layout only for
     * change_month, and clears all three date strings. An id outside these six changes nothing.
     */
    private void changeBg2(int id) {
        switch (id) {
            case R.id.today:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
                today.setTextColor(getResources().getColor(R.color.white));

                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change_month.setTextColor(getResources().getColor(R.color.black));

                time_layout.setVisibility(View.GONE);
                month_time_layout.setVisibility(View.GONE);
                // Because every tab clears the dates, re-tapping even the current custom tab
                // discards a range or month chosen before.
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;

            case R.id.yesterday:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));

                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
                yesterday.setTextColor(getResources().getColor(R.color.white));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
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
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));

                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
                monthTextView.setTextColor(getResources().getColor(R.color.white));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change_month.setTextColor(getResources().getColor(R.color.black));

                time_layout.setVisibility(View.GONE);
                month_time_layout.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;

            case R.id.total:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));

                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
                total.setTextColor(getResources().getColor(R.color.white));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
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
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));

                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner_time));
                change.setTextColor(getResources().getColor(R.color.white));
                change_month.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change_month.setTextColor(getResources().getColor(R.color.black));

                // Only the custom day range tab reveals the start and end pickers.
                time_layout.setVisibility(View.VISIBLE);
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
                // Only the custom month tab reveals the month picker.
                month_time_layout.setVisibility(View.VISIBLE);
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;


        }
    }

    /**
     * Year, month and day picker for the custom range. Depending on timeType, the set button
     * writes dayDateStr and time_begin, or dayDateStr2 and time_end.
     */
    private void showDateDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();

        Window window = dlg.getWindow();
        window.setContentView(R.layout.datepicker_layout);// 设置显示内容
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        //显示当前日期
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // 因为month是从0开始所以要加一
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);

        yearDataView = window.findViewById(R.id.year);
        initYear();
        monthDataView = window.findViewById(R.id.month);
        monthDataView.addScrollingListener(new OnWheelDateScrollListener() {

            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // Rebuilds the day wheel whenever month scrolling stops, so its length follows
                // that year and month; for example, February 2024 gives 29 entries.
                initDay(yearDataView.getCurrentItem() + 1950,
                        monthDataView.getCurrentItem() + 1);
            }
        });
        initMonth();
        dayDataView = window.findViewById(R.id.day);
        dayDataView.setVisibility(View.VISIBLE);
        // The day wheel is sized for the current month before its index is set, so today's day
        // index is in range.
        initDay(year, month);
        yearDataView.setCurrentItem(year - 1950);
        monthDataView.setCurrentItem(month - 1);
        dayDataView.setCurrentItem(day - 1);
        yearDataView.setVisibleItems(7);
        monthDataView.setVisibleItems(7);
        dayDataView.setVisibleItems(7);
        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String innerMonth = "" + (monthDataView.getCurrentItem() + 1);
                if (innerMonth.length() <= 1) {
                    innerMonth = "0" + innerMonth;
                }
                // Days are 1-based here; values below 10 get a leading "0". Day 5 of March 2024
                // gives "2024-03-05", and day 15 gives "2024-03-15".
                int innerDay = dayDataView.getCurrentItem() + 1;
                if (innerDay >= 10) {
                    // timeType 0 comes from the time_begin click; any other value comes from
                    // time_end.
                    if (timeType == 0) {
                        dayDateStr = (yearDataView.getCurrentItem() + 1950)
                                + "-" + innerMonth + "-" + innerDay;
                        time_begin.setText((yearDataView.getCurrentItem() + 1950)
                                + "-" + innerMonth + "-" + innerDay);
                    } else {
                        dayDateStr2 = (yearDataView.getCurrentItem() + 1950)
                                + "-" + innerMonth + "-" + innerDay;
                        time_end.setText((yearDataView.getCurrentItem() + 1950)
                                + "-" + innerMonth + "-" + innerDay);
                    }

                } else {
                    if (timeType == 0) {
                        dayDateStr = (yearDataView.getCurrentItem() + 1950)
                                + "-" + innerMonth + "-" + "0" + innerDay;
                        time_begin.setText((yearDataView.getCurrentItem() + 1950)
                                + "-" + innerMonth + "-" + "0" + innerDay);
                    } else {
                        dayDateStr2 = (yearDataView.getCurrentItem() + 1950)
                                + "-" + innerMonth + "-" + "0" + innerDay;
                        time_end.setText((yearDataView.getCurrentItem() + 1950)
                                + "-" + innerMonth + "-" + "0" + innerDay);
                    }
                }
                dlg.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });

        LinearLayout view_none = window.findViewById(R.id.view_none);
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dlg.cancel();
                return false;
            }
        });
    }


    /**
     * Sends every filter on each call, with empty strings for unused dates or month. The inner map
     * becomes a single JSON string under requestData, posted to the action path given to execute.
     */
    private void requestInFo() {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> paramsRequest = new HashMap<String, String>();
        paramsRequest.put("posType", posType + "");
        // The agent number is read from shared preferences under the key "agent_name".
        paramsRequest.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        // timeTag carries topTimeType: 1 today, 2 yesterday, 3 this month (the default), 4 total,
        // -1 custom day range or month.
        paramsRequest.put("timeTag", topTimeType + "");
        paramsRequest.put("timeStart", dayDateStr);
        paramsRequest.put("timeEnd", dayDateStr2);
        paramsRequest.put("pageNum", pageNum + "");
        paramsRequest.put("pageSize", pageSize + "");
        paramsRequest.put("month", monthDateStr);
        paramsRequest.put("querySN", sn_number.getText().toString());
        params.put("requestData", MyGson.toJson(paramsRequest));
        // A new task is run for every request; mHandler receives its progress-dialog and toast
        // messages.
        new NetContent(mHandler, params).execute("partnerMerchantInfoAction/machineInactivation.action");
    }

    /**
     * 初始化日期
     *
     * @param curYear
     * @param curMonth
     */
    private void initDay(int curYear, int curMonth) {
        // Day entries run from 1 to the month length given by getDay and are shown with two
        // digits; the wheel is cyclic, so scrolling past the last day wraps to 1.
        NumericWheelDateAdapter dayAdapter = new NumericWheelDateAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        dayAdapter.setLabel(" 日");
        dayDataView.setViewAdapter(dayAdapter);
        dayDataView.setCyclic(true);
    }

    /**
     * Counts a year as leap when it divides evenly by 4. February gets 29 days then and 28
     * otherwise: 2024 gives 29 and 2023 gives 28. A month outside 1 to 12 falls through to the
     * default of 30.
     */
    private int getDay(int year, int month1) {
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
        switch (month1) {
            case 1:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            case 3:
                day = 31;
                break;
            case 4:
                day = 30;
                break;
            case 5:
                day = 31;
                break;
            case 6:
                day = 30;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;
            case 9:
                day = 30;
                break;
            case 10:
                day = 31;
                break;
            case 11:
                day = 30;
                break;
            case 12:
                day = 31;
                break;
        }
        return day;
    }

    private void initYear() {
        // Years 1950 to 2050; every year index in this class is converted with that 1950 offset.
        NumericWheelDateAdapter yearAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        yearAdapter.setLabel(" 年");
        yearDataView.setViewAdapter(yearAdapter);
        yearDataView.setCyclic(true);
    }

    private void initMonth() {
        // Months 1 to 12, so a month's wheel index is its number minus 1.
        NumericWheelDateAdapter monthAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel(" 月");
        monthDataView.setViewAdapter(monthAdapter);
        monthDataView.setCyclic(true);
    }

    /**
     * Request task for requestInFo. The network step stores the raw response in result, and
     * handleResult then reads that field together with the activity's getDataType and pageNum to
     * update the list.
     */
    private class NetContent extends NetAsyncTask {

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
        protected String handleNetworkProcess(String... values) throws Exception {
            // values[0] is the action path that requestInFo passes to execute; mParams carries the
            // single requestData entry.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, values[0], mParams);
            if (result != null) {
                // "0" means a response body came back and "1" means none did; handleResult checks
                // result itself, not this code.
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // The indicator for the current mode is stopped before any branch, so it ends on
            // success and on every failure path.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }

            if (null != result && !"".equals(result)) {
                NoActivationDTO itemBean = MyGson.fromJson(mContext, result, NoActivationDTO.class);
                if (itemBean != null) {
                    if (itemBean.getRetCode() == 0) {
                        // A missing or empty count is shown as "0".
                        if (!(null == itemBean.getActiveNums()) && !("".equals(itemBean.getActiveNums()))) {
                            tv_trade_sum.setText(itemBean.getActiveNums() + "");
                        } else {
                            tv_trade_sum.setText("0");
                        }
                        tv_trade_date.setText(itemBean.getCurrentScope());
                        // A null list is treated as an empty page so the merge below can run
                        // safely.
                        list = itemBean.getMachineActiveDetailList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        // Refresh replaces all rows; load-more appends. An empty load-more page
                        // adds nothing and only shows a toast, and pageNum keeps the page just
                        // requested.
                        if (getDataType == 0) {
                            allList.clear();
                            allList.addAll(list);
                        } else {
                            if (list.size() > 0) {
                                allList.addAll(list);
                            } else {
                                AppToast.showLongText(mContext, "没有更多数据了");
                            }
                        }

                        // The list and the empty view are toggled so that exactly one of them is
                        // visible after a successful reply.
                        if (allList.size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            if (activationAdapter == null) {
                                activationAdapter = new NoActivationAdapter(allList, mContext);
                                commonListViewShow.setAdapter(activationAdapter);
                            } else {
                                activationAdapter.notifyDataSetChanged();
                            }
                            commonListViewShow.setVisibility(View.VISIBLE);
                        } else {
                            commonListViewShow.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-zero retCode on refresh hides the list; on load-more the loaded
                        // rows stay. Both show the server's message. allList is left as it was.
                        if (getDataType == 1) {
                            pageNum--;
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            commonListViewShow.setVisibility(View.GONE);
                        }
                        AppToast.showLongText(mContext, itemBean.getRetMessage());
                    }
                } else if (getDataType == 1) {
                    pageNum--;
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                    commonListViewShow.setVisibility(View.GONE);
                }
            } else if (getDataType == 1) {
                pageNum--;
            } else {
                rl_empty.setVisibility(View.VISIBLE);
                commonListViewShow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reacts to three message ids: it shows the progress indicator, dismisses it, or shows a long
     * toast with arg1 as its text argument. Any other id is ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message mes) {
            switch (mes.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, mes.arg1);
                    }
                    break;
            }
        }

    };

}
