/*
 * Shows a paged list of team performance rows with header totals. The rows can be filtered by a
 * type menu and by a date or name panel that slides in from the right. Startup first requests the
 * type menu; its response selects the first type and issues the first data request. Every later
 * request comes from a menu tap, a pull-to-refresh, a load-more or the panel's confirm button, and
 * each one goes through requestInfo. The filter fields, pageNum and searchType are shared state
 * that these callers set before calling requestInfo. NetContent.handleResult reads searchType to
 * decide whether to replace or append the returned rows.
 */
package com.tallanex.shbhhr.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.ChartAdapter;
import com.tallanex.shbhhr.adapter.ChartItemAdapter;
import com.tallanex.shbhhr.adapter.OtherMenuAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.jsondto.ChartDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.OtherMenuDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.HomeGridView;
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
 * Activity behind the list screen: the butterknife-bound views form the main page, and the untyped
 * TextView fields belong to the sliding filter panel, looked up in initSlidingMenu.
 */
public class ChartActivity extends BaseActivity {
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.trade_number)
    TextView trade_number;
    @BindView(R.id.active_number)
    TextView active_number;
    @BindView(R.id.title)
    HomeGridView title;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.menu_list)
    ListView menu_list;
    /**
     * Rows shown by ChartAdapter. The adapter is built once with this same list object, so the
     * list must be cleared and refilled in place; assigning a new list would leave the adapter
     * drawing the old one.
     */
    private List<List<String>> showList;
    /**
     * Rows from the most recent response only; they are copied into showList, which accumulates
     * pages.
     */
    private List<List<String>> infoList;
    private List<String> titleList;
    private ChartItemAdapter itemAdapter;
    private ChartAdapter adapter;
    private Context context = this;
    /**
     * End date of the custom day range, sent as endDate in "year-MM-dd" form, or empty when no
     * custom range applies.
     */
    private String dayDateStr2 = "";
    /**
     * Start date of the custom day range, sent as startDate in the same form, or empty.
     */
    private String dayDateStr = "";
    /**
     * Custom month in "year-MM" form, sent as month, or empty when the month option is not in use.
     */
    private String monthString = "";
    /**
     * Value sent as dateType: 1 to 4 are set by the today, yesterday, month and total buttons, and
     * -1 by either custom option; the initial 1 matches today.
     */
    private int slidingTimeType = 1;
    private SlidingMenu slidingMenu;
    EditText user_name;
    TextView time_begin;
    TextView time_end;
    TextView today;
    TextView yesterday;
    TextView monthTextView;
    TextView total;
    TextView change;
    TextView month_change;
    TextView month_time_begin;
    RelativeLayout time_layout;
    TextView sure;
    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;
    /**
     * Tells showDateDialog's confirm button where to write: 0 fills the begin date, anything else
     * fills the end date.
     */
    private int timeType;
    /**
     * One-based page sent with a fixed pageSize of 10; load-more increments it before the request,
     * and a failed load-more steps it back so the same page is asked for next time.
     */
    private int pageNum=1;
    /**
     * 0 means the response replaces showList and the refresh animation is finished; 1 means it
     * appends and the load-more animation is finished.
     */
    private int searchType=0;
    private OtherMenuAdapter menuAdapter;
    private List<OtherMenuDTO.PosListBean> menuList;
    /**
     * One flag per menu entry, in the same order as menuList, shared with OtherMenuAdapter to mark
     * the selected type; only one entry should be true at a time.
     */
    private List<Boolean> isCheckedList = new ArrayList<>();
    /**
     * Key of the selected menu entry, sent as posType on every data request; it stays "1" until
     * the menu response replaces it with the first entry's key.
     */
    private String requestType="1";
    /**
     * Trimmed name filter captured when the panel is confirmed; it outlives the cleared input so
     * refreshes and load-more keep the same filter.
     */
    private String userNameString="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        topBarView.setTitle("盟友排行榜");
        topBarView.setRightText("盟友信息");
        topBarView.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PartnerInfoActivity.class);
                startActivity(intent);
            }
        });
        // Registers this activity with CloseActivity.
        CloseActivity.add(ChartActivity.this);
        // Only starts the menu request; no data request is made here, because NetContent2 issues
        // the first one once the menu types are known.
        requestMenu();
        initSlidingMenu();
        initRefresh();
        initOnClick();
    }

    /**
     * Relies on initSlidingMenu having run in onCreate, since slidingMenu is null before that.
     */
    public void showMenu(){
        slidingMenu.showMenu();
    }



    private void initOnClick() {
    // Rows only exist after NetContent2 has set menuAdapter, so position always indexes both
    // menuList and isCheckedList.
    menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            requestType=menuList.get(position).getKey();
            // The flags are cleared and one is set before notifying, so the adapter redraws with
            // exactly the tapped entry highlighted.
            cleanCheckedList();
            isCheckedList.set(position, true);
            menuAdapter.notifyDataSetChanged();
            // A new type starts again from page 1 in replace mode, so rows from the previous type
            // are dropped.
            pageNum=1;
            searchType=0;
            requestInfo(requestType);
        }
    });

    }

    /**
     * Sets flags in place rather than building a new list, because OtherMenuAdapter keeps a
     * reference to this list.
     */
    private void cleanCheckedList(){
        for(int i=0;i<isCheckedList.size();i++){
            isCheckedList.set(i,false);
        }
    }

    public void initRefresh() {
        showList = new ArrayList<>();
        // setDefaultRefreshHeaderCreator is a static SmartRefreshLayout method, so this sets the
        // default header for the whole process, not only for this layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                // Pull-to-refresh keeps the current type and filters but restarts at page 1 and
                // replaces the rows.
                pageNum=1;
                searchType=0;
                requestInfo(requestType);
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Appends the next page; pageNum is advanced before the request and handleResult
                // takes it back if the page fails.
                searchType=1;
                pageNum++;
                requestInfo(requestType);
            }
        });
    }

    private void initSlidingMenu() {
        // configure the SlidingMenu
        slidingMenu = new SlidingMenu(context);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // 设置阴影图片的宽度
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);//显示最右边
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);//显示多少
        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_chart_choice);
        RecyclerView recyclerView = new RecyclerView(this);
        slidingMenu.setSelectedView(recyclerView);
        slidingMenu.attachToActivity(ChartActivity.this,
                SlidingMenu.SLIDING_CONTENT);
        // All panel controls below are looked up in the inflated menu view, not in the activity
        // layout.
        View viewRight = slidingMenu.getMenu();
        user_name=viewRight.findViewById(R.id.user_name);
        time_begin = viewRight.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the dialog as choosing the begin date before it opens; the dialog's
                // confirm handler reads this when it is pressed.
                timeType = 0;
                showDateDialog();
            }
        });
        time_end = viewRight.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                showDateDialog();
            }
        });
        today = viewRight.findViewById(R.id.today);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four preset buttons only record the dateType and restyle the panel; nothing
                // is sent until the confirm button is pressed.
                slidingTimeType = 1;
                changeBg2(R.id.today);
            }
        });
        yesterday = viewRight.findViewById(R.id.yesterday);
        yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 2;
                changeBg2(R.id.yesterday);
            }
        });
        monthTextView = viewRight.findViewById(R.id.month);
        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 3;
                changeBg2(R.id.month);
            }
        });
        total = viewRight.findViewById(R.id.total);
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 4;
                changeBg2(R.id.total);
            }
        });
        change = viewRight.findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the custom day range clears any chosen month, so a range and a
                // month are never confirmed together.
                slidingTimeType = -1;
                month_time_begin.setText("");
                monthString = "";
                changeBg2(R.id.change);
            }
        });
        month_change = viewRight.findViewById(R.id.month_change);
        month_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the custom month clears both range dates, the mirror of the change
                // button above.
                slidingTimeType = -1;
                time_end.setText("");
                time_begin.setText("");
                dayDateStr2 = "";
                dayDateStr = "";
                changeBg2(R.id.month_change);
            }
        });
        month_time_begin = viewRight.findViewById(R.id.month_time_begin);
        month_time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog2();
            }
        });
        time_layout = viewRight.findViewById(R.id.time_layout);
        sure = viewRight.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel before the request, so the list and progress dialog are
                // visible.
                slidingMenu.toggle();
                pageNum=1;
                searchType=0;
                userNameString=user_name.getText().toString().trim();
                // Dates are read from the text views only in custom mode (-1); for a preset the
                // three strings become empty, so a preset such as today (1) sends empty month,
                // startDate and endDate.
                monthString = slidingTimeType == -1 ? month_time_begin.getText().toString() : "";
                dayDateStr = slidingTimeType == -1 ? time_begin.getText().toString() : "";
                dayDateStr2 = slidingTimeType == -1 ? time_end.getText().toString() : "";
                requestInfo(requestType);
                // Clearing happens after requestInfo has copied the strings into its parameters,
                // and the fields keep their values, so later paging still uses this filter while
                // the panel opens blank next time.
                cleanTime();
            }
        });
    }

    /**
     * Empties the panel inputs only; the stored filter fields keep what the confirm button
     * captured.
     */
    private void cleanTime(){
        time_begin.setText("");
        time_end.setText("");
        month_time_begin.setText("");
        user_name.setText("");
    }

    /**
     * Restyles the six options so the chosen id gets bg_corner8 with white text and the rest
     * bg_corner9 with black. time_layout is shown only for change and month_time_begin only for
     * month_change. Every case clears the two day strings, but none clears monthString.
     */
    private void changeBg2(int id) {
        switch (id) {
            case R.id.today:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner8));
                today.setTextColor(getResources().getColor(R.color.white));
                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                month_change.setBackgroundResource(R.drawable.bg_corner9);
                month_change.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                month_time_begin.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
                break;
            case R.id.yesterday:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner8));
                yesterday.setTextColor(getResources().getColor(R.color.white));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                month_change.setBackgroundResource(R.drawable.bg_corner9);
                month_change.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                month_time_begin.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
                break;
            case R.id.month:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner8));
                monthTextView.setTextColor(getResources().getColor(R.color.white));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                total.setTextColor(getResources().getColor(R.color.black));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                month_change.setBackgroundResource(R.drawable.bg_corner9);
                month_change.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                month_time_begin.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
                break;
            case R.id.total:
                today.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                today.setTextColor(getResources().getColor(R.color.black));
                yesterday.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                yesterday.setTextColor(getResources().getColor(R.color.black));
                monthTextView.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                monthTextView.setTextColor(getResources().getColor(R.color.black));
                total.setBackground(getResources().getDrawable(R.drawable.bg_corner8));
                total.setTextColor(getResources().getColor(R.color.white));
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner9));
                change.setTextColor(getResources().getColor(R.color.black));
                month_change.setBackgroundResource(R.drawable.bg_corner9);
                month_change.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.GONE);
                month_time_begin.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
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
                change.setBackground(getResources().getDrawable(R.drawable.bg_corner8));
                change.setTextColor(getResources().getColor(R.color.white));
                month_change.setBackgroundResource(R.drawable.bg_corner9);
                month_change.setTextColor(getResources().getColor(R.color.black));
                time_layout.setVisibility(View.VISIBLE);
                month_time_begin.setVisibility(View.GONE);
                dayDateStr2 = "";
                dayDateStr = "";
                break;
            case R.id.month_change:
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
                month_change.setBackgroundResource(R.drawable.bg_corner8);
                month_change.setTextColor(getResources().getColor(R.color.white));
                time_layout.setVisibility(View.GONE);
                month_time_begin.setVisibility(View.VISIBLE);
                dayDateStr2 = "";
                dayDateStr = "";
                break;

        }
    }

    /**
     * Month-only picker for the custom month: it reuses the date picker layout with the day wheel
     * hidden and writes "year-MM" into monthString and month_time_begin.
     */
    private void showDateDialog2() {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // show() comes before setContentView so the custom layout replaces the dialog's own
        // content instead of being replaced by it when the dialog is shown.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        final Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        // The year, month and day fields are reassigned on every dialog, so they always point at
        // the wheels of the dialog that is currently open.
        year = window.findViewById(R.id.year);
        initYear();
        month = window.findViewById(R.id.month);
        // Only the month wheel rebuilds the day wheel here; the day wheel is hidden in this
        // dialog, so its length does not affect the result.
        month.addScrollingListener(new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);

            }
        });
        initMonth();
        // day must be looked up before initDay is called, because initDay installs its adapter on
        // this field.
        day = window.findViewById(R.id.day);
        day.setVisibility(View.GONE);
        initDay(curYear, curMonth);

        // Wheel indexes are offsets: year index is year minus 1950 and month index is month minus
        // 1, which matches initYear's range starting at 1950.
        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month index is turned back into a two-digit month, so index 2 gives "3",
                // which is padded to "03".
                String monthStr = "" + (month.getCurrentItem() + 1);
                if (monthStr.length() <= 1) {
                    monthStr = "0" + monthStr;
                }
                monthString = (year.getCurrentItem() + 1950) + "-" + monthStr;
                month_time_begin.setText(monthString);

                dlg.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });

        // Touching the view_none area closes the dialog; returning false lets the touch continue
        // to other handlers.
        LinearLayout linearLayout = window.findViewById(R.id.view_none);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dlg.cancel();
                return false;
            }
        });
    }


    /**
     * Year, month and day picker for the custom range; timeType decides whether the chosen date
     * fills the begin or the end field.
     */
    private void showDateDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        final Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        year = window.findViewById(R.id.year);
        initYear();
        month = window.findViewById(R.id.month);
        // The same listener is attached to both year and month, because February's length depends
        // on the year and any other month's length depends on the month.
        OnWheelDateScrollListener dayCountListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);

            }
        };
        month.addScrollingListener(dayCountListener);
        year.addScrollingListener(dayCountListener);
        initMonth();
        day = window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        // Fills the day wheel for the current month before the wheels are positioned on today's
        // date.
        initDay(curYear, curMonth);

        year.setCurrentItem(curYear - 1950);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String monthStr = "" + (month.getCurrentItem() + 1);
                if (monthStr.length() <= 1) {
                    monthStr = "0" + monthStr;
                }
                // Days below 10 get a leading zero by hand, so day index 8 (day 9) is written as
                // "-09" and index 9 (day 10) as "-10".
                int currentItem = day.getCurrentItem() + 1;
                if (currentItem >= 10) {
                    if (timeType == 0) {
                        // The stored string and the visible text are built the same way; the
                        // confirm button later reads the text view, not this field.
                        dayDateStr = (year.getCurrentItem() + 1950) + "-" + monthStr + "-" + currentItem;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + monthStr + "-" + currentItem);
                    } else {
                        dayDateStr2 = (year.getCurrentItem() + 1950) + "-" + monthStr + "-" + currentItem;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + monthStr + "-" + currentItem);
                    }
                } else {
                    if (timeType == 0) {
                        dayDateStr = (year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + currentItem;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + currentItem);
                    } else {
                        dayDateStr2 = (year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + currentItem;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + currentItem);
                    }
                }
                dlg.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });

        LinearLayout linearLayout = window.findViewById(R.id.view_none);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dlg.cancel();
                return false;
            }
        });
    }


    /**
     * Years 1950 to 2050 on a cyclic wheel; every "+ 1950" and "- 1950" in the dialogs depends on
     * this lower bound.
     */
    private void initYear() {
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        numericWheelAdapter.setLabel(" 年");
        year.setViewAdapter(numericWheelAdapter);
        year.setCyclic(true);
    }

    /**
     * Months 1 to 12 shown zero-padded on a cyclic wheel.
     */
    private void initMonth() {
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        numericWheelAdapter.setLabel(" 月");
        month.setViewAdapter(numericWheelAdapter);
        month.setCyclic(true);
    }

    /**
     * Rebuilds the day wheel for year arg1 and month arg2 with a fresh adapter running from 1 to
     * that month's day count.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel(" 日");
        day.setViewAdapter(numericWheelAdapter);
        day.setCyclic(true);
    }

    /**
     * Gives the day count for a month. Months 1, 3, 5, 7, 8, 10 and 12 have 31 days and other
     * months have 30. February has 29 days when the year is divisible by 4 and 28 otherwise, so
     * 1952 gives 29 and 1953 gives 28.
     */
    private int getDay(int year, int month) {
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

    /**
     * Background request for one page of performance data; handleResult updates the header totals,
     * the title grid and the row list.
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
        protected String handleNetworkProcess(String... params) throws Exception {
            // Keeps the raw response in a field for handleResult and returns "0" when a response
            // arrived and "1" when it is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // Ends whichever animation started this request; searchType is read again here, so it
            // must not change while a request is in flight.
            if (searchType==0){
                smart_refresh_layout.finishRefresh();
            }else {
                smart_refresh_layout.finishLoadMore();
            }
            // Empty and null responses, unparsed JSON and a non-zero retCode all end with the
            // empty view shown, except that empty, null or unparsed responses to a load-more keep
            // the loaded rows. A failed load-more steps pageNum back. Only a non-zero retCode also
            // shows the server message.
            if (result != null && !"".equals(result)) {
                // A null from MyGson.fromJson is handled like an empty response in the branches
                // below.
                ChartDTO chartDTO = MyGson.fromJson(context, result, ChartDTO.class);
                if (chartDTO!=null){
                    if (chartDTO.getRetCode() == 0) {
                        current_time.setText(chartDTO.getDateRange());
                        trade_number.setText(chartDTO.getTotalTransSum());
                        active_number.setText(chartDTO.getTotalActiveCount());
                        titleList = chartDTO.getShowTitle();
                        itemAdapter = new ChartItemAdapter(context, titleList);
                        // The grid gets one column per title, so the header layout follows however
                        // many columns the server returns.
                        title.setNumColumns(titleList.size());
                        title.setAdapter(itemAdapter);
                        infoList = chartDTO.getMyTeamDetailsArrayList();
                        // In replace mode the list is cleared even when the page is empty, so an
                        // empty first page ends with the empty view shown; in append mode an empty
                        // page leaves the loaded rows as they are.
                        if (searchType==0){
                            showList.clear();
                            if (infoList!=null&&infoList.size()>0){
                                showList.addAll(infoList);
                            }
                        }else {
                            if (infoList!=null&&infoList.size()>0){
                                showList.addAll(infoList);
                            }
                        }
                        if (showList.size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // The adapter is created the first time rows exist and is only
                            // notified after that, which relies on showList being the same object.
                            if (adapter==null){
                                adapter = new ChartAdapter(context, showList);
                                listView.setAdapter(adapter);
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }else {
                        // A non-zero retCode on a load-more takes back the page that was never
                        // received.
                        if (searchType == 1) {
                            pageNum--;
                        }
                        rl_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        AppToast.showLongText(context, chartDTO.getRetMessage());
                    }
                }else if (searchType == 1) {
                    pageNum--;
                }else {
                    rl_empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else if (searchType == 1) {
                pageNum--;
            } else {
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }

    /**
     * Background request for the type menu; a successful response builds the menu and then issues
     * the first data request.
     */
    private class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                OtherMenuDTO otherMenuDTO = MyGson.fromJson(context, result, OtherMenuDTO.class);
                if (otherMenuDTO!=null){
                    if (otherMenuDTO.getRetCode() == 0) {
                        menuList = otherMenuDTO.getPosList();
                        // Builds one flag per entry with the first one selected, matching the type
                        // that is requested right after.
                        if (menuList!=null&&menuList.size()>0){
                            for(int i=0;i<menuList.size();i++){
                                if (i==0){
                                    isCheckedList.add(true);
                                }else {
                                    isCheckedList.add(false);
                                }

                            }
                            menuAdapter = new OtherMenuAdapter(context, menuList,isCheckedList);
                            menu_list.setAdapter(menuAdapter);
                            // requestType is set before the first request so that later refreshes
                            // and load-more calls ask for the same type.
                            requestType=menuList.get(0).getKey();
                            requestInfo(menuList.get(0).getKey());
                        }
                    }else {
                        AppToast.showLongText(context, otherMenuDTO.getRetMessage());
                    }
                }
            }

        }

        @Override
        protected void handlePreExecute() {

        }
    }

    /**
     * Asks for the menu types, sending agentNumber and a fixed type in a JSON string wrapped under
     * the "requestData" key.
     */
    private void requestMenu(){
        Map<String, String> params = new HashMap<>();
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("agentNumber", BuildConfig.AGENT_NUNBER);
        mapParams.put("type", "5");
        String registration = MyGson.toJson(mapParams);
        params.put("requestData", registration);
        NetContent2 myContent = new NetContent2(mHandler, params);
        myContent.execute("partnerAgentLoginAction/selectPosType.action");
    }

    /**
     * Snapshots the current filter fields into one JSON request, so callers must set pageNum,
     * searchType and the filters before calling it; empty strings are sent for unused filters.
     */
    private void requestInfo(String posType) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobilePhone", BuildConfig.CREATE_NAME);
        // Sends the preset code 1 to 4, or -1 when the custom month or day range applies.
        mapParams.put("dateType", slidingTimeType + "");
        mapParams.put("nameOrMobile", userNameString);
        mapParams.put("month", monthString);
        mapParams.put("endDate", dayDateStr2);
        mapParams.put("pageSize", "10");
        mapParams.put("agentNumber", BuildConfig.AGENT_NUNBER);
        mapParams.put("pageNum", pageNum+"");
        mapParams.put("startDate", dayDateStr);
        mapParams.put("posType", posType);
        String registration = MyGson.toJson(mapParams);
        params.put("requestData", registration);
        NetContent myContent = new NetContent(mHandler, params);
        myContent.execute("PmsMyMercTeamAndEarningsV3Action/agentPerformanceVBCLM.action");
    }

    /**
     * Passed to every network task; messages with the show-dialog and dismiss-dialog ids show and
     * hide the progress indicator, and messages with the show-text id toast the text resource in
     * arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    HProgress.show(context, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    AppToast.showLongText(context, msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };
}
