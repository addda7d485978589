/*
 * Shows a paged list of merchant transactions that can be filtered by date range and by a merchant
 * or phone search, with a right-side sliding menu for choosing the filter. onCreate binds the
 * views, builds the filter menu in init and registers the pull-to-refresh and load-more listeners
 * in initRefresh. onResume, a refresh, a load-more and the menu's confirm button each set
 * indexPage and getDataType and then call requestInFo. requestInFo packs the current filter fields
 * into JSON and posts them through NetContent. NetContent.handleResult fills the summary, the
 * column titles and the shared allList row list, replacing it on a refresh and appending to it on
 * a load-more. The date dialogs and changeBg2 write the filter fields (topTimeType and the date
 * strings) that the next request reads.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.tallanex.shbhhr.adapter.MerchantTransDetailAdapter;
import com.tallanex.shbhhr.adapter.TitleAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.TransDTO;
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

public class MerchantTradeDetailActivity extends BaseActivity {
    /**
     * Empty-state view; it is made visible, and the list hidden, whenever a request fails or no
     * rows have accumulated.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.tv_trade_date)
    TextView tv_trade_date;
    @BindView(R.id.tv_trade_sum)
    TextView tv_trade_sum;
    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.common_listView_show)
    ListView common_listView_show;

    /**
     * Column headings from the latest successful response; their count sets the number of grid
     * columns.
     */
    private List<String> titleList;
    /**
     * Rows from the most recent response page only; they are copied into allList.
     */
    private List<TransDTO.MyMercDetailsListBean> listBeans;
    /**
     * All rows loaded so far, across pages. The same list object is given to the adapter, so it is
     * cleared and refilled rather than reassigned, and notifyDataSetChanged shows each change.
     */
    private List<TransDTO.MyMercDetailsListBean> allList;

    private Activity mContext = this;

    private SlidingMenu slidingMenu;
    TextView time_title;
    RelativeLayout time_layout, month_time_layout;
    EditText customer_name;
    TextView time_begin, month_time_begin, time_end, today, yesterday, monthTextView, total, change_month, change, sure;
    /**
     * Picks which field the day dialog writes: 0 writes the start date, 1 writes the end date.
     */
    private int timeType;
    public static final int MONTH = 2;

    private WheelDataView wheelView_year, wheelView_month, wheelView_day;
    /**
     * Sent as dateType. The chips set 1 today, 2 yesterday, 3 month and 4 total, and both custom
     * choices set -1; a request then differs only by which date strings are filled. It starts at 1
     * to match the today chip that init highlights.
     */
    private int topTimeType = 1;
    /**
     * When true, the day dialog shows the day wheel.
     */
    private Boolean isDay = true;
    /**
     * Custom range start and end as yyyy-MM-dd, for example 2024-03-09; an empty string means
     * unset.
     */
    private String dayDateStr = "", dayDateStr2 = "";
    String yearStr, monthStr;
    /**
     * Custom month as yyyy-MM, for example 2024-03; an empty string means unset.
     */
    private String monthDateStr = "";
    /**
     * Taken from the launching intent's "type" extra and sent unchanged with every request.
     */
    private String posType;
    private int indexPage = 1;//第几页
    private int pageSize = 20;
    private int getDataType = 0;//0刷新，1加载

    /**
     * Created on the first response that leaves allList non-empty; later responses only notify it.
     */
    private MerchantTransDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detail);
        ButterKnife.bind(this);
        // Registers this screen in the application-wide activity list.
        InitApplication.getInstance().addActivity(this);
        topBarView.setActivity(this);
        topBarView.setTitle("交易详情");
        posType = getIntent().getStringExtra("type");
        // init must run before initRefresh and before onResume's first request. requestInFo reads
        // customer_name, which init finds in the menu layout, and handleResult needs allList,
        // which initRefresh creates.
        init();
        initRefresh();
    }

    /**
     * Resets every filter to today before opening the menu, so dates picked in an earlier visit do
     * not carry over.
     */
    public void showChoice() {
        cleanData();
        slidingMenu.showMenu();
    }

    public void initRefresh() {
        allList = new ArrayList<>();
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always goes back to page 1 and, with getDataType 0, replaces the rows.
                indexPage = 1;
                getDataType = 0;
                requestInFo();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more moves the page forward before the request; handleResult moves it back
                // if the request fails, so the same page is asked for again next time.
                getDataType = 1;
                ++indexPage;
                requestInFo();
            }
        });
    }

    public void init() {
        // Builds the right-side filter menu and finds its controls. Each chip sets topTimeType and
        // then calls changeBg2 to update the highlight and the custom date inputs.
        slidingMenu = new SlidingMenu(mContext);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);//设置滑动范围，TOUCHMODE_FULLSCREEN是任意位置都可划出
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);

        slidingMenu.setBehindScrollScale(0.5f);
        //为侧滑菜单设置布局
        slidingMenu.setMenu(R.layout.layout_customer_detail_choice);
        RecyclerView recyclerView = new RecyclerView(this);
        slidingMenu.setSelectedView(recyclerView);
        // Attaches the menu to the activity's content so that swiping anywhere on the screen can
        // open it.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = slidingMenu.getMenu();
        time_title = view.findViewById(R.id.time_title);
        time_title.setText("交易日期");
        customer_name = view.findViewById(R.id.customer_name);
        change_month = view.findViewById(R.id.change_month);
        change_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom-month chip shares dateType -1 with the custom-range chip; only the
                // month picker is shown, so only monthDateStr can be filled.
                topTimeType = -1;
                changeBg2(R.id.change_month);
            }
        });
        month_time_layout = view.findViewById(R.id.month_time_layout);
        month_time_begin = view.findViewById(R.id.month_time_begin);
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
                // Marks the start field as the target before opening the shared day dialog.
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
        // Sets the starting highlight and hides both custom inputs. It must come after every chip
        // and layout is found, because changeBg2 touches all of them.
        changeBg2(R.id.today);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu and reloads from page 1 in replace mode with the chosen filters.
                slidingMenu.toggle();
                indexPage = 1;
                getDataType = 0;
                requestInFo();
            }
        });
    }

    /**
     * A year and month picker for the custom-month filter; the day wheel is hidden. Confirming
     * writes monthDateStr and the label, and nothing is sent until the menu's confirm button is
     * pressed.
     */
    private void showMonthDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its window content is replaced, so the AlertDialog has
        // already installed its own content and the picker layout overrides it.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        // -1 for both sizes is MATCH_PARENT, so the picker fills the screen.
        window.setLayout(-1, -1);
        window.setWindowAnimations(R.style.AnimBottom);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        wheelView_year = window.findViewById(R.id.year);
        initYear();
        wheelView_month = window.findViewById(R.id.month);
        wheelView_day = window.findViewById(R.id.day);
        wheelView_day.setVisibility(View.GONE);
        wheelView_month.addScrollingListener(new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
            }
        });
        initMonth();


        // Wheel positions count from 1950, the first value of the year adapter. For example, the
        // year 2024 is item 74, and April (month 4) is item 3.
        wheelView_year.setCurrentItem(year - 1950);
        wheelView_month.setCurrentItem(month - 1);

        wheelView_year.setVisibleItems(7);
        wheelView_month.setVisibleItems(7);

        final Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The month is zero-padded by hand: item 2 gives "3", which becomes "03", and with
                // year item 74 this produces "2024-03".
                String monthStr = "" + (wheelView_month.getCurrentItem() + 1);
                if (monthStr.length() <= 1) {
                    monthStr = "0" + monthStr;
                }
                monthDateStr = (wheelView_year.getCurrentItem() + 1950) + "-" + monthStr;
                month_time_begin.setText((wheelView_year.getCurrentItem() + 1950) + "-" + monthStr);
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        // A touch on the empty area around the picker cancels the dialog. Returning false lets the
        // touch continue to other handlers.
        LinearLayout linearLayout_null = window.findViewById(R.id.view_none);
        linearLayout_null.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * Clears the picked dates and their labels and returns to the today filter. The search text in
     * customer_name is kept.
     */
    public void cleanData() {
        dayDateStr = "";
        dayDateStr2 = "";
        monthDateStr = "";
        month_time_begin.setText("");
        time_begin.setText("");
        time_end.setText("");
        topTimeType = 1;
        changeBg2(R.id.today);
    }

    /**
     * Highlights the chosen chip with bg_corner_time and white text and resets the other chips to
     * bg_corner9 with black text. The range inputs are shown only for change and the month input
     * only for change_month. Every case clears all three date strings, so switching chips drops
     * any dates picked before. topTimeType is not set here; each caller sets it first.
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
                month_time_layout.setVisibility(View.VISIBLE);
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also sends the first load, since onResume follows onCreate; like a refresh, it reloads
        // from page 1 in replace mode.
        indexPage = 1;
        // getDataType 0 makes handleResult finish the refresh spinner and replace allList.
        getDataType = 0;
        requestInFo();
    }

    /**
     * 请求 数据
     */
    private void requestInFo() {

        // The filter fields are serialised into one JSON string sent as the single form field
        // "requestData".
        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> content = new HashMap<String, String>();

        content.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        content.put("mobilePhone", BuildConfig.getSharedPreferences("login_agentnum"));
        // Empty strings are sent for filters that are not in use, for example both dates when a
        // preset chip is active.
        content.put("startDate", dayDateStr);
        content.put("endDate", dayDateStr2);
        content.put("month", monthDateStr);
        content.put("dateType", topTimeType + "");
        // The merchant or phone search text, trimmed, or an empty string when blank.
        content.put("mercOrMobile", customer_name.getText().toString().trim());

        content.put("posType", posType);
        content.put("pageNum", "" + indexPage);
        content.put("pageSize", pageSize + "");
        map.put("requestData", MyGson.toJson(content));
        // Each call starts a new task. mHandler receives its progress and message events, and the
        // result is handled in handleResult.
        new NetContent(mHandler, map).execute("PmsMyMercTeamAndEarningsV3Action/serarchMerchantTransDetailsV3.action");
    }

    /**
     * Posts the request on the background side of NetAsyncTask and keeps the raw response in
     * result for handleResult. It reads and writes the activity's indexPage, getDataType and
     * allList.
     */
    private class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler mHandle, Map<String, String> params) {
            super(mHandle);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... param) throws Exception {
            // 执行网络操作
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, param[0], mParams);
            // Reports "0" when a body came back and "1" when it did not; the body itself stays in
            // result.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {

            // Stops whichever spinner started this request, so the refresh and load-more gestures
            // are released even when the request fails.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
            // A null or empty body rolls back the page on load-more and leaves the current list
            // showing. On a refresh it shows the empty state.
            if (result != null && !"".equals(result)) {
                TransDTO transDTO = MyGson.fromJson(mContext, result, TransDTO.class);
                // A body that cannot be parsed is handled like a failed page: the page is rolled
                // back on load-more and the empty state is shown.
                if (transDTO == null) {
                    if (getDataType == 1) {
                        --indexPage;
                    }
                    common_listView_show.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    return;
                }
                // A retCode of 0 means success; any other value is handled by the else branch,
                // which shows the server's message.
                if (transDTO.getRetCode() == 0) {
                    tv_trade_date.setText(transDTO.getDateRange());
                    // A missing or blank total is shown as "0.00".
                    if (transDTO.getTotalTransSum() != null && !"".equals(transDTO.getTotalTransSum())) {
                        tv_trade_sum.setText(transDTO.getTotalTransSum());
                    } else {
                        tv_trade_sum.setText("0.00");
                    }

                    // The title grid is rebuilt on every response that has titles, one column per
                    // title; for example, 4 titles give 4 columns. Without titles the previous
                    // grid stays.
                    titleList = transDTO.getShowTitle();
                    if (titleList != null && titleList.size() > 0) {
                        gridView.setNumColumns(titleList.size());
                        titleAdapter = new TitleAdapter(mContext, titleList);
                        gridView.setAdapter(titleAdapter);
                    }

                    // A missing row list is treated as empty, so the branches below need no null
                    // checks.
                    listBeans = transDTO.getMyMercDetailsList();
                    if (listBeans == null) {
                        listBeans = new ArrayList<>();
                    }
                    // A refresh replaces every row. A load-more appends the page, and an empty
                    // page only shows the no-more-data toast.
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

                    // Visibility follows the accumulated rows, not just this page, so an empty
                    // load-more page keeps the earlier rows on screen.
                    if (allList.size() > 0) {
                        rl_empty.setVisibility(View.GONE);
                        if (adapter == null) {
                            adapter = new MerchantTransDetailAdapter(mContext, allList);
                            common_listView_show.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        common_listView_show.setVisibility(View.VISIBLE);
                    } else {
                        common_listView_show.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a server error during load-more, the page number is rolled back so the
                    // same page is requested again.
                    if (getDataType == 1) {
                        --indexPage;
                    }
                    common_listView_show.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    AppToast.showLongText(mContext, transDTO.getRetMessage());
                }
            } else if (getDataType == 1) {
                --indexPage;
            } else {
                common_listView_show.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * A year, month and day picker for the custom range, writing the start or end date according
     * to timeType. It uses the same dialog pattern as showMonthDialog.
     */
    private void showDateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(-1, -1);
        window.setWindowAnimations(R.style.AnimBottom);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        wheelView_year = window.findViewById(R.id.year);
        initYear();
        wheelView_month = window.findViewById(R.id.month);
        // One listener is shared by the year and month wheels, so changing either resizes the day
        // wheel to the new month length.
        OnWheelDateScrollListener dayCountListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // The day count is rebuilt when the month or year wheel stops; for
                // example February 2024 gives 29 days.
                initDay(wheelView_year.getCurrentItem() + 1950, wheelView_month.getCurrentItem() + 1);
            }
        };
        wheelView_month.addScrollingListener(dayCountListener);
        wheelView_year.addScrollingListener(dayCountListener);
        initMonth();
        wheelView_day = window.findViewById(R.id.day);
        if (isDay) {
            wheelView_day.setVisibility(View.VISIBLE);
        } else {
            wheelView_day.setVisibility(View.GONE);
        }

        // The day adapter is sized for the current month before the day is selected. For example,
        // on the 31st the wheel must already have 31 entries for item 30 to exist.
        initDay(year, month);
        wheelView_year.setCurrentItem(year - 1950);
        wheelView_month.setCurrentItem(month - 1);
        wheelView_day.setCurrentItem(day - 1);
        wheelView_year.setVisibleItems(7);
        wheelView_month.setVisibleItems(7);
        wheelView_day.setVisibleItems(7);

        final Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The month is padded here; the day is padded below. For example, day item 8 gives
                // 9 and becomes "-09", while item 14 gives "-15". This yields strings such as
                // 2024-03-09.
                String monthStr = "" + (wheelView_month.getCurrentItem() + 1);
                if (monthStr.length() <= 1) {
                    monthStr = "0" + monthStr;
                }
                int daySatr = wheelView_day.getCurrentItem() + 1;
                if (daySatr >= 10) {
                    // timeType, set by the start or end label that opened the dialog, decides
                    // whether the start or the end string and label are written.
                    if (timeType == 0) {
                        dayDateStr = (wheelView_year.getCurrentItem() + 1950) + "-" + monthStr + "-" + daySatr;
                        time_begin.setText((wheelView_year.getCurrentItem() + 1950) + "-" + monthStr + "-" + daySatr);
                    } else {
                        dayDateStr2 = (wheelView_year.getCurrentItem() + 1950) + "-" + monthStr + "-" + daySatr;
                        time_end.setText((wheelView_year.getCurrentItem() + 1950) + "-" + monthStr + "-" + daySatr);
                    }
                } else {
                    if (timeType == 0) {
                        dayDateStr = (wheelView_year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + daySatr;
                        time_begin.setText((wheelView_year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + daySatr);

                    } else {
                        dayDateStr2 = (wheelView_year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + daySatr;
                        time_end.setText((wheelView_year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + daySatr);

                    }
                }
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        LinearLayout linearLayout_null = window.findViewById(R.id.view_none);
        linearLayout_null.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * Years 1950 to 2050 on a wrapping wheel. Its first value, 1950, is why every caller adds or
     * subtracts 1950 when converting between a year and a wheel index.
     */
    private void initYear() {
        NumericWheelDateAdapter numericWheelAdapter1 = new NumericWheelDateAdapter(this, 1950, 2050);
        numericWheelAdapter1.setLabel(" 年");

        wheelView_year.setViewAdapter(numericWheelAdapter1);
        wheelView_year.setCyclic(true);
    }

    /**
     * Months 1 to 12, shown two digits wide, for example 03; item index = month - 1.
     */
    private void initMonth() {
        NumericWheelDateAdapter numericWheelAdapter2 = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" 月");
        wheelView_month.setViewAdapter(numericWheelAdapter2);
        wheelView_month.setCyclic(true);
    }

    /**
     * Rebuilds the day wheel with 1 to getDay(year, month) entries; arg1 is the year and arg2 is
     * the month, 1 to 12.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel(" 日");
        wheelView_day.setViewAdapter(numericWheelAdapter);
        wheelView_day.setCyclic(true);
    }

    /**
     * Counts the days in a month. A year divisible by 4 gives February 29 days, for example 2024
     * gives 29 and 2023 gives 28. Across the wheel's 1950 to 2050 range this agrees with the
     * calendar, since 2000 is a leap year. Months 1, 3, 5, 7, 8, 10 and 12 have 31 days and all
     * other months 30.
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
     * Replaced with a new adapter each time a response carries titles.
     */
    private TitleAdapter titleAdapter;

    /**
     * Given to every NetContent; it acts on three message ids. ui_show_text shows a long toast
     * built from arg1, and ui_show_dialog and ui_dismiss_dialog show and hide the shared HProgress
     * indicator.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    // The toast and the progress indicator are skipped when mContext is null.
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
            }
        }
    };
}
