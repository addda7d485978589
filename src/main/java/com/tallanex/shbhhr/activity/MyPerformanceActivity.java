/*
 * Shows a partner's performance figures for a selected channel and date filter: a summary header,
 * a detail list, and a right-side sliding menu that lists subordinate members and holds the date,
 * name and range filters. Pull to refresh, load-more, the four top tabs, a menu member tap and the
 * menu's confirm button each adjust shared fields and then call requestInfo. Those fields are
 * pageNum, searchType, topType, requestType, slidingTimeType, the date strings and isChange.
 * requestInfo packs the fields into a POST parameter map and runs NetCotnent. Its handleResult
 * ends the refresh or load-more animation, fills the summary views, rebuilds the member menu and
 * its parallel check list when isChange is set, and replaces the detail list. Progress and toast
 * requests from the network task arrive through mHandler.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tallanex.shbhhr.adapter.MyPerformanceAdapter;
import com.tallanex.shbhhr.adapter.MyPerformanceMenuAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.MyPerformanceDTO;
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
 * 我的业绩
 *
 */
public class MyPerformanceActivity extends BaseActivity {
    /**
     * The activity itself, used as the Context for dialogs, toasts, adapters and the chart intent.
     */
    private Activity mContext = this;
    TextView active_number;
    TextView trade_number;
    TextView partner_number;
    TextView name;
    TextView phone;
    TextView time;
    EditText user_name;
    SmartRefreshLayout smart_refresh_layout;
    /**
     * The year, month and day wheels are reassigned each time a date dialog opens, so they always
     * point at the wheels of the most recently opened dialog; initYear, initMonth and initDay act
     * on whatever these fields hold at the time.
     */
    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;
    /**
     * Set just before showDateDialog opens: 0 makes the dialog's set button write the start date
     * (time_begin and dayDateStr), and any other value makes it write the end date (time_end and
     * dayDateStr2).
     */
    private int timeType;
    /**
     * End date as "yyyy-MM-dd", sent as endDate. It is empty unless a custom day range was picked,
     * and changeBg2 and cleanData clear it.
     */
    private String dayDateStr2 = "";
    /**
     * Start date as "yyyy-MM-dd", sent as startDate, with the same lifetime as dayDateStr2.
     */
    private String dayDateStr = "";
    TextView time_begin;
    TextView time_end;
    TextView today;
    TextView yesterday;
    TextView monthTextView;
    TextView total;
    TextView change;
    TextView month_change;
    TextView month_time_begin;
    /**
     * Month as "yyyy-MM", written by showDateDialog2 and sent as month. It is cleared by cleanData
     * and by choosing the custom day range in changeBg2.
     */
    private String monthString = "";
    RelativeLayout time_layout;
    TextView sure;
    /**
     * Sent as dateType: 1 today, 2 yesterday, 3 month, 4 total, and -1 for both the custom day
     * range and the custom month. The quick choices only set it, and nothing is requested until
     * the confirm button is pressed.
     */
    private int slidingTimeType = 1;
    ListView common_listView_show;
    private MyPerformanceAdapter adapter;

    ListView menu_list;

    RelativeLayout rl_empty;
    /**
     * 左边菜单点击后上送的subAgentNumber
     */
    private String requestType = BuildConfig.AGENT_NUNBER;

    TextView tv_left;
    TextView tv_right;
    TextView tv_middle;
    TextView tv_middle_left;
    TextView current_time;
    /**
     * 上送的channelType
     */
    private String topType = "0";

