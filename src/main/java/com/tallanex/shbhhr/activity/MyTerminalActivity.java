/*
 * Lists the current agent's POS terminals page by page. A pair of tabs switches between the
 * myTerminal and terminalInactive endpoints, and a right-hand sliding menu holds the time, SN and
 * user filters. On creation the POS-type menu is fetched first; its response fills the type list,
 * selects the first key and sends the first terminal request. Each terminal request is built from
 * shared fields (type, time tag, date strings, SN, user, page number), so every handler sets those
 * fields before it calls a request method. NetContent handles the responses: getDataType decides
 * whether rows replace or extend showList, and progress and toast messages go through mHandler.
 */
package com.tallanex.shbhhr.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.MyTerminalAdapter;
import com.tallanex.shbhhr.adapter.OtherMenuAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.MyTerminalDTO;
import com.tallanex.shbhhr.jsondto.OtherMenuDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.shbhhr.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTerminalActivity extends BaseActivity {
    @BindView(R.id.time_begin)
    TextView time_begin;//开始时间
    @BindView(R.id.time_end)
    TextView time_end;//结束时间
    @BindView(R.id.today)
    TextView today;//今天
    @BindView(R.id.yesterday)
    TextView yesterday;//昨天
    @BindView(R.id.month)
    TextView monthTextView;//本月
    @BindView(R.id.total)
    TextView total;//所有
    @BindView(R.id.change)
    TextView change;//范围选择
    @BindView(R.id.month_change)
    TextView month_change;//月份选择
    @BindView(R.id.month_time_begin)
    TextView month_time_begin;//月份布局的时间
    @BindView(R.id.sn_number)
    EditText sn_number;//输入的SN编号
    @BindView(R.id.user_name)
    EditText user_name;//输入的用户名
    @BindView(R.id.sure)
    TextView sure;//确定
    @BindView(R.id.date_title)
    TextView date_title; //日期标题的那一项
    @BindView(R.id.active)
    TextView active;//激活终端按钮
    @BindView(R.id.not_active)
    TextView not_active;//入库终端按钮
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout ;//刷新
    @BindView(R.id.common_listView_show)
    ListView common_listView_show; //显示条目的列表
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty; //显示空
    @BindView(R.id.time_layout)
    RelativeLayout time_layout; //范围选择布局,点击范围选择时显示，点击其他时隐藏
    @BindView(R.id.terminal_number)
    TextView terminal_number;//自己名下的激活终端数
    @BindView(R.id.team_terminal_number)
    TextView team_terminal_number;//团队的激活终端数
    @BindView(R.id.current_time)
    TextView current_time;//最近更新的时间
    /**
     * Rows come from the POS-type response, and tapping one makes its key the requestType.
     */
    @BindView(R.id.menu_list)
    CustomListView menu_list;//筛选条件的菜单列表


    /**
     * The three wheel fields are reassigned each time a date dialog opens, so they point at the
     * wheels of the latest dialog. initYear, initMonth and initDay work on whatever these fields
     * hold at the time.
     */
    private WheelDataView year;//年份
    private WheelDataView month;//月份
    private WheelDataView day;//具体日期
    private int timeType;//0是点击开始时间，1是点击结束时间
    private Context context = this;
    /**
     * Both date strings are yyyy-MM-dd, as written by the date dialog (for example 2024-02-05), or
     * empty when no range is set. They are sent as timeEnd and timeStart.
     */
    private String dayDateStr2 = "";//结束时间
    private String dayDateStr = "";//开始时间
    /**
     * Holds yyyy-MM (for example 2024-02) and is empty unless the month picker was used.
     */
    private String monthString="";//月份选择时的时间
    /**
     * These are confirmed filter values, copied from the menu inputs only when sure is pressed.
     * They persist across refreshes and load-mores until cleanData resets them.
     */
    private String snString="";//输入的sn
    private String userNameString="";//输入的用户名
    private int slidingTimeType = 1;//侧滑的日期显示框需要传递的时间类型，1今天，2昨天，3本月，4所有数据，-1范围选择
    private int activeType = 0;//是激活终端还是未激活终端，0是激活终端 1是入库
    /**
     * Holds only the rows of the latest response; showList is the list that accumulates across
     * pages.
     */
    private List<MyTerminalDTO.MercBean> list;//激活终端的集合
    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place, never
     * reassigned. That is why notifyDataSetChanged is enough to redraw it.
     */
    private List<MyTerminalDTO.MercBean> showList;//激活终端集合的展示
    private MyTerminalAdapter adapter;//激活终端的适配器
    /**
     * The page to ask for next. It is reset to 1 for every new query and stepped back when a
     * load-more fails.
     */
    private int pageNum = 1;//分页用到的字段，默认是1
    private int pageSize = 10;//分页用到的字段，默认是10条数据
    /**
     * Stays "1" until the menu response replaces it with the first menu key.
     */
    private String requestType = "1";//传入的菜单数据

    private SlidingMenu slidingMenu;

    /**
     * Read when a response arrives, not when the request is sent, so it always describes the most
     * recent request.
     */
    private int getDataType;//用来判断是否是刷新还是加载更多的标识，0是刷新，1是加载更多

    private List<OtherMenuDTO.PosListBean> menuList;//菜单列表
    /**
     * Kept parallel to menuList by index, with exactly one true entry after a selection. The menu
     * response fills it by appending.
     */
    private List<Boolean> isCheckedList = new ArrayList<Boolean>();//菜单项的选择集合
    private OtherMenuAdapter menuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_terminal);
        // Binding comes first because initSlidingMenu then replaces many of these fields with
        // views found in the menu layout.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // Runs before the requests so that date_title and the filter views used later are the
        // menu's copies.
        initSlidingMenu();
        init();
        // initRefresh creates showList, which must exist before any terminal response writes into
        // it or a row is tapped.
        initRefresh();
        // Goes last because its response sends the first terminal request.
        requestMenu();

    }




    /**
     * 其他初始化方法
     */
    private void init(){
        menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching POS type keeps the current time filter. A new type restarts paging and
                // replaces the list instead of appending.
                requestType = menuList.get(position).getKey();
                // Clearing every flag and then setting one keeps a single item highlighted.
                // position indexes both menuList and isCheckedList, which the menu response built
                // to equal length.
                cleanCheckedList();
                isCheckedList.set(position,true);
                menuAdapter.notifyDataSetChanged();
                pageNum = 1;
                getDataType = 0;
                // activeType picks the endpoint for the tab currently shown.
                if (activeType==0){
                    requestActiveInfo();
                }else{
                    requestNotActiveInfo();
                }
            }
        });

        //设置条目的点击事件，跳转到详情页面
        common_listView_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情页面
                Intent intent = new Intent(context,TerminalDetailActivity.class);
                // position indexes showList, the list the adapter shows, so the tapped row's
                // serial number is what reaches the detail screen as the extra "sn".
                intent.putExtra("sn",showList.get(position).getSerialno());
                startActivity(intent);
            }
        });
    }
    /**
     * 清理菜单的选项
     */
    private void cleanCheckedList(){
        // Only flips flags and keeps the list length, so indexes stay aligned with menuList.
        for (int i=0;i<isCheckedList.size();i++){
            isCheckedList.set(i,false);
        }
    }

    /**
     * 初始化刷新
     */
    public void initRefresh() {
        showList = new ArrayList<>();
        // Called on the class rather than on smart_refresh_layout, so it sets a default header
        // builder instead of configuring this one instance.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //设置全局的Header构建器
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                return new ClassicsHeader(context);
            }
        });

        smart_refresh_layout .setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                // Pull-to-refresh reloads page 1 with the confirmed filters and replaces the rows.
                pageNum = 1;
                getDataType = 0;
                if (activeType==0){
                    requestActiveInfo();
                }else {
                    requestNotActiveInfo();
                }
            }
        });

        smart_refresh_layout .setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // getDataType 1 makes the response append. pageNum advances before the request
                // because the request reads it directly. With pageSize 10, the third load-more
                // asks for page 4, rows 31 to 40. The confirmed SN and user filter keep applying.
                getDataType = 1;
                pageNum++;
                if (activeType==0){
                    requestActiveInfo();
                }else {
                    requestNotActiveInfo();
                }
            }
        });
    }


    /**
     * Builds the right-hand filter menu and wires its controls. After attachToActivity, the menu's
     * views are looked up from getMenu() and assigned to the same fields ButterKnife bound, so
     * every later access through these fields reaches the menu copies.
     */
    private void initSlidingMenu(){
        //实例化侧滑菜单对象
        slidingMenu = new SlidingMenu(context);
        //设置sliding menu的滑动方向，从右边滑出
        slidingMenu.setMode(SlidingMenu.RIGHT);
        //全屏都可以滑出menu
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        //menu阴影宽
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        //渐入渐出
        slidingMenu.setFadeDegree(0.35f);
        // menu打开后，主界面剩余宽
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        // menu的宽
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);

        slidingMenu.setBehindScrollScale(0.5f);
        //给slidingmenu填充一个布局
        slidingMenu.setMenu(R.layout.layout_terminal_choice);
        RecyclerView view = new RecyclerView(this);
        //给slidingmenu覆盖一个视图
        slidingMenu.setSelectedView(view);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View menuView = slidingMenu.getMenu();

        // The tab handlers switch this title between the activation and stock labels, so it must
        // point at the menu's view.
        date_title = menuView.findViewById(R.id.date_title);//日期的标题菜单
        time_begin = menuView.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timeType tells the shared date dialog where to write its result: 0 is the start
                // field, 1 the end field.
                timeType = 0;
                showDateDialog();
            }
        });
        time_end = menuView.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType = 1;
                showDateDialog();
            }
        });
        today = menuView.findViewById(R.id.today);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset button sets its time tag and clears both the range and month inputs.
                // The requests send every field on every call, so stale dates would otherwise
                // still go out.
                slidingTimeType = 1;
                cleanTime();
                changeBg2(R.id.today);
            }
        });
        yesterday = menuView.findViewById(R.id.yesterday);
        yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 2;
                cleanTime();
                changeBg2(R.id.yesterday);
            }
        });
        monthTextView = menuView.findViewById(R.id.month);
        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 3;
                cleanTime();
                changeBg2(R.id.month);
            }
        });
        total = menuView.findViewById(R.id.total);
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType = 4;
                cleanTime();
                changeBg2(R.id.total);
            }
        });
        change = menuView.findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Range mode shares tag -1 with month mode. Clearing the month view and
                // monthString here leaves only the range dates to be sent.
                slidingTimeType = -1;
                month_time_begin.setText("");
                monthString="";
                changeBg2(R.id.change);
            }
        });
        month_change = menuView.findViewById(R.id.month_change);
        month_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the range dates for the same reason, so that only the month is sent under
                // tag -1.
                slidingTimeType = -1;
                time_end.setText("");
                time_begin.setText("");
                dayDateStr = "";
                dayDateStr2 = "";
                changeBg2(R.id.month_change);
            }
        });
        month_time_begin = menuView.findViewById(R.id.month_time_begin);
        month_time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month picker writes both this view and monthString.
                showDateDialog2();
            }
        });
        // time_layout, the SN and user inputs and the confirm button are also views of the menu
        // layout.
        time_layout = menuView.findViewById(R.id.time_layout);
        sn_number = menuView.findViewById(R.id.sn_number);
        user_name = menuView.findViewById(R.id.user_name);
        sure = menuView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are copied from the views before the request because the request
                // methods read the stored strings, not the views. The views are cleared only after
                // the request is built, and the stored strings keep their values. A new filter
                // restarts paging and replaces the list.
                slidingMenu.toggle();//关闭侧滑布局
                pageNum = 1;
                getDataType = 0;
                // Because the inputs are cleared after each confirm, pressing confirm again
                // without refilling them resets the SN, user and date filters to empty while
                // keeping slidingTimeType.
                snString = sn_number.getText().toString();
                userNameString = user_name.getText().toString();
                dayDateStr = time_begin.getText().toString();
                dayDateStr2 = time_end.getText().toString();
                monthString = month_time_begin.getText().toString();

                if (activeType==0){
                    requestActiveInfo();
                }else{
                    requestNotActiveInfo();
                }
                //确定后，清掉之前的数据
                time_begin.setText("");
                time_end.setText("");
                sn_number.setText("");
                user_name.setText("");
                month_time_begin.setText("");
            }
        });
    }

    /**
     * Clears the views and stored strings of both the range filter and the month filter, leaving
     * SN, user, type and paging untouched. The preset time buttons use it.
     */
    private void cleanTime(){
        time_begin.setText("");
        time_end.setText("");
        month_time_begin.setText("");
        monthString = "";
        dayDateStr = "";
        dayDateStr2 = "";
    }
    /**
     * 在切换时调用，清洗时间和数据
     */
    private void cleanData(){
        // Full reset used when switching tabs. Filters go back to empty, the time tag to today,
        // and paging to page 1 in replace mode; changeBg2 then marks today as selected and hides
        // both date inputs.
        dayDateStr = "";
        dayDateStr2 = "";
        time_begin.setText("");
        time_end.setText("");
        sn_number.setText("");
        user_name.setText("");
        snString = "";
        userNameString = "";
        slidingTimeType = 1;
        monthString = "";
        month_time_begin.setText("");

        getDataType = 0;
        pageNum = 1;
        changeBg2(R.id.today);
    }

    /**
     * 给时间布局改变背景色的方法
     */
    private void changeBg2(int viewId){

        // Each case highlights the chosen button with bg_corner8 and white text and resets the
        // other five to bg_corner9 and black. It also sets which date input is visible and clears
        // the range dates. Only the range button shows time_layout and only the month button shows
        // month_time_begin; the four presets hide both. An id that matches no case changes
        // nothing.
        switch (viewId){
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
                // Every case clears the range dates but not monthString; the callers clear that
                // where they need to.
                dayDateStr2="";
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
                dayDateStr2="";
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
                dayDateStr2="";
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
                dayDateStr2="";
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

                // Range mode makes the start and end pickers visible.
                time_layout.setVisibility(View.VISIBLE);
                month_time_begin.setVisibility(View.GONE);
                dayDateStr2="";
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
                // Month mode makes only the month field visible.
                month_time_begin.setVisibility(View.VISIBLE);
                dayDateStr2="";
                dayDateStr = "";
                break;
        }
    }

    /**
     * 日期选择窗口
     */
    private void showDateDialog(){
        // The dialog is shown first, then its window content is replaced with the picker layout
        // and stretched to full width and height.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        // Today's date seeds the wheels. Calendar.MONTH is zero-based, hence the + 1.
        Calendar calendar = Calendar.getInstance();
        int year_ = calendar.get(Calendar.YEAR);
        int month_ = calendar.get(Calendar.MONTH) + 1;
        int day_ = calendar.get(Calendar.DAY_OF_MONTH);

        // The wheel fields are assigned before initYear, initMonth and initDay, because those
        // methods read them.
        year = window.findViewById(R.id.year);
        initYear();

        month = (WheelDataView)window. findViewById(R.id.month);

        OnWheelDateScrollListener dayCountListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // The day wheel is rebuilt when the month or year wheel stops. This keeps its
                // length equal to the selected month, for example 29 entries for February 2024.
                initDay(year.getCurrentItem()+1950,month.getCurrentItem()+1);
            }
        };
        // Both wheels share one listener, so changing either the year or the month resizes the day
        // wheel.
        month.addScrollingListener(dayCountListener);
        year.addScrollingListener(dayCountListener);
        initMonth();
        day = window.findViewById(R.id.day);
        day.setVisibility(View.VISIBLE);
        // The first day wheel is sized for the current month, so day_ - 1 is a valid index.
        initDay(year_,month_);

        //设置初始值
        year.setCurrentItem(year_-1950);
        // Indexes are offsets from the wheel minimums. Year 2024 is item 74 (2024 - 1950),
        // February is item 1, and the 5th is item 4.
        month.setCurrentItem(month_-1);
        day.setCurrentItem(day_-1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // This local monthString shadows the field, so the month filter is not touched. It
               // holds the zero-padded month: item 1 gives "2", which becomes "02".
               String monthString = (month.getCurrentItem()+1)+"";
               if (monthString.length()<=1){
                  monthString = "0"+monthString;
               }

                // Worked example: year item 74, month item 1 and day item 4 give day1 = 5. That is
                // below 10, so the else branch writes 2024-02-05; day item 14 goes through the
                // first branch and gives 2024-02-15.
                int day1 =day.getCurrentItem()+1;
                //这里时间为了规范格式，月份如果是1-9前面要+0,天如果是1-9前面也需要+0
                if (day1>=10){
                    // timeType, set by the field that was tapped, decides whether the start or the
                    // end receives the date. Both the stored string and the view are written.
                    if (timeType==0){
                        dayDateStr = year.getCurrentItem()+1950+"-"+monthString+"-"+day1;
                        time_begin.setText(year.getCurrentItem()+1950+"-"+monthString+"-"+day1);
                    }else{
                        dayDateStr2 = year.getCurrentItem()+1950+"-"+monthString+"-"+day1;
                        time_end.setText(year.getCurrentItem()+1950+"-"+monthString+"-"+day1);
                    }
                }else{
                    if (timeType==0){
                        dayDateStr = year.getCurrentItem()+1950+"-"+monthString+"-0"+day1;
                        time_begin.setText(year.getCurrentItem()+1950+"-"+monthString+"-0"+day1);
                    }else{
                        dayDateStr2 = year.getCurrentItem()+1950+"-"+monthString+"-0"+day1;
                        time_end.setText(year.getCurrentItem()+1950+"-"+monthString+"-0"+day1);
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

        //点击其他区域关闭弹窗
        LinearLayout view_none = window.findViewById(R.id.view_none);
        // Any touch on the area around the picker closes the dialog. Returning false leaves the
        // event unconsumed.
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }
    /**
     * 月份选择窗口
     */
    private void showDateDialog2(){
        // Reuses the date picker layout as a month picker: the day wheel is hidden and the result
        // is year and month only.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar calendar = Calendar.getInstance();
        int year_ = calendar.get(Calendar.YEAR);
        int month_ = calendar.get(Calendar.MONTH) + 1;
        int day_ = calendar.get(Calendar.DAY_OF_MONTH);

        year = window.findViewById(R.id.year);
        initYear();

        month = (WheelDataView)window. findViewById(R.id.month);

        // Here only the month wheel resizes the hidden day wheel; the year wheel gets no listener.
        month.addScrollingListener(new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                initDay(year.getCurrentItem()+1950,month.getCurrentItem()+1);
            }
        });
        initMonth();
        day = window.findViewById(R.id.day);
        // The day wheel is hidden but is still built and positioned as in the date dialog.
        day.setVisibility(View.GONE);
        initDay(year_,month_);

        //设置初始值
        year.setCurrentItem(year_-1950);
        month.setCurrentItem(month_-1);
        day.setCurrentItem(day_-1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same zero padding as in the date dialog, and this local also shadows the field.
                String monthString = (month.getCurrentItem()+1)+"";
                if (monthString.length()<=1){
                    monthString = "0"+monthString;
                }
                // The field is reached through MyTerminalActivity.this because the local of the
                // same name hides it. Year item 74 and month item 1 give 2024-02.
                MyTerminalActivity.this.monthString = year.getCurrentItem()+1950+"-"+monthString;
                month_time_begin.setText(MyTerminalActivity.this.monthString);
                dialog.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        //点击其他区域关闭弹窗
        LinearLayout view_none = window.findViewById(R.id.view_none);
        view_none.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.cancel();
                return false;
            }
        });
    }

    /**
     * 初始化年份，1950到2050年
     */
    private void initYear() {
        // The year wheel covers 1950 to 2050 inclusive, so item index plus 1950 is the year used
        // throughout this class.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1950, 2050);
        adapter.setLabel(" 年");
        year.setViewAdapter(adapter);
        year.setCyclic(true);
    }

    /**
     * 初始化月份，1月到12月
     */
    private void initMonth() {
        // Months 1 to 12 use the format %02d, so the labels read 01 to 12; index plus one is the
        // month.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        adapter.setLabel(" 月");
        month.setViewAdapter(adapter);
        month.setCyclic(true);
    }

    /**
     * 初始化日期，1号到31号，不一定有那么多天
     *
     * @param year
     * @param month
     */
    private void initDay(int year, int month) {
        // The entry count comes from getDay, so the wheel holds 28, 29, 30 or 31 entries. Each
        // call installs a new adapter on the current day field.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, getDay(year, month), "%02d");
        adapter.setLabel(" 日");
        day.setViewAdapter(adapter);
        day.setCyclic(true);
    }

    /**
     * 根据年份和月份得到当月的天数
     */
    private int getDay(int year, int month) {
        // Leap years are decided by year % 4 alone. Across the 1950 to 2050 wheel range this
        // agrees with the calendar, since 2000 is the only century year there and it is a leap
        // year.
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
        // Examples: getDay(2024, 2) returns 29 and getDay(2023, 2) returns 28. getDay(2024, 4)
        // falls to the default branch and returns 30, as does any month outside 1 to 12.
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
     * 点击旁边的三条横线按钮
     */
    public void showChoice(){
        // Opens the filter menu from the right side.
        slidingMenu.showMenu();
    }
    /*
    券类明细
     */
    public void toCoupon(){
        Intent intent = new Intent(context,CouponActivity.class);
        startActivity(intent);
    }
    /**
     * 跳转到发起调拨页面
     */
    public void toSend(){
        Intent intent = new Intent(context,TerminalAllocationActivity.class);
        startActivity(intent);
    }
    /**
     * 左侧的返回键
     */
    public void finishThis(){
        finish();
    }

    /**
     * 已激活按钮
     */
    public void activeClick(View v){
        //改变背景色
        changeBg(v);
        // activeType is set before cleanData and the request, so the request goes to the
        // activation endpoint with freshly reset filters and page 1.
        activeType = 0;
        cleanData();
        date_title.setText("激活日期");
        //请求数据
        requestActiveInfo();
    }

    /**
     * 未激活按钮
     */
    public void notActiveClick(View v){
        //改变背景色
        changeBg(v);
        activeType = 1;
        cleanData();
        // cleanData sets today as the time tag. The stock tab then overrides it with all data and
        // highlights the all button, so that tab opens without a date limit.
        slidingTimeType = 4;
        changeBg2(R.id.total);
        date_title.setText("入库日期");
        //请求数据
        requestNotActiveInfo();
    }

    /**
     * 切换时更换背景色
     * @param v
     */
    private void changeBg(View v){
        // Swaps the two tab styles: the selected tab gets the white background with title-coloured
        // text, the other gets the blue one with white text. Other ids change nothing.
        switch (v.getId()){
            case R.id.active:
                active.setBackgroundResource(R.drawable.rect_right_circle_white);
                active.setTextColor(getResources().getColor(R.color.app_title));
                not_active.setBackgroundResource(R.drawable.rect_left_circle_blue);
                not_active.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.not_active:
                active.setBackgroundResource(R.drawable.rect_right_circle_blue);
                active.setTextColor(getResources().getColor(R.color.white));
                not_active.setBackgroundResource(R.drawable.rect_left_circle_white);
                not_active.setTextColor(getResources().getColor(R.color.app_title));
                break;
        }
    }

    /**
     * 请求已激活的数据
     */
    private void requestActiveInfo(){
        // Every key is sent on every call, with empty strings for filters not in use; the time tag
        // says which date fields apply. MyGson serializes the map into one JSON string, which is
        // sent as the single form field requestData.
        Map<String, String> params = new HashMap<String, String>();
        Map dataMap = new HashMap();
        dataMap.put("posType",requestType);
        // The agent number is read from shared preferences under "agent_name" on every call.
        dataMap.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));//当前代理商编号
        dataMap.put("timeTag",slidingTimeType+"");//-1范围选择 1：今天 2：昨天 3：本月 4：所有数据
        dataMap.put("timeStart",dayDateStr);//类型为范围选择时,上送该参数
        dataMap.put("timeEnd", dayDateStr2);//类型为范围选择时,上送该参数
        dataMap.put("pageNum", pageNum+"");//第几页
        dataMap.put("pageSize", pageSize+"");//个数
        // Under timeTag -1 only one of the range dates and month is filled, because choosing the
        // range or month button clears the other.
        dataMap.put("month",monthString);//类型为月份选择的时候传这个字段
        //结合页面中刷新与loadingMore确定这两个参数pageNum与pageSize
        //pageSize默认值为10
        dataMap.put("possn",snString);//如果搜SN则传此参数
        dataMap.put("usePerson",userNameString);//如果搜索使用人则传此参数
        String str = MyGson.toJson(dataMap);
        params.put("requestData", str);
        // Each request uses a new task. Its result is handled in NetContent.handleResult, which
        // reads the shared getDataType and pageNum.
        new NetContent(mHandler, params).execute("pmsterminalbinding/myTerminal.action");
    }

    /**
     * 请求未激活的数据
     */
    private void requestNotActiveInfo(){
        // Same parameters as requestActiveInfo; only the endpoint differs.
        Map<String, String> params = new HashMap<String, String>();
        Map dataMap = new HashMap();
        dataMap.put("posType",requestType);
        dataMap.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));//当前代理商编号
        dataMap.put("timeTag",slidingTimeType+"");//-1范围选择 1：今天 2：昨天 3：本月 4：所有数据
        dataMap.put("timeStart",dayDateStr);//类型为范围选择时,上送该参数
        dataMap.put("timeEnd", dayDateStr2);//类型为范围选择时,上送该参数
        dataMap.put("pageNum", pageNum+"");//第几页
        dataMap.put("pageSize", pageSize+"");//个数
        dataMap.put("month",monthString);//类型为月份选择的时候传这个字段
        //结合页面中刷新与loadingMore确定这两个参数pageNum与pageSize
        //pageSize默认值为10
        dataMap.put("possn",snString);//如果搜SN则传此参数
        dataMap.put("usePerson",userNameString);//如果搜索使用人则传此参数
        String str = MyGson.toJson(dataMap);
        params.put("requestData", str);
        new NetContent(mHandler, params).execute("pmsterminalbinding/terminalInactive.action");
    }

    /**
     * 请求菜单选项数据
     */
    private void requestMenu(){
        // Asks for the POS-type list with type "5" and the agent number; NetContent2 handles the
        // answer.
        Map<String, String> params = new HashMap<String, String>();
        Map dataMap = new HashMap();
        dataMap.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));//当前代理商编号
        dataMap.put("type","5");//菜单类型
        String str = MyGson.toJson(dataMap);
        params.put("requestData", str);
        new NetContent2(mHandler, params).execute("partnerAgentLoginAction/selectPosType.action");
    }


    /**
     * 菜单的异步任务类
     */
    private class NetContent2 extends NetAsyncTask {
        /**
         * Holds the raw response body, stored by the background step and read later by
         * handleResult.
         */
        private String result;
        private Map<String, String> mParams;

        public NetContent2(Handler mHandler, Map<String, String> params) {
            super(mHandler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path passed to execute. The body is kept in result, and the
            // returned "0" or "1" only reports whether anything came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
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
            // A missing or empty body does nothing: no menu, no toast and no terminal request.
            if (result == null || "".equals(result)) {
            } else {
                OtherMenuDTO dto = MyGson.fromJson(context,result, OtherMenuDTO.class);
                if (dto !=null){
                    if (dto.getRetCode() ==0){
                        menuList = dto.getPosList();
                        if (menuList!=null &&menuList.size()>0){
                            // Flags are appended with only the first one true, so isCheckedList
                            // lines up with menuList index by index and the first type starts
                            // selected.
                            for (int i=0;i<menuList.size();i++){
                                if (i==0){
                                    isCheckedList.add(true);
                                }else{
                                    isCheckedList.add(false);
                                }
                            }
                            menuAdapter = new OtherMenuAdapter(context,menuList,isCheckedList);
                            menu_list.setAdapter(menuAdapter);
                            // requestType now holds a real key before the first terminal request
                            // goes out. An empty or missing menu list sends no terminal request at
                            // all.
                            requestType = menuList.get(0).getKey();
                            requestActiveInfo();
                        }
                    }else{
                        // A non-zero retCode only shows the server message and leaves the menu
                        // empty.
                        AppToast.showLongText(context,dto.getRetMessage());
                    }
                }
            }
        }
    }


    /**
     * 内容获取类，每次点击进行获取
     */
    private class NetContent extends NetAsyncTask {
        /**
         * Holds the raw response body, read by handleResult.
         */
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler mHandler,Map<String, String> params) {
            super(mHandler);
            this.mParams = params;
            setDialogId(1);
        }
        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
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
            //重置
            if (getDataType==0){
                // getDataType picks which indicator to stop. Since it is read here, it reflects
                // the most recent request made.
                smart_refresh_layout.finishRefresh();
            }else{
                smart_refresh_layout.finishLoadMore();//加载完成
            }

            // With no body, a failed load-more steps pageNum back so the next load-more retries
            // the same page: if page 3 fails, pageNum returns to 2 and the next load asks for 3
            // again. A failed refresh shows the empty view. In both cases showList keeps its rows.
            if (result == null || "".equals(result)) {
                if (getDataType==1){
                    pageNum--;
                }else{
                    rl_empty.setVisibility(View.VISIBLE);
                    common_listView_show.setVisibility(View.GONE);
                }
            } else {
                MyTerminalDTO dto = MyGson.fromJson(context,result,MyTerminalDTO.class);
                if (dto !=null){
                    if (dto.getRetCode() == 0){
                        //设置激活账户数和团队激活账户数以及更新时间
                        current_time.setText(dto.getShowTime());
                        // Both counts fall back to "0" when the value is null or empty.
                        if (dto.getActivationAccount()!=null&&!"".equals(dto.getActivationAccount())){
                            terminal_number.setText(dto.getActivationAccount()+"");
                        }else{
                            terminal_number.setText("0");
                        }
                        if (dto.getAllyActivationAccount()!=null&&!"".equals(dto.getAllyActivationAccount())){
                            team_terminal_number.setText(dto.getAllyActivationAccount()+"");
                        }else{
                            team_terminal_number.setText("0");
                        }

                        //设置列表数据
                        list = dto.getMerc();
                        // A missing row list counts as an empty page.
                        if (list==null){
                            list = new ArrayList<>();
                        }
                        // Replace mode clears and refills showList in place, and append mode adds
                        // the page. An empty page in append mode only shows the no-more-data toast
                        // and leaves pageNum advanced, so the next load-more asks for the page
                        // after it.
                        if (getDataType==0){
                            showList.clear();
                            showList.addAll(list);
                        }else{
                            if (list.size()>0){
                                showList.addAll(list);
                            }else{
                                AppToast.showLongText(context,"没有更多数据了");
                            }
                        }
                        if (showList.size()>0){
                            rl_empty.setVisibility(View.GONE);
                            // The adapter is created once over showList. Later responses only
                            // notify it, because showList stays the same object.
                            if (adapter == null) {
                                adapter = new MyTerminalAdapter(context,showList);
                                common_listView_show.setAdapter(adapter);
                            }else{
                                adapter.notifyDataSetChanged();
                            }
                            // stocked is true only when activeType is 1. It is set only on this
                            // non-empty path, after the data is in place.
                            adapter.stocked = activeType == 1;
                            common_listView_show.setVisibility(View.VISIBLE);
                        }else{
                            // An empty showList, for example after a refresh that returns no rows,
                            // hides the list and shows the empty view.
                            common_listView_show.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A non-zero retCode shows the server message. A refresh also hides the
                        // list and shows the empty view; a load-more keeps the rows and steps the
                        // page back. Rows already loaded stay in showList.
                        if (getDataType==1){
                            pageNum--;
                        }else{
                            rl_empty.setVisibility(View.VISIBLE);
                            common_listView_show.setVisibility(View.GONE);
                        }
                        AppToast.showLongText(context,dto.getRetMessage());
                    }
                }else if (getDataType==1){
                    pageNum--;
                }else{
                    rl_empty.setVisibility(View.VISIBLE);
                    common_listView_show.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Handles the three message codes below and ignores all others. It is passed to every request
     * task this activity starts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null) {
                        // The progress dialog uses the activity as its context; dismiss takes no
                        // argument.
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context != null) {
                        // arg1 is passed straight to AppToast as the message.
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
            }
        }
    };
}
