/*
 * Shows a paged list of profit-sharing records for the agent stored under agent_name: either
 * credited income (type 1) or successful withdrawals (type 2), with the matching total in money. A
 * right-side SlidingMenu holds the filters. These are a quick period chip (topTimeType), an
 * optional custom date range or month picked through wheel dialogs, and a bill type chosen from a
 * list that request2 fetches. Filter state lives in activity fields: request reads them when
 * called, and NetContent writes each page into allList, using pageNum and getDataType to tell a
 * refresh from a load-more. Switching type or opening the filter panel resets the filters through
 * cleanData; besides the first load in onCreate, a new list request is sent only by the sure
 * button, the type switch and the refresh and load-more gestures.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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

/**
 * 分润明细
 */

public class DividendDetailActivity extends BaseActivity {
    //其他选择
    TextView time_title;                   //时间标题
    /**
     * time_title and service_title are relabelled by getDayDate and getMonthDate, so the same
     * filter panel serves both income and withdrawal queries.
     */
    TextView service_title;                //业务类型标题
    /**
     * Shows the month picked in showMonthDialog as yyyy-MM; cleanData empties it.
     */
    TextView month_time_begin;             //月份
    RelativeLayout month_time_layout;      //月份选择布局
    /**
     * time_begin and time_end show the dates picked in showDateDialog; timeType decides which of
     * the two a confirm writes.
     */
    TextView time_begin;                   //开始时间
    TextView time_end;                     //结束时间
    /**
     * Shows the same bill type string that initRanger stores in billType.
     */
    TextView bill_type;                    //账单类型
    /**
     * today, yesterday, monthTextView, total, change and change_month are the period chips of the
     * filter panel; changeBg2 highlights one of them and resets the other five to the plain style.
     */
    TextView today;
    TextView yesterday;
    TextView monthTextView;
    TextView total;
    TextView change;
    TextView change_month;
    /**
     * Applies the panel's filters: it closes the menu and reloads page 1.
     */
    TextView sure;
    RelativeLayout time_layout;            //时间layout

    //其他的布局
    TextView money;                        //金额
    /**
     * top_title labels money, which NetContent fills on each successful response with amount for
     * type 1 or withdrawalAmount for type 2, suffixed with 元.
     */
    TextView top_title;                    //金额的标题
    /**
     * Shown instead of the list when a refresh returns nothing usable or an empty list.
     */
    RelativeLayout rl_empty;               //空白页面
    ListView common_listView_show;         //列表显示控件
    TextView tv_trade_day;                 //交易日
    TextView tv_trade_month;               //交易月

    /**
     * Built in init and attached to this activity; its menu layout holds every filter view that
     * init looks up.
     */
    private SlidingMenu slidingMenu;   //slidingmenu
    private Context mContext = this;
    private int type = 1;    //1 交易日     2 交易月
    /**
     * The value -1 is used for both the custom date range and the custom month; the chosen dates
     * then travel in startTime/endTime or in queryMonth.
     */
    private int topTimeType = 3;    //1 今天     2 昨天             3 本月             4 总计
    /**
     * Built as yyyy-MM-dd by showDateDialog, e.g. 2024-02-05; an empty string means no bound and
     * is sent as is.
     */
    private String dayDateStr = "";     //二级起始日期
    private String dayDateStr2 = "";     //二级结束日期
    /**
     * Built as yyyy-MM by showMonthDialog, e.g. 2024-03.
     */
    private String monthDateStr = "";     //月份日期
    /**
     * Sent as profitNo; it stays empty until a type is picked from billTypeList.
     */
    private String billType = "";     //账单类型
    /**
     * Filled by NetContent2 with the bill types for the current type; initRanger shows it in a
     * picker.
     */
    private List<String> billTypeList = new ArrayList<>();
    SmartRefreshLayout smart_refresh_layout;
    /**
     * 1-based page index sent with each list request. onLoadMore advances it before the request,
     * and NetContent steps it back when that page fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int getDataType = 0;     // 0---刷新    1---加载更多
    //数据显示list
    private List<BillListDTO.BillListBean> list = new ArrayList<>();
    /**
     * Accumulated rows shown by the list view and indexed by item clicks; a refresh clears and
     * refills it, and a load-more appends to it.
     */
    private List<BillListDTO.BillListBean> allList = new ArrayList<>();
    /**
     * Created on the first non-empty result, and after that only notified.
     */
    private BillListAdapter adapter;