    /**
     * 合伙人的电话
     */
    private String partnerNumber = "";
    /**
     * Page sent with a fixed page size of 10, so pageNum 3 asks for entries 21 to 30.
     */
    private int pageNum = 1;
    private SlidingMenu slidingMenu;
    /**
     * 0刷新 1加载
     */
    private int searchType = 0;
    /**
     * menuList holds the raw member list of the last successful response. showList is the list the
     * menu adapter shows and the list that menu taps index into; it is created once in initRefresh
     * and then only cleared or appended to.
     */
    private List<MyPerformanceDTO.MyPerformanceMemberBean> menuList;
    private List<MyPerformanceDTO.MyPerformanceMemberBean> showList;
    /**
     * Detail rows of the last successful response, handed to a fresh MyPerformanceAdapter each
     * time.
     */
    private List<MyPerformanceDTO.MyTeamDetailsListBean> myTeamDetailsListBeans;
    /**
     * When true, handleResult replaces or extends showList and rebuilds the check marks. When
     * false, the member menu is left as it is and only the summary and the detail list change.
     */
    private boolean isChange = true;
    private MyPerformanceMenuAdapter menuAdapter;
    /**
     * Name of the member highlighted in the menu. After a rebuild, handleResult checks again every
     * entry whose name equals it.
     */
    private String choiceName = "";
    /**
     * Counts the showList entries whose name differs from choiceName. When it equals showList's
     * size, no entry matched and the first row is checked instead.
     */
    private int flag = 0;
    /**
     * Parallel to showList: entry i is true when menu row i is highlighted. It is mutated in place
     * and never reassigned, and each change is followed by notifyDataSetChanged on the menu
     * adapter.
     */
    private List<Boolean> isCheckedList = new ArrayList<>();

