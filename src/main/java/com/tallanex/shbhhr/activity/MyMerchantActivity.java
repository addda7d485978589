/*
 * Shows an agent's merchants as a paged list, with a filter drawer that slides in from the right
 * and a header of summary totals. onCreate builds the drawer, then asks the server for POS type
 * tabs. When the tabs arrive, the first one is checked and the first merchant page is requested.
 * Filter choices are held in fields, and requestInfo turns those fields into a JSON request.
 * NetContent either replaces or appends to allList, depending on getDataType. Pull-to-refresh,
 * load-more, a tab tap and the drawer's confirm button each set pageNum and getDataType before
 * calling requestInfo. mHandler shows toasts and the progress dialog when the network tasks post
 * messages to it.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.tallanex.shbhhr.adapter.MyMerchantAdapter;
import com.tallanex.shbhhr.adapter.OtherMenuAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.MyMerchantDTO;
import com.tallanex.shbhhr.jsondto.OtherMenuDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CustomListView;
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
 * 我的商户
 */
public class MyMerchantActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate injects these views from the activity layout, so they are null
     * before that call; the filter views further down are looked up from the sliding menu instead.
     */
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.menu_list)
    CustomListView menu_list;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.common_listView_show)
    ListView common_listView_show;
    @BindView(R.id.customer_title)
    TextView customer_title;
    @BindView(R.id.customer_number)
    TextView customer_number;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.trans_title)
    TextView trans_title;
    @BindView(R.id.trans_amount)
    TextView trans_amount;

    /**
     * Used as the context for dialogs, toasts, adapters and intents started from anonymous
     * listeners and the inner tasks.
     */
    private Activity mContext = this;
    private SlidingMenu slidingMenu;
    /**
     * These filter widgets live in the sliding menu layout and are only assigned in
     * initSlidingMenu; any code touching them must run after it.
     */
    TextView menu_trade_title;
    TextView date_title;
    TextView time_begin;
    TextView time_end;
    TextView today;
    TextView yesterday;
    TextView monthTextView;//月
    TextView total;
    TextView change;//累计
    TextView month_change;//月份累计
    TextView month_time_begin;
    RelativeLayout time_layout;
    EditText sn_number;
    EditText user_name;
    RelativeLayout trade_type_layout;
    TextView trade_type;
    TextView sure;//确定
    /**
     * Read by the date dialog's confirm button: 0 writes the picked day into time_begin and
     * dayDateStr, and any other value writes into time_end and dayDateStr2.
     */
    private int timeType;//时间类型 0-开始 1-结束
    /**
     * End date sent as endDate; showDateDialog formats it as year-month-day with two-digit month
     * and day.
     */
    private String dayDateStr2 = "";//时间
    /**
     * Start date sent as startDate, in the same format as dayDateStr2.
     */
    private String dayDateStr = "";//时间
    /**
     * Year-month string such as 2024-03, built by showDateDialog2 and sent as transMonth.
     */
    private String monthString = "";//月份
    /**
     * Sent as dateCode. The today, yesterday, month and total buttons set 0 to 3, and both
     * custom-range buttons set -1.
     */
    private int slidingTimeType = 0;//侧拉时间类型 0-今日 1-昨日 2-月份 3-累计 -1-不要时间
    /**
     * Sent as posType; it is replaced by the first tab's key when the tab menu loads, and by the
     * tapped tab's key afterwards.
     */
    private String requestType = "1";//请求类型
    /**
     * Sent as dateType. The quick buttons set 0, the month-range button sets 1 and the day-range
     * button sets 2.
     */
    private int requestTime = 0;//0-今日 1-月份 2-累计
    /**
     * One-based page number; it goes with a fixed page size of 10 in requestInfo.
     */
    private int pageNum = 1;//页数
    private String tradeTypeString = "";
    /**
     * Read in NetContent.handleResult to pick which spinner to finish, whether to replace or
     * append the list, and whether to roll back pageNum on failure.
     */
    private int getDataType = 0;//0-刷新 1-加载
    private String snString = "";//sn
    private String userNameString = "";//商户名称
    /**
     * listBeans holds only the last page received; allList holds every page shown and is the same
     * list instance the adapter displays.
     */
    private List<MyMerchantDTO.MercInfoListBean> listBeans;
    private List<MyMerchantDTO.MercInfoListBean> allList;
    //我的商户
    private MyMerchantAdapter adapter;
    //menu
    private OtherMenuAdapter menuAdapter;
    private List<OtherMenuDTO.PosListBean> menuList;
    /**
     * One flag per entry of menuList, filled when the tab menu loads; OtherMenuAdapter receives
     * this list to mark the selected tab.
     */
    private List<Boolean> isCheckedList = new ArrayList<>();

    /**
     * The drawer must be built before anything reads the filter widgets; the tab request is sent
     * next, and the click and refresh listeners are attached after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_merchant);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setActivity(this);
        topBarView.setTitle("我的商户");
        CloseActivity.add(this);
        initSlidingMenu();
        requestMenu();
        initOnClick();
        initRefresh();
    }

    /**
     * Wires the tab list and the merchant list; both read lists that are only filled by network
     * responses.
     */
    private void initOnClick() {
        menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // menuList and isCheckedList were built together from the same response, so
                // position indexes both. Switching tabs starts again at page 1 in replace mode.
                requestType = menuList.get(position).getKey();
                cleanCheckedList();
                isCheckedList.set(position, true);
                menuAdapter.notifyDataSetChanged();
                pageNum = 1;
                getDataType = 0;
                requestInfo(requestType);
            }
        });

        // The adapter is built over allList, so the tapped row position indexes allList directly;
        // the merchant id, name and sn go to the detail screen as extras.
        common_listView_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent= new Intent(mContext, MerchantDetailActivity.class);
                intent.putExtra("id",allList.get(position).getMercId());
                intent.putExtra("name",allList.get(position).getMercName());
                intent.putExtra("sn",allList.get(position).getSn());
                startActivity(intent);
            }
        });
    }

    /**
     * 刷新数据
     */
    public void initRefresh() {
        // Created once here; later results clear and refill this same instance rather than
        // replacing it, because the adapter keeps a reference to it.
        allList = new ArrayList<>();
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 in replace mode and keeps the current filter
                // fields and tab.
                pageNum = 1;
                getDataType = 0;
                requestInfo(requestType);
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, handleResult
                // decrements pageNum so the next load-more asks for the same page again.
                getDataType = 1;
                pageNum++;
                requestInfo(requestType);
            }
        });
    }

    /**
     * Unchecks every tab before the caller checks the tapped one, so exactly one tab stays
     * highlighted.
     */
    private void cleanCheckedList() {
        for (int i = 0; i < isCheckedList.size(); i++) {
            isCheckedList.set(i, false);
        }
    }

    /**
     * 打开侧滑
     */
    public void showMenu() {
        // Opens the filter drawer from code.
        slidingMenu.showMenu();
    }


    /**
     * Empties only the visible filter inputs. The string fields captured by the confirm button
     * keep their values, so later refreshes and load-mores reuse the same filter.
     */
    private void cleanData() {
        time_begin.setText("");
        time_end.setText("");
        month_time_begin.setText("");
        user_name.setText("");
        sn_number.setText("");
        trade_type.setText("");
    }

    /**
     * 初始化侧拉
     */
    private void initSlidingMenu() {
        // Builds the right-side filter drawer and attaches a click handler to every filter control
        // in it.
        slidingMenu = new SlidingMenu(mContext);
        // 设置菜单在右侧
        slidingMenu.setMode(SlidingMenu.RIGHT);
        // 设置滑动的屏幕范围，该设置为全屏区域都可以滑动
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		/* 设置阴影图片的宽度 */
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        /* 设置渐入渐出效果的值 */
        slidingMenu.setFadeDegree(0.35f);

        // The offset and width of the drawer come from dimension resources.
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);

        slidingMenu.setBehindWidthRes(R.dimen.line_space540);

        // 设置侧拉缩放比例
        slidingMenu.setBehindScrollScale(0.5f);

        slidingMenu.setMenu(R.layout.layout_my_merchant_choice);

        RecyclerView v = new RecyclerView(this);
        slidingMenu.setSelectedView(v);

		/*
		 * 把滑动菜单添加进Activity中，可选值SLIDING_CONTENT ， SLIDING_WINDOW
		 */
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        // Root of the inflated drawer layout; every filter widget below is found from here, not
        // from the activity.
        View menu = slidingMenu.getMenu();

        //初始化
        menu_trade_title = menu.findViewById(R.id.trade_title);

        date_title = menu.findViewById(R.id.date_title);

        time_begin = menu.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 0 marks the dialog result for the start date.
                timeType = 0;
                showDateDialog();
            }
        });

        time_end = menu.findViewById(R.id.time_end);
        time_end.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 1 marks the dialog result for the end date.
                timeType = 1;
                showDateDialog();
            }
        });

        today = menu.findViewById(R.id.today);
        today.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Quick ranges send dateType 0 with dateCode 0 to 3 and clear any custom day or
                // month already picked, so only one kind of range is sent.
                slidingTimeType = 0;
                requestTime = 0;
                cleanTime();
                changeBg2(R.id.today);
            }
        });

        yesterday = menu.findViewById(R.id.yesterday);
        yesterday.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                slidingTimeType = 1;
                requestTime = 0;
                cleanTime();
                changeBg2(R.id.yesterday);
            }
        });

        monthTextView = menu.findViewById(R.id.month);
        monthTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                slidingTimeType = 2;
                requestTime = 0;
                cleanTime();
                changeBg2(R.id.month);
            }
        });

        total = menu.findViewById(R.id.total);
        total.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                slidingTimeType = 3;
                requestTime = 0;
                cleanTime();
                changeBg2(R.id.total);
            }
        });


        // Custom day range: it sends dateType 2 and dateCode -1, clears any picked month, and
        // changeBg2 then shows the start and end date fields.
        change = menu.findViewById(R.id.change);

        change.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                requestTime = 2;
                slidingTimeType = -1;
                month_time_begin.setText("");
                monthString = "";
                changeBg2(R.id.change);
            }
        });

        month_change = menu.findViewById(R.id.month_change);
        month_change.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Custom month range: it sends dateType 1 and dateCode -1, clears the day range,
                // and changeBg2 then shows the month field.
                slidingTimeType = -1;
                requestTime = 1;
                time_end.setText("");
                time_begin.setText("");
                dayDateStr2 = "";
                dayDateStr = "";
                changeBg2(R.id.month_change);
            }
        });

        month_time_begin = menu.findViewById(R.id.month_time_begin);

        month_time_begin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the month-only picker; the chosen year-month goes into month_time_begin
                // and monthString.
                showDateDialog2();
            }
        });


        time_layout = menu.findViewById(R.id.time_layout);
        sn_number = menu.findViewById(R.id.sn_number);
        user_name = menu.findViewById(R.id.user_name);


        trade_type_layout = menu.findViewById(R.id.trade_type_layout);
        trade_type_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the trade type picker, which sets tradeTypeString directly.
                initTradeType();
            }
        });

        trade_type = menu.findViewById(R.id.trade_type);

        sure = menu.findViewById(R.id.sure);
        sure.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the drawer, then copies the current inputs into the request fields and
                // loads page 1 in replace mode.
                slidingMenu.toggle();

                pageNum = 1;
                getDataType = 0;
                // tradeTypeString is not read from the label here; this only resets it when the
                // label is empty, as cleanData leaves it after an earlier search.
                if (trade_type.getText().equals("")) {
                    tradeTypeString = "";
                }
                // The labels hold exactly what the dialogs wrote, or an empty string when cleared,
                // so these reads match the strings set by the pickers.
                monthString = month_time_begin.getText().toString();
                dayDateStr = time_begin.getText().toString();
                dayDateStr2 = time_end.getText().toString();
                userNameString = user_name.getText().toString();
                snString = sn_number.getText().toString();
                requestInfo(requestType);

                // requestInfo has already copied the fields into its parameter map, so clearing
                // the inputs here does not change the request just sent.
                cleanData();
            }
        });
    }

    /**
     * Clears both the custom-range labels and their string fields, so a quick range is never sent
     * together with stale custom dates.
     */
    private void cleanTime() {
        time_begin.setText("");
        time_end.setText("");
        month_time_begin.setText("");
        monthString = "";
        dayDateStr = "";
        dayDateStr2 = "";
    }

    /**
     * 选择交易类型
     */
    public void initTradeType() {
        // The picker index maps to the transAmt value: 0 (all) sends an empty string, 1 sends "1"
        // and 2 sends "0".
        final List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("有交易");
        list.add("无交易");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                trade_type.setText(list.get(options1));
                if (options1 == 0) {
                    tradeTypeString = "";
                } else if (options1 == 1) {
                    tradeTypeString = "1";
                } else if (options1 == 2) {
                    tradeTypeString = "0";
                }
            }
        })
                .setTitleText("选择交易类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .setCancelColor(getResources().getColor(R.color.app_title))
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * 切换背景
     */
    private void changeBg2(int tag) {
        // Highlights the chosen range button with bg_corner8 and white text and resets the others
        // to bg_corner9 and black text. The date fields show only for R.id.change, the month field
        // only for R.id.month_change, and every branch clears both day strings. An unknown id
        // changes nothing.
        switch (tag) {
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
            default:
                break;
        }
    }

    /**
     * 月份选择
     */
    private void showDateDialog2() {
        // Month-only picker. It reuses the shared year, month and day wheel fields and the same
        // dialog layout as showDateDialog, with the day wheel hidden.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        year = window.findViewById(R.id.year);
        initYear();
        month = window.findViewById(R.id.month);
        // Only the month wheel recalculates the day count here; the day wheel is hidden, so its
        // length has no effect on the result.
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
        day = window.findViewById(R.id.day);
        day.setVisibility(View.GONE);
        initDay(mYear, mMonth);
        // Wheel index 0 is 1950, so the current year maps to year minus 1950; for 2024 that is
        // index 74.
        year.setCurrentItem(mYear - 1950);
        month.setCurrentItem(mMonth - 1);
        // Wheel indexes are zero-based; day 15 becomes index 14.
        day.setCurrentItem(mDay - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Index 2 gives "3", which is padded to "03"; with year index 74 the result is
                // 2024-03.
                String mm = (month.getCurrentItem() + 1) + "";
                if (mm.length() <= 1) {
                    mm = "0" + mm;
                }

                monthString = year.getCurrentItem() + 1950 + "-" + mm;
                month_time_begin.setText(monthString);
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Touching the area outside the picker closes the dialog; returning false leaves the touch
        // unconsumed.
        LinearLayout lifo_give = window.findViewById(R.id.view_none);
        lifo_give.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * Reassigned every time a date dialog opens; the wheel listeners and confirm buttons read
     * these fields, so they always act on the wheels of the latest dialog.
     */
    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;

    /**
     * 选择日期
     */
    private void showDateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        year = window.findViewById(R.id.year);
        initYear();
        month = window.findViewById(R.id.month);
        // Shared by the year and month wheels, so the day count follows a change to either, such
        // as February in a leap year.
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
        // The day adapter is sized for the current month before setCurrentItem, so today's index
        // is within range.
        initDay(mYear, mMonth);
        year.setCurrentItem(mYear - 1950);
        month.setCurrentItem(mMonth - 1);
        day.setCurrentItem(mDay - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The month is padded to two digits the same way as in the month picker.
                String mm = (month.getCurrentItem() + 1) + "";
                if (mm.length() <= 1) {
                    mm = "0" + mm;
                }
                // The day is one-based and gets a leading zero below 10: index 4 gives 5 and is
                // written as 05, giving for example 2024-03-05; index 11 gives 12, which is used
                // as is.
                int d = (day.getCurrentItem() + 1);
                if (d >= 10) {
                    if (timeType == 0) {
                        dayDateStr = year.getCurrentItem() + 1950 + "-" + mm + "-" + d;
                        time_begin.setText(year.getCurrentItem() + 1950 + "-" + mm + "-" + d);
                    } else {
                        dayDateStr2 = year.getCurrentItem() + 1950 + "-" + mm + "-" + d;
                        time_end.setText(year.getCurrentItem() + 1950 + "-" + mm + "-" + d);
                    }

                } else {
                    if (timeType == 0) {
                        dayDateStr = year.getCurrentItem() + 1950 + "-" + mm + "-" + "0" + d;
                        time_begin.setText(year.getCurrentItem() + 1950 + "-" + mm + "-" + "0" + d);
                    } else {
                        dayDateStr2 = year.getCurrentItem() + 1950 + "-" + mm + "-" + "0" + d;
                        time_end.setText(year.getCurrentItem() + 1950 + "-" + mm + "-" + "0" + d);
                    }
                }
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        LinearLayout lifo_give = window.findViewById(R.id.view_none);
        lifo_give.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * Years run from 1950 to 2050. The cyclic wheel wraps around, and the 1950 offset used
     * throughout this class depends on this lower bound.
     */
    private void initYear() {

        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1950, 2050);
        adapter.setLabel(" 年");
        year.setViewAdapter(adapter);
        year.setCyclic(true);
    }

    private void initMonth() {
        // Months run from 1 to 12, shown as two digits; wheel index plus 1 is the month number.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        adapter.setLabel(" 月");
        month.setViewAdapter(adapter);
        month.setCyclic(true);
    }

    /**
     * arg1 is the full year and arg2 the one-based month; the day wheel gets a new adapter sized
     * to that month.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelDateAdapter adapter1 = new NumericWheelDateAdapter(this, 1, getDay(arg1, arg2), "%02d");
        adapter1.setLabel(" 日");
        day.setViewAdapter(adapter1);
        day.setCyclic(true);
    }

    /**
     * The leap rule is only year % 4 == 0. Within the wheel's 1950 to 2050 range, this agrees with
     * the calendar, because 2000 is a leap year. For example, 2024 and February return 29, 2023
     * and February return 28, and April returns 30.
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
     * Asks for the POS type tabs (type "4") for the stored agent number; NetContent2 handles the
     * reply.
     */
    private void requestMenu() {
        // 请求参数的封装
        Map<String, String> mParams = new HashMap<String, String>();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        requestMap.put("type", "4");
        mParams.put("requestData", MyGson.toJson(requestMap));
        new NetContent2(mHandler, mParams).execute("partnerAgentLoginAction/selectPosType.action");
    }

    /**
     * Sends every filter field on each call, empty strings included. With the defaults, the first
     * page sends pageNum 1, pageSize 10, dateType 0, dateCode 0 and empty dates, month, name, sn
     * and trade type.
     */
    private void requestInfo(String posType) {
        // 请求参数的封装
        Map<String, String> mParams = new HashMap<String, String>();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        requestMap.put("pageNum", "" + pageNum);
        // The page size is fixed, so the pageNum arithmetic in the listeners and in handleResult
        // steps by pages of 10.
        requestMap.put("pageSize", "10");
        requestMap.put("dateType", requestTime + "");
        requestMap.put("dateCode", slidingTimeType + "");
        requestMap.put("startDate", dayDateStr);
        requestMap.put("endDate", dayDateStr2);
        requestMap.put("mercName", userNameString);
        requestMap.put("transAmt", tradeTypeString);
        requestMap.put("posType", posType);
        requestMap.put("transMonth", monthString);
        requestMap.put("sn", snString);
        mParams.put("requestData", MyGson.toJson(requestMap));
        new NetContent(mHandler, mParams).execute("PmsMyMercTeamAndEarningsV3Action/myMerchantVBCLM.action");
    }


    /**
     * 我的商户数据
     */
    private class NetContent extends NetAsyncTask {
        // 接收服务端返回值
        private String result;
        // 请求参数
        private Map<String, String> mParams;

        /**
         * setDialogId(1) turns on the progress dialog for this request.
         */
        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            // 参数赋值
            mParams = params;

            // 设置id将显示进度条
            setDialogId(1);
        }

        /**
         * The raw response is kept in result for handleResult. The returned code is "0" when a
         * body came back and "1" when the POST gave null.
         */
        @Override
        protected String handleNetworkProcess(String... uris) throws Exception {
            // 调用POST判定请求方式
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, uris[0], mParams);
            // 判定返回值为null是请求失败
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
            // The spinner is stopped first, so it finishes whether the response is valid or not.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }

            // 判断是否为空
            if ((result != null) && (!"".equals(result))) {
                // 解析数据
                MyMerchantDTO myOperateDTO = MyGson.fromJson(mContext,
                        result, MyMerchantDTO.class);
                // 判断数据对象是否为空
                if (myOperateDTO != null) {
                    // 判断请求返回码
                    if (myOperateDTO.getRetCode() == 0) {

                        // The header shows the summary block that comes with every page, so it is
                        // refreshed on load-more as well.
                        customer_title.setText(myOperateDTO.getAgentInfo().getMercName());
                        // A null or empty merchant count is shown as "0", and a null or empty
                        // amount as "0.00" further down.
                        if (myOperateDTO.getAgentInfo().getMercAmt() != null && !"".equals(myOperateDTO.getAgentInfo().getMercAmt())) {
                            customer_number.setText(myOperateDTO.getAgentInfo().getMercAmt());
                        } else {
                            customer_number.setText("0");
                        }

                        current_time.setText(myOperateDTO.getAgentInfo().getRange());
                        trans_title.setText(myOperateDTO.getAgentInfo().getTransName());
                        if (myOperateDTO.getAgentInfo().getTransAmt() != null && !"".equals(myOperateDTO.getAgentInfo().getTransAmt())) {
                            trans_amount.setText(myOperateDTO.getAgentInfo().getTransAmt());
                        } else {
                            trans_amount.setText("0.00");
                        }
                        // 数据列表
                        listBeans = myOperateDTO.getMercInfoList();
                        // A null list is treated as empty: a refresh then shows the empty view,
                        // and a load-more shows the no-more-data toast.
                        if (listBeans == null) {
                            listBeans = new ArrayList<>();
                        }
                        // Replace mode clears and refills allList in place; append mode adds only
                        // a non-empty page, and pageNum stays where it is when the page is empty.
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
                            // The adapter is created on the first non-empty result and bound to
                            // allList; after that, the in-place changes only need
                            // notifyDataSetChanged.
                            if (adapter == null) {
                                adapter = new MyMerchantAdapter(mContext, allList);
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
                        // The same rule applies to each failure branch: a failed load-more gives
                        // back its page number, and a failed refresh shows the empty view. allList
                        // itself is left unchanged.
                        if (getDataType == 1) {
                            pageNum--;
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            common_listView_show.setVisibility(View.GONE);
                        }
                        AppToast.showLongText(mContext, myOperateDTO.getRetMessage());
                    }
                } else {
                    if (getDataType == 1) {
                        pageNum--;
                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                        common_listView_show.setVisibility(View.GONE);
                    }
                }
            } else {
                if (getDataType == 1) {
                    pageNum--;
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                    common_listView_show.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * menu
     */
    private class NetContent2 extends NetAsyncTask {
        // 接收服务端返回值
        private String result;
        // 请求参数
        private Map<String, String> mParams;

        /**
         * Loads the tab list once from onCreate and, on success, starts the first merchant
         * request.
         */
        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            // 参数赋值
            mParams = params;

            // 设置id将显示进度条
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... uris) throws Exception {
            // 调用POST判定请求方式
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, uris[0], mParams);
            // 判定返回值为null是请求失败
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
            // 判断是否为空
            if ((result != null) && (!"".equals(result))) {
                // 解析数据
                OtherMenuDTO menuDTO = MyGson.fromJson(mContext,
                        result, OtherMenuDTO.class);
                // 判断数据对象是否为空
                if (menuDTO != null) {
                    // 判断请求返回码
                    if (menuDTO.getRetCode() == 0) {
                        // 数据列表
                        menuList = menuDTO.getPosList();
                        // The first tab is checked to match requestType, which is set to the first
                        // key just below. A null or empty tab list sends no merchant request, so
                        // the list stays unloaded.
                        if (menuList != null && menuList.size() > 0) {
                            for (int i = 0; i < menuList.size(); i++) {
                                if (i == 0) {
                                    isCheckedList.add(true);
                                } else {
                                    isCheckedList.add(false);
                                }
                            }
                            menuAdapter = new OtherMenuAdapter(mContext, menuList, isCheckedList);
                            menu_list.setAdapter(menuAdapter);

                            // The first merchant load happens here rather than in onCreate,
                            // because posType depends on the tab keys.
                            requestType = menuList.get(0).getKey();
                            requestInfo(requestType);
                        }
                    } else {
                        AppToast.showLongText(mContext, menuDTO.getRetMessage());
                    }
                }
            }
        }
    }

    /**
     * Reacts to messages posted by the network tasks, by message id; ids it does not handle are
     * ignored.
     */
    @SuppressWarnings("deprecation")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 显示通过arg1传递的String id资源
                case R.id.ui_show_text:
                    // arg1 carries a string resource id, which is passed to the toast.
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;

                // 打开进度条
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;

                // 关闭进度条
                case R.id.ui_dismiss_dialog:
                    // Dismissal does not check mContext, so the dialog is closed even on the paths
                    // that skip the show.
                    HProgress.dismiss();
                    break;

                default:
                    break;
            }
        }
    };
}
