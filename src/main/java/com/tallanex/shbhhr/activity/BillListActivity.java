/*
 * Shows a paged list of bill records and a summary amount for one of two query modes (type 1 or
 * type 2), with a sliding filter menu for time range and bill type. onCreate binds the views,
 * builds the sliding menu, wires pull-to-refresh and load-more, then issues the list request and
 * the bill-type request. Filter choices are held in fields and read by request() on every call.
 * The paging fields pageNum and getDataType decide whether NetContent.handleResult replaces or
 * extends allList. init() must run before cleanData() or changeBg2(), because both touch views
 * that exist only inside the sliding menu.
 */
package com.tallanex.shbhhr.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.BillListAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BillListDTO;
import com.tallanex.shbhhr.jsondto.BillTypeDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.shbhhr.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 账单列表页
public class BillListActivity extends BaseActivity {

    /**
     * The activity itself, used for dialogs, toasts, intents, the adapter and JSON parsing; the
     * handler checks it for null before showing progress or toasts.
     */
    private Context mContext = BillListActivity.this;

    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day;

    @BindView(R.id.tv_trade_mounth)
    TextView tv_trade_month;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.common_listView_show)
    ListView common_listView_show;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    /**
     * Created once, on the first result that has rows. Later results change allList in place and
     * call notifyDataSetChanged rather than building a new adapter.
     */
    private BillListAdapter adapter;

    /**
     * Built in init(); the filter panel views below are looked up from its menu view.
     */
    private SlidingMenu slidingMenu;

    /**
     * 当前数据类型
     * 1、日收益
     * 2、月提现
     */
    private int type = 1;

    /**
     * 顶部时间类型
     * 1、今天
     * 2、昨天
     * 3、本月
     * 4、总收益
     */
    private int topTimeType = 3;

    /**
     * This field and the ones that follow it, down to sure, live in the sliding menu layout rather
     * than the activity layout. They are found with findViewById in init() rather than bound by
     * ButterKnife, and they stay null until init() has run.
     */
    TextView time_title;

    TextView service_title;

    TextView change_month;

    RelativeLayout month_time_layout;

    TextView month_time_begin;

    TextView time_begin;

    TextView time_end;

    TextView today;

    TextView yesterday;

    TextView monthTextView;

    TextView total;

    TextView change;

    RelativeLayout time_layout;

    TextView bill_type;

    TextView sure;

    /**
     * 年、月、日选择器
     */
    private WheelDataView year, month, day;

    /**
     * 时间类型：0->开始时间；1->结束时间
     */
    private int timeType;

    /**
     * 日时间选择的开始、结束时间
     */
    private String dayDateStr = "", dayDateStr2 = "";

    /**
     * 月时间的开始
     */
    private String monthDateStr = "";

    /**
     * 类型选择
     */
    private String billType = "";
    /**
     * Options for the bill-type picker. NetContent2 replaces it when the type request succeeds;
     * until then it is empty and the picker has no options.
     */
    private List<String> billTypeList = new ArrayList<>();

    /**
     * Page numbers start at 1. Load-more increments this before requesting, and handleResult rolls
     * it back when that page fails.
     */
    private int pageNum = 1;                   // 当前页码
    private int pageSize = 10;           // 每页数目
    /**
     * Read in handleResult to pick which refresh spinner to stop and whether the new page replaces
     * allList or is appended to it.
     */
    private int getDataType = 0;         // 0：刷新；1：加载更多

    /**
     * Holds only the page from the latest response; allList accumulates every page shown and is
     * what list positions index into.
     */
    private List<BillListDTO.BillListBean> list = new ArrayList<>();

    private List<BillListDTO.BillListBean> allList = new ArrayList<>();

    /**
     * init() comes first because the refresh and click wiring, and later cleanData(), rely on the
     * menu views it creates. The two requests are then issued one after the other without waiting:
     * the first for the list and the second for the bill-type options.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);

        ButterKnife.bind(this);

        InitApplication.getInstance().addActivity(this);

        init();

        initRefresh();

        initListClick();

        request();  // 请求账单列表数据
        request2();  // 请求类型选择数据
    }

    /**
     * 初始化刷新控件加载更多
     */
    public void initRefresh() {
        // A fresh list is assigned before any response arrives, so the adapter created later wraps
        // this instance. Reassigning allList after the adapter exists would detach the list the
        // adapter shows.
        allList = new ArrayList<>();
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1 in replace mode. The current filters
                // are kept, because only cleanData() clears them.
                pageNum = 1;
                getDataType = 0;   // 刷新
                request();
            }
        });

        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request so that request() sends the next
                // page. For example, after page 2 is shown, pageNum becomes 3; if page 3 fails,
                // handleResult brings it back to 2.
                getDataType = 1;  // 加载更多
                pageNum++;
                request();
            }
        });
    }

    /**
     * 显示月份对话框
     */
    private void showMonthDialog() {
        // Reuses the shared year, month and day wheel fields for a year-and-month picker. The day
        // wheel is hidden, and confirming writes a "yyyy-MM" string into monthDateStr.
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(BillListActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The dialog fills the window; its visible picker area comes from datepicker_layout, and
        // the view_none area below acts as a tap-to-dismiss backdrop.
        window.setWindowAnimations(R.style.AnimBottom);

        //默认选择现在的时间
        Calendar rightNow = Calendar.getInstance();
        int currentYear = rightNow.get(Calendar.YEAR);
        int currentMonth = rightNow.get(Calendar.MONTH) + 1;

        // The wheel fields are reassigned on every dialog, so they always point at the wheels of
        // the most recently opened dialog.
        year = window.findViewById(R.id.year);
        initYear();

        month = window.findViewById(R.id.month);
        day = window.findViewById(R.id.day);
        day.setVisibility(View.GONE);

        // The listener here has empty callbacks because month length matters only when a day wheel
        // is shown, as in showDateDialog.
        month.addScrollingListener(new OnWheelDateScrollListener() {
            @Override
            public void onScrollingFinished(WheelDataView wheel) {
            }

            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }
        });
        initMonth();

        // 设置当前时间
        year.setCurrentItem(currentYear - 1950);
        // Wheel indexes are offsets: year index equals year minus 1950, and month index equals
        // month minus 1. For example, March 2024 selects year item 74 and month item 2.
        month.setCurrentItem(currentMonth - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);

        // 确定
        set.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The month is padded to two digits, and the year is rebuilt by adding back the
                // 1950 offset. For example, items 74 and 2 give "3", then "03", then "2024-03".
                String monthStr = (month.getCurrentItem() + 1) + "";
                if (monthStr.length() <= 1) {
                    monthStr = "0" + monthStr;
                }
                // Both the query field and the label get the same string. Only monthDateStr is
                // sent, as queryMonth.
                monthDateStr = (year.getCurrentItem() + 1950) + "-" + monthStr;
                month_time_begin.setText((year.getCurrentItem() + 1950) + "-" + monthStr);
                dialog.cancel();  // 隐藏对话框
            }
        });

        // 取消
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel(); // 隐藏对话框
            }
        });

        LinearLayout layoutNone = window.findViewById(R.id.view_none);
        // Any touch on the backdrop area dismisses the dialog without changing the selection. The
        // listener returns false, so the touch is not consumed.
        layoutNone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel(); // 隐藏对话框
                return false;
            }
        });
    }

    /**
     * 结束本界面
     */
    @OnClick({R.id.back_btn})
    public void finishThis() {
        BillListActivity.this.finish();
    }

    /**
     * 开启侧滑菜单
     */
    @OnClick({R.id.image_choice})
    public void showChoice() {
        // 先清空数据
        cleanData();
        // cleanData() runs just before this, so each time the menu opens it starts from the
        // default this-month chip, with no dates and no bill type. The list is not reloaded until
        // sure is tapped.
        slidingMenu.showMenu();
    }

    /**
     * 按日查询数据
     */
    @OnClick({R.id.tv_trade_day})
    public void getDayDate(View view) {
        // Switches to query type 1, resets paging to a fresh first page, and clears filters. It
        // then reloads both the bill-type options, whose request depends on queryType, and the
        // list.
        time_title.setText("收益日期");
        service_title.setText("入账类型");
        type = 1;
        getDataType = 0;
        pageNum = 1;
        changeBg(view.getId());
        top_title.setText("当前入账金额:");
        cleanData();

        request2(); // 请求类型选择数据
        request();
    }

    /**
     * 按月查询数据
     */
    @OnClick({R.id.tv_trade_mounth})
    public void getMonthDate(View view) {
        // Same as getDayDate but for query type 2. In this mode the list items become clickable,
        // through initListClick.
        time_title.setText("提现日期");
        service_title.setText("提现类型");
        type = 2;
        getDataType = 0;
        pageNum = 1;
        changeBg(view.getId());
        top_title.setText("当前成功提现金额:");
        cleanData();

        request2(); // 请求类型选择数据
        request();
    }

    /**
     * 按日、月切换背景
     */
    private void changeBg(int viewId) {
        // Gives the two mode tabs opposite looks: the selected tab gets the white background and
        // title-coloured text, and the other tab gets the blue background and white text.
        switch (viewId) {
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
            default:
                break;
        }
    }

    /**
     * 列表item的点击事件
     */
    public void initListClick() {
        // Clicks do something only in type 2. The position indexes allList, the same list the
        // adapter was given, and that row's order number is passed to BillDetailActivity under
        // "orderNum".
        common_listView_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 2) {
                    Intent i = new Intent(mContext, BillDetailActivity.class);
                    i.putExtra("orderNum", allList.get(position).getOrdernum());
                    startActivity(i);
                }
            }
        });
    }

    /**
     * 初始化侧滑界面
     */
    public void init() {
        // The menu slides in from the left. It can be dragged open only from the screen margin,
        // and it stops at the behind offset, leaving part of the content visible.
        slidingMenu = new SlidingMenu(mContext);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_bill_list_choice);
        RecyclerView rv = new RecyclerView(this);
        slidingMenu.setSelectedView(rv);
        // SLIDING_WINDOW attaches the menu to the whole window, so the activity content, title bar
        // included, slides with it.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        View view = slidingMenu.getMenu();

        time_title = view.findViewById(R.id.time_title);
        service_title = view.findViewById(R.id.service_title);
        change_month = view.findViewById(R.id.change_month);
        change_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the custom-month chip sets topTimeType to -1, which request() sends as
                // timeCode "-1" together with queryMonth. changeBg2 clears every date string, so a
                // month must be picked after choosing this chip.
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
                // timeType tells the shared date dialog which field to fill on confirm: 0 writes
                // dayDateStr and time_begin, and 1 writes dayDateStr2 and time_end.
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
                // The preset chips set topTimeType to the codes listed on that field: 1 today, 2
                // yesterday, 3 this month and 4 total.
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
                // The custom day-range chip also uses -1; in this case the range is carried by
                // startTime and endTime instead of queryMonth.
                topTimeType = -1;
                changeBg2(R.id.change);
            }
        });
        time_layout = view.findViewById(R.id.time_layout);

        // sure commits the filters: it closes the menu and reloads from page 1 in replace mode,
        // using whatever filter fields are set at that moment.
        sure = view.findViewById(R.id.sure);
        bill_type = view.findViewById(R.id.bill_type);
        bill_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initRanger(); // 账单类型选择器
            }
        });

        // 确定的点击事件，处理确定时间的时间选择器
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is open when sure can be tapped, so toggle() closes it.
                slidingMenu.toggle();

                // 开始请求查询条件展示数据
                getDataType = 0;
                pageNum = 1;
                request();
            }
        });
    }

    /**
     * 账单类型选择器
     */
    public void initRanger() {
        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            // options1 is the index of the chosen row in billTypeList. The guard keeps an empty or
            // null list from being indexed.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (billTypeList != null && billTypeList.size() > 0) {
                    bill_type.setText(billTypeList.get(options1));
                    billType = billTypeList.get(options1);
                }
            }
        }).setTitleText("选择账单类型").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).
                setSubmitColor(getResources().getColor(R.color.app_title)).setCancelColor(getResources().getColor(R.color.app_title)).build();

        // Without data the picker is shown with no options, and confirming leaves billType
        // unchanged because of the guard above.
        if (billTypeList != null && billTypeList.size() > 0) {
            pvOptions.setPicker(billTypeList);//添加数据源
        }

        pvOptions.show();
    }

    /**
     * 清理数据
     */
    public void cleanData() {
        // Resets every filter field and its label, then reselects the this-month chip, which also
        // hides both custom range layouts. The query type field is not touched. It uses menu
        // views, so it must not run before init().
        dayDateStr = "";
        dayDateStr2 = "";
        monthDateStr = "";
        billType = "";
        month_time_begin.setText("");
        time_begin.setText("");
        time_end.setText("");
        bill_type.setText("");
        topTimeType = 3;
        changeBg2(R.id.month);
    }

    /**
     * 切换背景
     */
    private void changeBg2(int viewId) {
        // Highlights exactly one of the six chips and sets all the others back to the plain look.
        // The begin/end layout is visible only for change, and the month layout only for
        // change_month. Every case also clears dayDateStr, dayDateStr2 and monthDateStr, so dates
        // picked under an earlier chip are not sent with the new one.
        switch (viewId) {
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
                // Only the custom day-range chip reveals the begin and end date pickers.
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
                // Only the custom-month chip reveals the month picker.
                month_time_layout.setVisibility(View.VISIBLE);
                dayDateStr2 = "";
                dayDateStr = "";
                monthDateStr = "";
                break;

            default:
                break;
        }
    }

    /**
     * 显示日期对话框
     */
    private void showDateDialog() {
        // Same full-screen picker as showMonthDialog, but with the day wheel shown. On confirm it
        // writes a "yyyy-MM-dd" string into the begin or end field, chosen by timeType.
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        window.setWindowAnimations(R.style.AnimBottom);

        //默认选择现在的时间
        Calendar rightNow = Calendar.getInstance();
        int currentYear = rightNow.get(Calendar.YEAR);
        int currentMonth = rightNow.get(Calendar.MONTH) + 1;
        int currentDay = rightNow.get(Calendar.DAY_OF_MONTH);

        year = window.findViewById(R.id.year);
        initYear();

        month = window.findViewById(R.id.month);
        // A single listener is shared by the month and year wheels, because the day count depends
        // on both. February has 29 days only in some years.
        OnWheelDateScrollListener dayCountListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // Rebuilds the day wheel when the month or the year wheel stops, so its length fits
                // the chosen month.
                initDay((year.getCurrentItem() + 1950), (month.getCurrentItem() + 1));
            }

            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }
        };
        month.addScrollingListener(dayCountListener);
        year.addScrollingListener(dayCountListener);
        initMonth();

        day = window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        // The day wheel is built for the current month before it is positioned. On the 31st of a
        // 31-day month, item 30 therefore exists.
        initDay(currentYear, currentMonth);

        // 设置当前时间
        year.setCurrentItem(currentYear - 1950);
        month.setCurrentItem(currentMonth - 1);
        // The day index is the day minus 1; for example, the 5th is item 4.
        day.setCurrentItem(currentDay - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);

        // 确定
        set.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The month is padded the same way as in showMonthDialog.
                String monthStr = (month.getCurrentItem() + 1) + "";
                if (monthStr.length() <= 1) {
                    monthStr = "0" + monthStr;
                }

                // The day is padded by this branch rather than by a format string. For example,
                // year item 74, month item 2 and day item 4 give "2024-03-05", while day item 11
                // gives "2024-03-12".
                int dayCurrentItem = day.getCurrentItem() + 1;
                if (dayCurrentItem >= 10) {
                    // timeType, set by whichever label opened the dialog, decides whether the
                    // begin or the end date and label are written.
                    if (timeType == 0) {
                        dayDateStr = (year.getCurrentItem() + 1950) + "-" + monthStr + "-" + dayCurrentItem;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + monthStr + "-" + dayCurrentItem);
                    } else {
                        dayDateStr2 = (year.getCurrentItem() + 1950) + "-" + monthStr + "-" + dayCurrentItem;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + monthStr + "-" + dayCurrentItem);
                    }
                } else {
                    if (timeType == 0) {
                        dayDateStr = (year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + dayCurrentItem;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + dayCurrentItem);
                    } else {
                        dayDateStr2 = (year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + dayCurrentItem;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + monthStr + "-0" + dayCurrentItem);
                    }
                }
                dialog.cancel();  // 隐藏对话框
            }
        });

        // 取消
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel(); // 隐藏对话框
            }
        });

        LinearLayout layoutNone = window.findViewById(R.id.view_none);
        layoutNone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel(); // 隐藏对话框
                return false;
            }
        });
    }

    /**
     * 设置年份
     */
    private void initYear() {
        // The year wheel starts at 1950, which is why every year index elsewhere adds or subtracts
        // 1950. Cyclic mode lets the wheel wrap from its last year to its first.
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        numericWheelAdapter.setLabel(" 年");

        year.setViewAdapter(numericWheelAdapter);
        year.setCyclic(true);
    }

    /**
     * 设置月份
     */
    private void initMonth() {
        // Months are shown two-digit through "%02d", but the wheel index is still used as month
        // minus 1.
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        numericWheelAdapter.setLabel(" 月");

        month.setViewAdapter(numericWheelAdapter);
        month.setCyclic(true);
    }

    /**
     * 设置日期
     */
    private void initDay(int arg1, int arg2) {
        // The wheel length comes from getDay. The adapter is replaced each time, so the wheel's
        // item count matches the chosen month.
        NumericWheelDateAdapter numericWheelAdapter = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel(" 日");

        day.setViewAdapter(numericWheelAdapter);
        day.setCyclic(true);
    }

    /**
     * 根据年/月获取当前月的天数
     */
    private int getDay(int year, int month) {
        // Returns 31 for months 1, 3, 5, 7, 8, 10 and 12, and 30 for every other month except 2.
        // February gets 29 when the year is divisible by 4 and 28 otherwise. For example, (2024,
        // 2) gives 29, (2023, 2) gives 28 and (2024, 4) gives 30.
        int dayNum;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 10:
            case 12:
            case 7:
            case 8:
                dayNum = 31;
                break;
            case 2:
                int year1 = year % 4;
                if (year1 == 0) {
                    dayNum = 29;
                } else {
                    dayNum = 28;
                }
                break;
            default:
                dayNum = 30;
                break;
        }
        return dayNum;
    }

    /**
     * 获取账单列表数据
     */
    private void request() {
        // Sends every filter on each call; any unset filter goes as an empty string, never as a
        // missing key. The map is serialised to JSON and posted as the single requestData
        // parameter.
        Map<String, String> params = new HashMap<>();
        Map<String, String> contentMap = new HashMap<>();
        // The agent number is read through BuildConfig.getSharedPreferences under the key
        // "agent_name".
        contentMap.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));

        // 分页数
        contentMap.put("pageNum", pageNum + "");
        contentMap.put("pageSize", pageSize + "");

        contentMap.put("startTime", dayDateStr);
        contentMap.put("endTime", dayDateStr2);
        contentMap.put("profitNo", billType);
        // timeCode carries topTimeType: 1 to 4 for the presets or -1 for a custom range, and
        // queryType carries the list mode, 1 or 2.
        contentMap.put("timeCode", topTimeType + "");
        contentMap.put("queryType", type + "");
        contentMap.put("queryMonth", monthDateStr);

        params.put("requestData", MyGson.toJson(contentMap));

        // A new NetContent is created for every call, and its result is handled in
        // NetContent.handleResult.
        NetContent mNetContent = new NetContent(mHandler, params);
        String url = "CashProfitAction/selectProfitDeatils.action";
        mNetContent.execute(url);
    }

    /**
     * 获取账单类型选择数据
     */
    private void request2() {
        // Asks only for the bill-type options that belong to the current queryType, so it is
        // re-run whenever the mode tab changes.
        Map<String, String> params = new HashMap<>();
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("queryType", type + "");

        params.put("requestData", MyGson.toJson(contentMap));

        NetContent2 mNetContent = new NetContent2(mHandler, params);
        String url = "CashProfitAction/selectProfitNoList.action";
        mNetContent.execute(url);
    }

    /**
     * Messages with these ids show or hide a progress indicator or show a long toast. For
     * ui_show_text, the toast argument is taken from msg.arg1.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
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
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs the list request. handleNetworkProcess stores the raw response in result, and
     * handleResult turns it into the amount label and list rows, or falls back on failure.
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;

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
            // The response is kept in a field so that handleResult, which takes no arguments, can
            // read it. The returned status is "1" for a null response and "0" otherwise.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }

        @Override
        protected void handleResult() {

            // Stops whichever spinner started this request: the refresh header in replace mode, or
            // the load-more footer in append mode.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }

            if (result != null && !"".equals(result)) {
                BillListDTO dto = MyGson.fromJson(mContext, result, BillListDTO.class);
                if (dto != null) {
                    // A retCode of 0 is treated as success; any other code shows the server's
                    // retMessage.
                    if (dto.getRetCode() == 0) {
                        // Type 1 shows the amount field and type 2 shows the withdrawal amount;
                        // both get the "元" suffix.
                        if (type == 1) {
                            money.setText(dto.getAmount() + "元");
                        } else {
                            money.setText(dto.getWithdrawalAmount() + "元");
                        }

                        list = dto.getBillList();
                        // A missing bill list is treated as an empty page, so the later steps
                        // never see null.
                        if (list == null) {
                            list = new ArrayList<>();
                        }

                        // Replace mode swaps the whole contents of allList. Append mode adds the
                        // page only when it has rows, and otherwise shows a no-more-data toast.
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

                        // The empty placeholder and the list are shown exclusively. This depends
                        // on allList, not on the latest page, so an empty extra page keeps the
                        // rows already shown.
                        if (allList.size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            if (adapter == null) {
                                adapter = new BillListAdapter(mContext, allList);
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
                        // On a failed load-more, pageNum is rolled back so the same page is
                        // requested again next time. On a failed refresh, the list is hidden and
                        // the empty view is shown.
                        if (getDataType == 1) {
                            pageNum--;
                        } else {
                            common_listView_show.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                } else if (getDataType == 1) {
                    pageNum--;
                } else {
                    common_listView_show.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }
            } else if (getDataType == 1) {
                pageNum--;
            } else {
                common_listView_show.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs the bill-type options request. On success it replaces billTypeList; otherwise it leaves
     * the previous list in place.
     */
    public class NetContent2 extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                BillTypeDTO dto = MyGson.fromJson(mContext, result, BillTypeDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        // The new list may be null, which initRanger tolerates through its null
                        // check before reading or showing the options.
                        billTypeList = dto.getProfitNos();
                    }
                }
            }
        }
    }
}