    /**
     * initSlidingMenu must run before requestInfo, because the request reads user_name, and that
     * view is found inside the sliding menu's layout, not the activity layout. initRefresh creates
     * showList, which handleResult appends to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_performance);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        initSlidingMenu();
        initRefresh();
        initOnClick();
        requestInfo();
    }

    public void initRefresh() {
        showList = new ArrayList<>();
        //设置全局样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        // Pull to refresh starts over: first page, replace mode, own agent, no selected member,
        // and cleared filters (today, no dates, no name), then a new request.
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//设置主题颜色
                pageNum = 1;
                searchType = 0;
                requestType = BuildConfig.AGENT_NUNBER;
                choiceName = "";
                isChange = true;
                cleanData();
                requestInfo();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // searchType 1 makes handleResult append members instead of replacing them, call
                // finishLoadMore, and step pageNum back if the response fails.
                searchType = 1;
                // pageNum only grows here and is reset to 1 by refresh, the confirm button and the
                // top tabs. Menu taps leave it as it is.
                pageNum++;
                isChange = true;
                requestInfo();//做一下分页
            }
        });
    }

    /**
     * Only the member menu's row clicks are wired here; the refresh listeners are set in
     * initRefresh and the filter views in initSlidingMenu.
     */
    private void initOnClick(){
        menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a member keeps the current menu list and only reloads data for that
                // member's agent number. It is no load-more, so a failure keeps pageNum.
                isChange = false;
                searchType = 0;
                // position indexes showList; isCheckedList is rebuilt by handleResult to the same
                // length, so the same index marks the tapped row.
                choiceName = showList.get(position).getAgentName();
                requestType = showList.get(position).getAgentNumber();
                // Clearing every mark first leaves exactly one highlighted row, the tapped one.
                cleanCheckedList();
                isCheckedList.set(position, true);
                menuAdapter.notifyDataSetChanged();
                requestInfo();
            }
        });
    }
    //清除勾选菜单选择
    private void cleanCheckedList(){
        // Sets each mark to false without changing the list's size, so it stays parallel to
        // showList.
        for (int i = 0; i < isCheckedList.size(); i++) {
            isCheckedList.set(i, false);
        }
    }
    /**
     * Opens ChartActivity without extras, so none of this screen's filters are passed along.
     */
    public void toChart() {
        Intent intent = new Intent(mContext, ChartActivity.class);
        startActivity(intent);
    }

    /**
     * 关闭按钮
     */
    public void finishThis() {
        finish();
    }

    /**
     * Each top tab sets the channelType ("0", "2", "3" or "1"), clears the filters and returns to
     * the own agent and to page 1 in replace mode before requesting.
     */
    public void changeLeft() {
        changeBg(R.id.tv_left);
        topType = "0";
        cleanData();
        isChange = true;
        pageNum = 1;
        searchType = 0;
        requestType = BuildConfig.AGENT_NUNBER;
        choiceName = "";
        requestInfo();
    }

    /**
     * Same reset as changeLeft, with channelType "2".
     */
    public void changeMiddle() {
        changeBg(R.id.tv_middle);
        topType = "2";
        cleanData();
        isChange = true;
        pageNum = 1;
        searchType = 0;
        choiceName = "";
        requestType = BuildConfig.AGENT_NUNBER;
        requestInfo();
    }

    /**
     * Same reset as changeLeft, with channelType "3".
     */
    public void changeMiddleleft() {
        changeBg(R.id.tv_middle_left);
        topType = "3";
        cleanData();
        isChange = true;
        pageNum = 1;
        searchType = 0;
        choiceName = "";
        requestType = BuildConfig.AGENT_NUNBER;
        requestInfo();
    }

    /**
     * Same reset as changeLeft, with channelType "1".
     */
    public void changeRight() {
        changeBg(R.id.tv_right);
        topType = "1";
        cleanData();
        isChange = true;
        pageNum = 1;
        searchType = 0;
        choiceName = "";
        requestType = BuildConfig.AGENT_NUNBER;
        requestInfo();
    }

    /**
     * Resets the menu's filter widgets to today with no dates or name before opening the menu; no
     * request is sent until the confirm button is pressed.
     */
    public void showChoice() {
        cleanData();
        slidingMenu.showMenu();//显示
    }

    /**
     * The tapped tab gets a white background and app_title text, and the other three tabs get blue
     * backgrounds with white text. The left and right tabs have their own drawables, and the two
     * middle tabs use the centre drawables. An id that matches no case changes nothing.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.tv_left:
                tv_left.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_left.setTextColor(getResources().getColor(R.color.app_title));
                tv_right.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_right.setTextColor(getResources().getColor(R.color.white));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle.setTextColor(getResources().getColor(R.color.white));
                tv_middle_left.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle_left.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_middle:
                tv_left.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_left.setTextColor(getResources().getColor(R.color.white));
                tv_right.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_right.setTextColor(getResources().getColor(R.color.white));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_white));
                tv_middle.setTextColor(getResources().getColor(R.color.app_title));
                tv_middle_left.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle_left.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_middle_left:
                tv_left.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_left.setTextColor(getResources().getColor(R.color.white));
                tv_right.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_right.setTextColor(getResources().getColor(R.color.white));
                tv_middle_left.setBackground(getResources().getDrawable(R.drawable.rect_center_white));
                tv_middle_left.setTextColor(getResources().getColor(R.color.app_title));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_right:
                tv_left.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_left.setTextColor(getResources().getColor(R.color.white));
                tv_right.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_right.setTextColor(getResources().getColor(R.color.app_title));
                tv_middle.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle.setTextColor(getResources().getColor(R.color.white));
                tv_middle_left.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_middle_left.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * The menu slides in from the right and can be dragged out from anywhere on the screen. Every
     * filter view is looked up in the menu's own layout, so these fields are only non-null after
     * this method has run.
     */
    private void initSlidingMenu() {
        slidingMenu = new SlidingMenu(mContext);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);//可以划出来
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_my_performance_choice);
        slidingMenu.setSelectedView(new RecyclerView(this));
        // SLIDING_CONTENT attaches the menu to the activity's content area, not the whole window.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menu = slidingMenu.getMenu();
        time_begin = menu.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // timeType must be set before the dialog opens, because the dialog's set button
                // reads it to pick the field to write.
                timeType = 0;
                showDateDialog();
            }
        });
        time_end = menu.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                showDateDialog();
            }
        });
        today = menu.findViewById(R.id.today);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four quick choices only record the date type and update the highlight
                // through changeBg2, which also drops any custom dates.
                slidingTimeType = 1;
                changeBg2(R.id.today);
            }
        });
        yesterday = menu.findViewById(R.id.yesterday);
        yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 2;
                changeBg2(R.id.yesterday);
            }
        });
        monthTextView = menu.findViewById(R.id.month);
        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 3;
                changeBg2(R.id.month);
            }
        });
        total = menu.findViewById(R.id.total);
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 4;
                changeBg2(R.id.total);
            }
        });
        change = menu.findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both custom choices send dateType -1; whether the day strings or monthString is
                // filled is what tells the two apart.
                slidingTimeType = -1;
                changeBg2(R.id.change);
            }
        });
        month_change = menu.findViewById(R.id.month_change);
        month_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = -1;
                changeBg2(R.id.month_change);
            }
        });
        month_time_begin = menu.findViewById(R.id.month_time_begin);
        month_time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog2();
            }
        });
        time_layout = menu.findViewById(R.id.time_layout);
        user_name = menu.findViewById(R.id.user_name);
        sure = menu.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChange is true only when a name was typed, so a name search rebuilds the
                // member menu. A pure date change keeps the menu and keeps requestType, so the new
                // filter applies to the member already selected.
                if (!"".equals(user_name.getText().toString())) {
                    isChange = true;
                } else {
                    isChange = false;
                }
                // toggle closes the open menu before the request starts.
                slidingMenu.toggle();
                pageNum = 1;
                searchType = 0;
                requestInfo();
            }
        });
    }

    /**
     * Resets the filter fields and widgets to today with no dates, month or name. changeBg2(today)
     * also hides the custom range views. pageNum, requestType and topType are left to the caller.
     */
    private void cleanData() {
        time_begin.setText("");
        time_end.setText("");
        dayDateStr = "";
        dayDateStr2 = "";
        user_name.setText("");
        slidingTimeType = 1;
        monthString = "";
        month_time_begin.setText("");
        changeBg2(R.id.today);
    }
    //点击拨打电话方法
    public void callPartner(){
        // partnerNumber comes from getFullPhoneNo of the last successful response and may be null
        // or empty before one arrives. The DIAL action only opens the dialer with the number
        // filled in and places no call.
        if(partnerNumber==null||"".equals(partnerNumber)){
            Toast.makeText(mContext,"未获取到手机号",Toast.LENGTH_SHORT).show();
        }else{
            Intent phoneIntent = new  Intent("android.intent.action.DIAL",Uri.parse("tel:" +partnerNumber));
            //启动
            startActivity(phoneIntent);
        }
    }
    /**
     * The chosen item gets bg_corner8 with white text, and the rest get bg_corner9 with black
     * text. time_layout is shown only for the custom day range and month_time_begin only for the
     * custom month. Each branch empties both day strings, so switching choices drops a picked
     * range. Only the change branch also clears the two date texts, monthString and the month
     * text.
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
                time_begin.setText("");
                time_end.setText("");
                monthString = "";
                month_time_begin.setText("");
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
     * Month-only picker: the day wheel is hidden and the set button writes "yyyy-MM" to
     * monthString and month_time_begin. show() is called first, and the window's content is then
     * replaced with the custom picker layout and stretched to full screen.
     */
    private void showDateDialog2() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);// 设置窗口弹出动画
        Calendar c = Calendar.getInstance();
        int currYear = c.get(Calendar.YEAR);
        int currMonth = c.get(Calendar.MONTH) + 1;
        int currDay = c.get(Calendar.DAY_OF_MONTH);
        year = window.findViewById(R.id.year);
        initYear();
        month = window.findViewById(R.id.month);
        // Only the month wheel listens here, rebuilding the hidden day wheel's range when
        // scrolling stops; the day value is never read by this dialog.
        month.addScrollingListener(new OnWheelDateScrollListener() {
            public void onScrollingStarted(WheelDataView wheel) {

            }

            public void onScrollingFinished(WheelDataView wheel) {
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        });
        initMonth();
        day = window.findViewById(R.id.day);
        day.setVisibility(View.GONE);
        initDay(currYear, currMonth);

        // Wheel index is the value minus the adapter's start, so 2024 is index 74 and March is
        // index 2; the day index is the day minus 1.
        year.setCurrentItem(currYear - 1950);
        month.setCurrentItem(currMonth - 1);
        day.setCurrentItem(currDay - 1);
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);

        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Month index 0 gives "1", which is padded to "01", so year index 74 with month
                // index 0 gives "2024-01".
                String mon = (month.getCurrentItem() + 1) + "";
                if (mon.length() <= 1) {
                    mon = "0" + mon;
                }
                monthString = (year.getCurrentItem() + 1950) + "-" + mon;
                month_time_begin.setText(monthString);
                dialog.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Touching the view_none area cancels the dialog; returning false leaves the touch
        // unconsumed.
        LinearLayout date_layout = window.findViewById(R.id.view_none);
        date_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }
    /**
     * Day picker shared by the start and end fields, with timeType deciding which one the set
     * button writes.
     */
    private void showDateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);// 设置窗口弹出动画
        Calendar c = Calendar.getInstance();
        int currYear = c.get(Calendar.YEAR);
        int currMonth = c.get(Calendar.MONTH) + 1;
        int currDay = c.get(Calendar.DAY_OF_MONTH);
        year = window.findViewById(R.id.year);
        initYear();
        month = window.findViewById(R.id.month);
        // The same listener sits on both the month and year wheels, so the day range follows both:
        // moving the year from 2023 to 2024 with February selected widens the days from 28 to 29.
        OnWheelDateScrollListener dayCountListener = new OnWheelDateScrollListener() {
            public void onScrollingStarted(WheelDataView wheel) {

            }

            public void onScrollingFinished(WheelDataView wheel) {
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        month.addScrollingListener(dayCountListener);
        year.addScrollingListener(dayCountListener);
        initMonth();
        day = window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        initDay(currYear, currMonth);

        year.setCurrentItem(currYear - 1950);
        month.setCurrentItem(currMonth - 1);
        day.setCurrentItem(currDay - 1);
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);

        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String mon = (month.getCurrentItem() + 1) + "";
                if (mon.length() <= 1) {
                    mon = "0" + mon;
                }
                // ds is the day of month; values below 10 get a leading "0". For example, year
                // index 74, month index 2 and day index 4 give "2024-03-05", and day index 14
                // gives "2024-03-15".
                int ds = day.getCurrentItem() + 1;

                if (ds >= 10) {
                    if (timeType == 0) {
                        dayDateStr = (year.getCurrentItem() + 1950) + "-" + mon + "-" + ds;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + mon + "-" + ds);
                    } else {
                        dayDateStr2 = (year.getCurrentItem() + 1950) + "-" + mon + "-" + ds;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + mon + "-" + ds);
                    }
                } else {
                    if (timeType == 0) {
                        dayDateStr = (year.getCurrentItem() + 1950) + "-" + mon + "-0" + ds;
                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + mon + "-0" + ds);
                    } else {
                        dayDateStr2 = (year.getCurrentItem() + 1950) + "-" + mon + "-0" + ds;
                        time_end.setText((year.getCurrentItem() + 1950) + "-" + mon + "-0" + ds);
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

        LinearLayout date_layout = window.findViewById(R.id.view_none);
        date_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * Covers 1950 to 2050 inclusive, which is why every read adds 1950 to the wheel index. Cyclic
     * scrolling wraps from 2050 back to 1950.
     */
    private void initYear() {
        NumericWheelDateAdapter YearAdapter = new NumericWheelDateAdapter(this, 1950, 2050);
        YearAdapter.setLabel(" 年");
        year.setViewAdapter(YearAdapter);
        year.setCyclic(true);
    }

    private void initMonth() {
        // "%02d" shows months as 01 to 12; the value read back is still index + 1 without padding,
        // which is why the set buttons pad it themselves.
        NumericWheelDateAdapter MonthAdapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        MonthAdapter.setLabel(" 月");
        month.setViewAdapter(MonthAdapter);
        month.setCyclic(true);
    }

    /**
     * Rebuilt whenever the month or year changes so the wheel only offers valid days for that
     * month.
     */
    private void initDay(int yearChar, int monthChar) {
        // The day adapter is replaced rather than updated, and a new one is built on every scroll
        // stop of a listening wheel.
        NumericWheelDateAdapter DayAdapter = new NumericWheelDateAdapter(this, 1, getDay(yearChar, monthChar), "%02d");
        DayAdapter.setLabel(" 日");
        day.setViewAdapter(DayAdapter);
        day.setCyclic(true);
    }

    /**
     * Years divisible by 4 give February 29 days: 2024 gives 29, 2023 gives 28. Months 1, 3, 5, 7,
     * 8, 10 and 12 give 31, and any other month, such as 4, falls to the default of 30.
     */
    private int getDay(int yearChar, int monthChar) {
        int day = 30;
        boolean flag = false;
        switch (yearChar % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (monthChar) {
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
                if (flag) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            default:
                day = 30;
        }
        return day;
    }
    private void requestInfo() {
        // Every value is a string. agentNumber is always the logged-in agent's number, and
        // subAgentNumber is the member chosen in the menu, or that same agent when none is chosen.
        Map<String, String> params = new HashMap<String, String>();
        params.put("dateType", slidingTimeType + "");
        params.put("mobilePhone", BuildConfig.CREATE_NAME);
        // user_name is read here, at request time; handleResult clears it only after the response
        // has been applied.
        params.put("nameOrMobile", user_name.getText().toString());
        params.put("month", monthString);
        params.put("endDate", dayDateStr2);
        params.put("pageSize", "10");
        params.put("agentNumber", BuildConfig.AGENT_NUNBER);
        params.put("pageNum",pageNum+"" );
        params.put("startDate", dayDateStr);
        params.put("channelType", topType);
        params.put("subAgentNumber", requestType);
        // The argument is evaluated before put, so requestData holds the JSON of the eleven
        // entries above without itself.
        params.put("requestData",MyGson.toJson(params));
        // handleResult reads searchType, isChange and choiceName when the response arrives, not
        // when the request was sent, so changing them while a request runs changes how its
        // response is applied.
        new NetCotnent(mHandler, params).execute("PmsMyMercTeamAndEarningsV3Action/myPerformanceVBCLM.action");
    }
    /**
     * An inner class, so handleResult reads and writes the activity's fields and views directly.
     */
    private class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams = null;
        /**
         * Raw response body from the POST; null when the request returned nothing.
         */
        private String result;
        /**
         * 设置异步任务参数
         *
         * @param handler
         */
        public NetCotnent(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }

        /**
         * Nothing to prepare before the request runs.
         */
        @Override
        protected void handlePreExecute() {
        }

        /**
         * Posts the params to POST_URL with the action path passed to execute. The returned "0" or
         * "1" only reports whether a body came back; the body itself is kept in result for
         * handleResult.
         */
        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        /**
         * The summary views are filled only on retCode 0. The member menu changes only when
         * isChange is also set, and the detail list is replaced on every retCode 0 response.
         */
        @Override
        protected void handleResult() {
            // Ends the animation of whichever gesture started this request, so the refresh or
            // load-more spinner stops on every outcome, including failure.
            if (searchType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
            // A null or empty body returns early and leaves whatever the screen already shows
            // untouched. A failed load-more steps pageNum back.
            if (result == null || "".equals(result)) {
                if (searchType == 1) {
                    pageNum--;
                }
                return;
            }
            // A body that cannot be parsed yields null here and falls to the last branch below.
            MyPerformanceDTO dto = MyGson.fromJson(mContext, result, MyPerformanceDTO.class);
            if(dto!=null){
                // Only retCode 0 fills the views. Any other code shows the server message and,
                // unless it answers a load-more, the empty state.
                if (dto.getRetCode() == 0) {
                    //时间汇总
                    current_time.setText(dto.getDateRange() + "");
                    //交易量
                    trade_number.setText(dto.getMemberPerformance().getTransSum() + "");
                    //活跃数
                    active_number.setText(dto.getMemberPerformance().getActiveCount() + "");
                    //姓名
                    if(dto.getMemberPerformance().getAgentName()!=null) {
                        name.setText(dto.getMemberPerformance().getAgentName() + "");
                    }else{
                        name.setText("未实名");
                    }
                    //手机
                    phone.setText(dto.getMemberPerformance().getMobilephone() + "");
                    // Kept for callPartner; the full number here is stored, while the phone view
                    // shows getMobilephone.
                    partnerNumber = dto.getMemberPerformance().getFullPhoneNo();
                    //合伙人数量
                    partner_number.setText(dto.getMemberPerformance().getTotalPartner() + "");
                    //注册时间
                    time.setText("注册时间:" + dto.getMemberPerformance().getRegisterDate() + "");

                    //list下级会员
                    menuList = dto.getMyPerformanceMember();
                    // With isChange false, showList and the check marks keep their previous state,
                    // and menuList is not shown.
                    if (isChange) {
                        if (searchType == 1) {//加载list的
                            if(menuList!=null&&menuList.size()>0){
                                showList.addAll(menuList);
                            }
                        } else {
                            // Replace mode empties showList even when the new list is null or
                            // empty, which leaves an empty menu.
                            showList.clear();
                            if(menuList!=null&&menuList.size()>0){
                                showList.addAll(menuList);
                            }
                        }
                        // A non-empty name means this response answers a name search from the
                        // confirm button. The field is cleared so later requests stop filtering by
                        // that name.
                        if(!"".equals(user_name.getText().toString())){
                            user_name.setText("");
                            // With three or more entries, the third one (index 2) is checked and
                            // becomes requestType and choiceName; for five entries the marks are
                            // false, false, true, false, false. Nothing is requested here, so the
                            // next request is the first to use that member.
                            if(showList.size()>=3){
                                isCheckedList.clear();
                                requestType = showList.get(2).getAgentNumber();
                                choiceName = showList.get(2).getAgentName();
                                for (int i = 0; i < showList.size(); i++) {
                                    if(i==2){
                                        isCheckedList.add(true);
                                    }else{
                                        isCheckedList.add(false);
                                    }
                                }
                                if(menuAdapter==null){
                                    menuAdapter = new MyPerformanceMenuAdapter(mContext, showList,isCheckedList);
                                    menu_list.setAdapter(menuAdapter);
                                }else{
                                    menuAdapter.notifyDataSetChanged();
                                }
                            }else{
                                // With fewer than three entries, the first row is checked and the
                                // selection returns to the agent's own number, so the next request
                                // covers the agent again.
                                isCheckedList.clear();
                                choiceName = "";
                                requestType = BuildConfig.AGENT_NUNBER;
                                for (int i = 0; i < showList.size(); i++) {
                                    if(i==0){
                                        isCheckedList.add(true);
                                    }else{
                                        isCheckedList.add(false);
                                    }
                                }
                                if(menuAdapter==null){
                                    menuAdapter = new MyPerformanceMenuAdapter(mContext, showList,isCheckedList);
                                    menu_list.setAdapter(menuAdapter);
                                }else{
                                    menuAdapter.notifyDataSetChanged();
                                }
                            }
                        }else{
                            // Every entry whose name equals choiceName is checked, so duplicate
                            // names are all highlighted. For example, with four entries and no
                            // match, flag reaches 4 and index 0 is checked.
                            if(choiceName!=null&&!"".equals(choiceName)){
                                if(showList!=null&&showList.size()>0){
                                    isCheckedList.clear();
                                    flag = 0;
                                    for (int i = 0; i < showList.size(); i++) {
                                        if(choiceName.equals(showList.get(i).getAgentName())){
                                            isCheckedList.add(true);
                                        }
                                        else{
                                            flag++;
                                            isCheckedList.add(false);
                                        }
                                    }
                                    if(flag==showList.size()){
                                        isCheckedList.set(0,true);
                                    }
                                }
                            }else{
                                // No member chosen: the first row is checked. An empty showList
                                // leaves the marks from the last rebuild in place.
                                if(showList!=null&&showList.size()>0){
                                    isCheckedList.clear();
                                    for (int i = 0; i < showList.size(); i++) {
                                        if(i==0){
                                            isCheckedList.add(true);
                                        }else{
                                            isCheckedList.add(false);
                                        }
                                    }
                                }
                            }
                            // The menu adapter is created on the first rebuild and then only told
                            // to refresh, because showList and isCheckedList stay the same
                            // instances.
                            if(menuAdapter==null){
                                menuAdapter = new MyPerformanceMenuAdapter(mContext, showList,isCheckedList);
                                menu_list.setAdapter(menuAdapter);
                            }else{
                                menuAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    //列表显示
                    myTeamDetailsListBeans = dto.getMyTeamDetailsList();
                    // A new adapter is set for each response, so the detail list shows only this
                    // response's rows. An empty or missing list shows rl_empty instead.
                    if (myTeamDetailsListBeans != null && myTeamDetailsListBeans.size() > 0) {
                        adapter = new MyPerformanceAdapter(mContext, myTeamDetailsListBeans);
                        common_listView_show.setAdapter(adapter);
                        common_listView_show.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                    } else {//显示Null
                        rl_empty.setVisibility(View.VISIBLE);
                        common_listView_show.setVisibility(View.GONE);
                    }
                } else {
                    // For a failed load-more, only the page counter steps back and the current
                    // lists stay visible; otherwise the empty state replaces the detail list. In
                    // both cases the server message is shown.
                    if (searchType == 1) {
                        pageNum--;
                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                        common_listView_show.setVisibility(View.GONE);
                    }
                    AppToast.showShortText(mContext, dto.getRetMessage());
                }
            }else if (searchType == 1) {
                pageNum--;
            }else{
                rl_empty.setVisibility(View.VISIBLE);
                common_listView_show.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 异步任务消息传递
     */
    private Handler mHandler = new Handler() {
        // Codes come from resource ids, not from constants in this class: show the progress
        // dialog, dismiss it, or show a long toast with the int carried in arg1. Any other code is
        // ignored.
        @Override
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
            }
        }
    };
}