    /**
     * Order matters here. init builds the sliding menu and finds the filter views that cleanData
     * and changeBg2 touch, and this must happen before any listener or request can fire. Both
     * requests then run at once: request loads page 1 with the default filters (type 1, this
     * month), and request2 loads the bill types for the picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dividend_detail);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);

        init();
        initRefresh();
        initListClick();

        request();
        request2();
    }

    /**
     * allList is replaced here, before the first request, so the adapter later built from it and
     * every later clear and addAll use this same instance.
     */
    public void initRefresh() {
        allList = new ArrayList<>();
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, and NetContent then replaces allList
                // rather than appending to it.
                pageNum = 1;
                getDataType = 0;
                request();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getDataType = 1;
                // Advanced before the request. If the page fails, NetContent decrements it, e.g. 3
                // back to 2, so the next load-more asks for page 3 again.
                pageNum++;
                request();
            }
        });
    }

    /**
     * Wheels of whichever picker dialog was opened last. Both showMonthDialog and showDateDialog
     * reassign these fields, and the confirm listeners read the fields when clicked.
     */
    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;
    /*显示月份的dialog*/
    private void showMonthDialog() {
        // Reuses the full-screen date picker layout so that only a year and month are chosen; the
        // result goes to monthDateStr and month_time_begin.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, which matches the month wheel's index directly: March gives
        // 2, which selects 03.
        int nowMonth = calendar.get(Calendar.MONTH);
        year = window.findViewById(R.id.year);
        initYear();

        month = window.findViewById(R.id.month);
        day = window.findViewById(R.id.day);
        // The layout is shared with showDateDialog, so the day wheel is hidden here and shown
        // again there.
        day.setVisibility(View.GONE);
        month.addScrollingListener(new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
            }
        });
        initMonth();
        // The wheel index is the year minus 1950 because initYear starts at 1950; for example,
        // 2024 selects index 74.
        year.setCurrentItem(nowYear - 1950);
        month.setCurrentItem(nowMonth);
        year.setVisibleItems(7);
        month.setVisibleItems(7);

        final Button set = window.findViewById(R.id.set);
        final Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0..11 maps to month 1..12, and single digits get a leading zero. For
                // example, month index 2 with year index 74 stores 2024-03.
                String currentMonth = (month.getCurrentItem() + 1) + "";

                if (currentMonth.length() <= 1) {
                    currentMonth = "0" + currentMonth;
                }

                monthDateStr = (year.getCurrentItem() + 1950) + "-" + currentMonth;
                month_time_begin.setText((year.getCurrentItem() + 1950) + "-" + (currentMonth));
                // Only the month text and monthDateStr change; nothing is requested until the
                // panel's sure button is tapped.
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Any touch on the view_none area closes the dialog without saving; returning false leaves
        // the event unconsumed.
        LinearLayout linearLayout = window.findViewById(R.id.view_none);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }


    public void finishThis() {
        finish();
    }

    /*显示右侧选择栏*/
    public void showChoice() {
        // Every opening of the panel resets all filters to this month with no bill type, so a
        // later refresh without pressing sure also uses these reset values.
        cleanData();
        slidingMenu.showMenu();
    }

    /*交易日*/
    public void getDayDate(View view) {
        // Switches to type 1 (income). It relabels the panel, restarts paging at page 1 as a
        // refresh, clears the filters, then reloads both the bill types for this type and the
        // list.
        time_title.setText("收益日期");
        service_title.setText("入账类型");

        type = 1;
        getDataType = 0;
        pageNum = 1;
        // changeBg restyles the buttons only for tv_trade_day or tv_trade_mounth; any other id
        // leaves them unchanged.
        changeBg(view.getId());

        top_title.setText("当前入账金额:");
        cleanData();
        request2();
        request();
    }

    /*交易月*/
    public void getMonthDate(View view) {
        // Same flow as getDayDate, but for type 2 (withdrawals); only type 2 rows open a detail
        // screen on click.
        time_title.setText("提现日期");
        service_title.setText("提现类型");

        type = 2;
        getDataType = 0;
        pageNum = 1;
        changeBg(view.getId());

        top_title.setText("当前成功提现金额:");
        cleanData();
        request2();
        request();
    }

    /*改变背景色*/
    private void changeBg(int viewId) {
        // The selected button gets the white drawable with app_title text, and the other button
        // gets the blue drawable with white text.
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
        }
    }

    /**
     * position indexes allList, the list the adapter shows. Taps do nothing for type 1; for type
     * 2, the row's order number is passed to DividendBillDetailActivity as orderNum.
     */
    public void initListClick() {
        common_listView_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 2) {
                    Intent intent = new Intent(mContext, DividendBillDetailActivity.class);
                    intent.putExtra("orderNum", allList.get(position).getOrdernum());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化
     */
    public void init() {
        // The menu opens from the right and can be dragged open from anywhere on the screen; its
        // shadow, offset and width come from dimension resources.
        slidingMenu = new SlidingMenu(mContext);
        slidingMenu.setMode(SlidingMenu.RIGHT);// 设置左右的Menu
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);// 设置要使用的滑动菜单
        slidingMenu.setShadowWidthRes(R.dimen.line_space10); // 设置阴影宽度
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);

        slidingMenu.setMenu(R.layout.layout_bill_list_choice);
        RecyclerView view = new RecyclerView(this);
        slidingMenu.setSelectedView(view);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        // All filter views below are looked up in the menu layout, not the activity layout.
        // monthTextView uses R.id.month, which the wheel dialogs also use for their month wheel,
        // but each lookup searches its own view tree.
        View sildingView = slidingMenu.getMenu();

        time_title = sildingView.findViewById(R.id.time_title);
        service_title = sildingView.findViewById(R.id.service_title);

        change_month = sildingView.findViewById(R.id.change_month);

        change_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Custom month: the month row becomes visible, and the month is then picked in
                // showMonthDialog.
                topTimeType = -1; //月份选择
                changeBg2(R.id.change_month);
            }
        });
        month_time_layout = sildingView.findViewById(R.id.month_time_layout);   //月份布局
        month_time_begin = sildingView.findViewById(R.id.month_time_begin);           //月份
        month_time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthDialog();
            }
        });
        time_begin = sildingView.findViewById(R.id.time_begin);           //开始时间
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeType tells the shared date dialog which field its confirm fills: 0 for
                // start, 1 for end.
                timeType = 0;
                showDateDialog();
            }
        });
        time_end = sildingView.findViewById(R.id.time_end);           //结束时间
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                showDateDialog();
            }
        });

        today = sildingView.findViewById(R.id.today);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 1; //今天
                changeBg2(R.id.today);
            }
        });

        yesterday = sildingView.findViewById(R.id.yesterday);
        yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 2; //昨天
                changeBg2(R.id.yesterday);
            }
        });

        monthTextView = sildingView.findViewById(R.id.month);
        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 3; //本月
                changeBg2(R.id.month);
            }
        });

        total = sildingView.findViewById(R.id.total);
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topTimeType = 4; //总计
                changeBg2(R.id.total);
            }
        });

        change = sildingView.findViewById(R.id.change);           //自定义
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Custom range: shows time_layout for the start and end dates; changeBg2 clears
                // any earlier dates first.
                topTimeType = -1; //自定义日期选择/
                changeBg2(R.id.change);
            }
        });
        time_layout = sildingView.findViewById(R.id.time_layout);
        sure = sildingView.findViewById(R.id.sure);
        bill_type = sildingView.findViewById(R.id.bill_type);  //账单类型
        bill_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRanger();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is open when sure is tapped, so toggle closes it.
                slidingMenu.toggle();

                getDataType = 0;
                pageNum = 1;

                // Uses the filters as they stand; the bill-type list is not reloaded here.
                request();
            }
        });
    }

    /**
     * 选择服务
     */
    public void initRanger() {

        // A new single-column picker is built on every tap; options2 and options3 are unused
        // because only one list is set.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (billTypeList.size() > 0) {
                    bill_type.setText(billTypeList.get(options1));
                    billType = billTypeList.get(options1);
                }
            }
        }).setTitleText("选择账单类型")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20)
            .setSubmitColor(getResources().getColor(R.color.app_title))
            .setCancelColor(getResources().getColor(R.color.app_title))
            .build();

        // With no bill types loaded, no data is set, and the size check in the listener keeps a
        // confirm from indexing an empty list.
        if (billTypeList != null && billTypeList.size() > 0) {
            pvNoLinkOptions.setPicker(billTypeList);
        }
        pvNoLinkOptions.show();
    }

    /**
     * 清除数据
     */
    public void cleanData() {
        // Resets the filter fields and their labels, then selects this month (3), whose changeBg2
        // case also hides both date rows.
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

    /*改变时间背景色*/
    private void changeBg2(int viewId) {
        // Each case highlights one chip with bg_corner_time and white text, resets the other five
        // to bg_corner9 and black, and sets which date row is visible. It also clears all three
        // date strings, so dates picked before a chip is tapped are not sent after it.
        switch (viewId) {
            case R.id.today:      //今日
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

                // The fixed periods need no dates, so both date rows are hidden.
                time_layout.setVisibility(View.GONE);             //二级日期选择
                month_time_layout.setVisibility(View.GONE);       //月份选择

                dayDateStr = "";
                dayDateStr2 = "";
                monthDateStr = "";
                break;
            case R.id.yesterday:     //昨日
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

                time_layout.setVisibility(View.GONE);             //二级日期选择
                month_time_layout.setVisibility(View.GONE);       //月份选择

                dayDateStr = "";
                dayDateStr2 = "";
                monthDateStr = "";
                break;
            case R.id.month:  //本月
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

                time_layout.setVisibility(View.GONE);             //二级日期选择
                month_time_layout.setVisibility(View.GONE);       //月份选择

                dayDateStr = "";
                dayDateStr2 = "";
                monthDateStr = "";
                break;
            case R.id.total:   //总计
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

                time_layout.setVisibility(View.GONE);             //二级日期选择
                month_time_layout.setVisibility(View.GONE);       //月份选择

                dayDateStr = "";
                dayDateStr2 = "";
                monthDateStr = "";
                break;
            // Among the cases, only this one shows the start and end date row.
            case R.id.change:    //二级日期选择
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

                time_layout.setVisibility(View.VISIBLE);             //二级日期选择
                month_time_layout.setVisibility(View.GONE);       //月份选择

                dayDateStr = "";
                dayDateStr2 = "";
                monthDateStr = "";
                break;

            // Among the cases, only this one shows the month row.
            case R.id.change_month:  //月份选择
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

                time_layout.setVisibility(View.GONE);             //二级日期选择
                month_time_layout.setVisibility(View.VISIBLE);       //月份选择

                dayDateStr = "";
                dayDateStr2 = "";
                monthDateStr = "";
                break;
        }
    }

    //显示哪个 0 为起始时间  1为结束时间
    private int timeType;

    /**
     * Opens the year, month and day picker preset to today, and writes the confirmed date to the
     * start or end field chosen by timeType.
     */
    private void showDateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // Made 1-based here, unlike in showMonthDialog, because initDay and getDay take the real
        // month number; the wheel index is set as nowMonth - 1 below.
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DATE);
        year = window.findViewById(R.id.year);
        initYear();

        month = window.findViewById(R.id.month);
        OnWheelDateScrollListener dayCountListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // The day wheel is rebuilt when the month or the year wheel stops, so its length
                // follows the selected month, e.g. 29 days for 2024-02.
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        // The same listener on both wheels keeps February's length right after a year change too;
        // for example, going from 2024 to 2023 turns 29 days into 28.
        month.addScrollingListener(dayCountListener);
        year.addScrollingListener(dayCountListener);
        initMonth();
        day = window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        // The day wheel is filled for the current month before its index is set, so today's index
        // falls within its entries.
        initDay(nowYear, nowMonth);
        year.setCurrentItem(nowYear - 1950);
        month.setCurrentItem(nowMonth - 1);
        day.setCurrentItem(nowDay - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        final Button set = window.findViewById(R.id.set);
        final Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month index 0..11 becomes 01..12. The day index adds 1 and gets a leading zero
                // below 10: for example, year index 74, month index 1 and day index 4 give
                // 2024-02-05.
                String currentMonth = (month.getCurrentItem() + 1) + "";

                if (currentMonth.length() <= 1) {
                    currentMonth = "0" + currentMonth;
                }
                int currentDay = (day.getCurrentItem() + 1);
                if (currentDay >= 10) {
                    // timeType 0 writes the start date and any other value writes the end date;
                    // the same text goes to both the field and its label.
                    if (timeType == 0) {
                        dayDateStr = (year.getCurrentItem() + 1950) + "-" + currentMonth + "-" + currentDay;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + currentMonth + "-" + currentDay);
                    } else {
                        dayDateStr2 = (year.getCurrentItem() + 1950) + "-" + currentMonth + "-" + currentDay;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + currentMonth + "-" + currentDay);
                    }
                } else {
                    if (timeType == 0) {
                        dayDateStr = (year.getCurrentItem() + 1950) + "-" + currentMonth + "-0" + currentDay;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + currentMonth + "-0" + currentDay);
                    } else {
                        dayDateStr2 = (year.getCurrentItem() + 1950) + "-" + currentMonth + "-0" + currentDay;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + currentMonth + "-0" + currentDay);
                    }
                }
                // No request is sent here; the dates are used when sure is tapped.
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        LinearLayout linearLayout = window.findViewById(R.id.view_none);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * Holds 101 entries, from 1950 to 2050, so every year index in this class is offset by 1950;
     * cyclic means scrolling past 2050 wraps around to 1950.
     */
    private void initYear() {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1950, 2050);
        adapter.setLabel(" 年");
        year.setViewAdapter(adapter);
        year.setCyclic(true);
    }

    /**
     * Values 1 to 12 are printed with two digits, so the index is month - 1.
     */
    private void initMonth() {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        adapter.setLabel(" 月");
        month.setViewAdapter(adapter);
        month.setCyclic(true);
    }

    //实例化日期
    private void initDay(int year, int month) {
        // The day count comes from getDay, e.g. 30 entries for April.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, getDay(year, month), "%02d");
        adapter.setLabel(" 日");
        day.setViewAdapter(adapter);
        day.setCyclic(true);
    }

    //获取天数
    private int getDay(int year, int month) {
        // Years divisible by 4 count as leap years here. Within the wheel's 1950 to 2050 range,
        // this agrees with the Gregorian rule, because 2000 is a leap year and no other century
        // year falls in the range. Examples: (2024, 2) gives 29, (2023, 2) gives 28, and (2023, 4)
        // gives 30 through the default case.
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
     * Every filter field is sent, empty or not, inside a JSON string under requestData. For
     * example, the first load sends pageNum 1, pageSize 10, timeCode 3, queryType 1, and empty
     * dates and profitNo.
     */
    private void request() {
        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> data = new HashMap<String, String>();
        // The agent number is read from shared preferences under agent_name.
        data.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        data.put("pageNum", "" + pageNum);
        data.put("pageSize", "" + pageSize);
        data.put("startTime", dayDateStr);
        data.put("endTime", dayDateStr2);
        data.put("profitNo", billType);
        data.put("timeCode", "" + topTimeType);
        data.put("queryType", type + "");
        data.put("queryMonth", monthDateStr);
        map.put("requestData", MyGson.toJson(data));
        new NetContent(mHandler, map).execute(new String[]{"CashProfitAction/selectProfitDeatils.action"});
    }

    /**
     * Asks for the bill types of the current type only; NetContent2 puts the result into
     * billTypeList.
     */
    private void request2() {
        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> data = new HashMap<String, String>();
        data.put("queryType", type + "");
        map.put("requestData", MyGson.toJson(data));
        new NetContent2(mHandler, map).execute(new String[]{"CashProfitAction/selectProfitNoList.action"});
    }

    /**
     * Background POST for the bill-type list: handleNetworkProcess stores the raw response, and
     * handleResult parses it.
     */
    public class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler mHandler, Map<String, String> mParams) {
            super(mHandler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... action) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, action[0], mParams);
            // Returns 0 when a response body arrived and 1 when the POST gave null; the body
            // itself stays in result for handleResult.
            return ((result != null) ? "0" : "1");
        }

        @Override
        protected void handleResult() {
            // On a missing or empty response, or a non-zero retCode, the previous billTypeList is
            // kept.
            if (result == null || "".equals(result)) {
                return;
            }
            BillTypeDTO dto = MyGson.fromJson(mContext, result, BillTypeDTO.class);
            if (dto != null && dto.getRetCode() == 0) {
                billTypeList = dto.getProfitNos();
            }
        }
    }

    /**
     * Background POST for one page of records; handleResult merges it into allList according to
     * the shared getDataType field.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler mHandler, Map<String, String> mParams) {
            super(mHandler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... action) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, action[0], mParams);
            return ((result != null) ? "0" : "1");
        }

        @Override
        protected void handleResult() {
            // The refresh or load-more indicator is stopped first, so it ends on every outcome
            // below.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }

            // The failure branches here and below act the same way. In load-more mode, pageNum
            // steps back so the page is retried; in refresh mode, the list is hidden and the empty
            // view shown, while allList keeps its rows.
            if (result == null || "".equals(result)) {
                if (getDataType == 1) {
                    pageNum--;
                } else {
                    common_listView_show.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }
                return;
            }
            BillListDTO dto = MyGson.fromJson(mContext, result, BillListDTO.class);
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    if (type == 1) {
                        // Type 1 shows the credited amount and type 2 the withdrawn amount, both
                        // from the same response type.
                        money.setText((dto.getAmount()) + "元");
                    } else {
                        money.setText((dto.getWithdrawalAmount()) + "元");
                    }
                    // A null bill list is treated as an empty page.
                    list = dto.getBillList();

                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    // A refresh replaces the rows. A load-more appends them, and an empty page
                    // there only shows the no-more-data toast.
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

                    // The adapter is built once from allList; later results change allList in
                    // place and just notify the adapter.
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
                    if (getDataType == 1) {
                        pageNum--;
                    } else {
                        common_listView_show.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                    // The server's retMessage is shown for any non-zero retCode, in both modes.
                    AppToast.showLongText(mContext, dto.getRetMessage());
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
     * Receives the progress and text messages that the network tasks post, keyed by R.id values.
     * It shows the progress dialog, dismisses it, or shows msg.arg1 as a long toast.
     */
    private Handler mHandler = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                //显示提示框
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                //隐藏提示框
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                //Toast提示
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    break;
            }
        }
    };
}
