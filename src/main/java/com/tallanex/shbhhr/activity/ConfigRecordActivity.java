/*
 * Shows a paged list of terminal binding records, filtered through a right-hand sliding menu, and
 * lets a record be unbound after a confirmation dialog. onCreate wires the views and then starts
 * two requests: one for the POS-type menu and one for page 1 of records with type "1". The click
 * handlers write the filter state into fields (slidingTimeType, the date strings, snString,
 * userNameString, requestType, pageNum, getDataType), and requestInfo reads all of them each time
 * it builds a request. NetContent turns a records response into showList, replacing the rows on a
 * refresh (getDataType 0) or appending them on a load-more (1). NetContent2 handles the menu
 * response and the unbind response, and a successful unbind triggers a fresh page-1 reload.
 */
package com.tallanex.shbhhr.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.tallanex.shbhhr.adapter.ConfigRecordAdapter;
import com.tallanex.shbhhr.adapter.OtherMenuAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BaseDTO;
import com.tallanex.shbhhr.jsondto.ConfigRecordDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.OtherMenuDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CustomDialog;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.SlideRecyclerView;
import com.tallanex.shbhhr.widget.TopBarView;
import com.tallanex.shbhhr.widget.wheelview.NumericWheelDateAdapter;
import com.tallanex.shbhhr.widget.wheelview.OnWheelDateScrollListener;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigRecordActivity extends BaseActivity {

    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.yesterday)
    TextView yesterday;
    @BindView(R.id.month)
    TextView monthTextView;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.month_change)
    TextView month_change;
    @BindView(R.id.time_begin)
    TextView time_begin;//开始时间
    @BindView(R.id.time_end)
    TextView time_end;//结束时间
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.sn_number)
    EditText sn_number;
    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.time_layout)
    RelativeLayout time_layout;
    @BindView(R.id.month_time_begin)
    TextView month_time_begin;
    @BindView(R.id.swipe_menu_list_view)
    SlideRecyclerView swipe_menu_list_view;
    @BindView(R.id.menu_list)
    CustomListView menu_list;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.config_number)
    TextView config_number;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Set before showDateDialog opens. A value of 0 makes its Set button write the start date
     * (time_begin and dayDateStr); any other value makes it write the end date (time_end and
     * dayDateStr2).
     */
    private int timeType;//0，开始；1，结束

    /**
     * Kept as a field so the anonymous listeners and the inner task classes can pass the activity
     * as a Context. It is assigned this at construction and is not reassigned in this class.
     */
    private Context context = this;

    private LinearLayoutManager linearLayoutManager;
    /**
     * The three wheels are reassigned every time a date dialog opens, and the scroll listeners and
     * Set buttons read whichever wheels the latest dialog installed. A year index is an offset
     * from 1950; month and day indexes are zero-based.
     */
    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;
    private SlidingMenu slidingMenu;

    /**
     * dayDateStr and dayDateStr2 hold the custom start and end dates as yyyy-MM-dd, and
     * monthString holds a single month as yyyy-MM. All three go into every records request, empty
     * when cleared.
     */
    private String dayDateStr2="";
    private String dayDateStr="";
    private String monthString="";

    private OtherMenuAdapter menuAdapter;
    private ConfigRecordAdapter adapter;
    private CustomDialog dialog;

    /**
     * Sent as timeTag. The today, yesterday, month and total buttons set it to 1 to 4, both
     * custom-range buttons set it to -1, and it starts at 3.
     */
    private int slidingTimeType=3;//查询条件默认时间

    /**
     * Holds one flag per menuList entry, appended when the menu response arrives, with index 0 set
     * true. OtherMenuAdapter receives this list, and a menu click resets it so that exactly one
     * entry is true.
     */
    private List<Boolean> isCheckedList=new ArrayList<>();
    private List<OtherMenuDTO.PosListBean> menuList;
    /**
     * showList accumulates the rows of every loaded page and is handed to ConfigRecordAdapter.
     * list holds only the page from the latest response.
     */
    private List<ConfigRecordDTO.TerminalBindingsBean> showList;
    private List<ConfigRecordDTO.TerminalBindingsBean> list;

    /**
     * pageNum is the page last requested. getDataType tells handleResult whether that request was
     * a refresh (replace the rows) or a load-more (append them).
     */
    private int pageNum=1;
    private int getDataType=0;//0 默认刷新请求；1 加载更多请求

    /**
     * requestType is the key of the selected menu entry and is sent as posType. snString and
     * userNameString are the trimmed filters captured by the sure button.
     */
    private String requestType="1";
    private String snString="";
    private String userNameString="";

    /**
     * 状态监测的Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reacts to three message ids: show the HProgress dialog, dismiss it, or show a long
            // toast built from msg.arg1. Other ids are ignored. This handler is passed to every
            // NetContent and NetContent2 task.
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context != null){
                        AppToast.showLongText(context,msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_record);
        // Binding must come before topBarView is used, since topBarView is one of the bound
        // fields.
        ButterKnife.bind(this);
        topBarView.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        topBarView.setTitle("绑定记录");

        // initSlidingMenu has to run before any response is handled, because it repoints the
        // filter fields that changeBg2, cleanData and cleanTime use. initRefresh creates showList,
        // which handleResult writes into.
        initSlidingMenu();//滑动菜单
        initRefresh();
        initDelete();
        initOnClick();

        // Both requests go out together. If the first menu key differs from "1", NetContent2
        // requests the records again with that key.
        requestMenu();
        requestInfo("1");

    }

    public void initRefresh() {

        // Created once here. handleResult clears and refills this same list rather than assigning
        // a new one.
        showList = new ArrayList<>();

        //刷新数据
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts from page 1 with the current filters and requestType,
                // and handleResult replaces the rows.
                pageNum = 1;
                getDataType = 0;
                requestInfo(requestType);
            }
        });
        //加载更多
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request. If the reply is empty, fails to parse or
                // carries an error code, handleResult steps it back. For example, 2 becomes 3 and
                // then returns to 2, so the next load-more asks for page 3 again.
                getDataType = 1;
                pageNum++;
                requestInfo(requestType);
            }
        });
    }

    private void initDelete() {
        // Gives the record list a vertical, non-reversed layout. Its adapter is attached later, on
        // the first non-empty response.
        linearLayoutManager=new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        swipe_menu_list_view.setLayoutManager(linearLayoutManager);
    }

    public void  showChoice(){
        // initSlidingMenu sets TOUCHMODE_NONE, so swiping on the content does not open the menu;
        // it has to be opened by a call like this one.
        slidingMenu.showMenu();
    }

    private void initOnClick() {

        menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // menuList is filled by the menu response before menu_list gets its adapter, so a
                // click position indexes both menuList and isCheckedList.
                requestType=menuList.get(position).getKey();//请求接口

                cleanCheckedList();//清除menuAdapter
                isCheckedList.set(position,true);//设置当前项为选中
                menuAdapter.notifyDataSetChanged();

                // Switching type starts a fresh page-1 load, and the other filters stay as last
                // captured.
                getDataType=0;
                pageNum=1;
                requestInfo(requestType);
            }
        });

    }

    private void initDialog(ConfigRecordDTO.TerminalBindingsBean dto) {
        // Builds the unbind confirmation for one record; dto is the row whose delete button was
        // pressed.
        dialog=new CustomDialog(context,R.style.customDialog,R.layout.layout_unbind_dialog);
        dialog.show();

        TextView cancel= dialog.findViewById(R.id.cancel);
        TextView ok= dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unbind request is sent before the dialog closes. Its reply reloads the list
                // from page 1 when retCode is 0.
                requestUnbind(dto);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void cleanCheckedList() {
        // Sets every flag false without changing the list size, so the set(position, true) that
        // follows stays in range.
        for (int i = 0; i <isCheckedList.size() ; i++) {
            isCheckedList.set(i,false);
        }
    }

    /**
     * 初始化slidingMenu
     */
    private void initSlidingMenu() {
        // A right-side menu whose layout holds all the filter controls, attached over the activity
        // content.
        slidingMenu=new SlidingMenu(context);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setShadowWidthRes(R.dimen.line_space10);
        slidingMenu.setFadeDegree(0.35f);
        // The behind offset and width come from dimension resources, and the menu content is
        // inflated from layout_config_record_choice.
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_config_record_choice);
        RecyclerView view=new RecyclerView(this);
        slidingMenu.setSelectedView(view);

        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        View menu=slidingMenu.getMenu();

        // Each filter field is reassigned here to the view found in the menu layout. From this
        // point every read and write of these fields acts on the menu's views.
        time_begin= menu.findViewById(R.id.time_begin);
        time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the shared date dialog which field its Set button fills: 0 for the start
                // date, 1 for the end date.
                timeType=0;
                showDateDialog();
            }
        });

        time_end= menu.findViewById(R.id.time_end);
        time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeType=1;
                showDateDialog();
            }
        });

        today= menu.findViewById(R.id.today);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A preset range clears every custom date, both the texts and the stored strings.
                // changeBg2 then highlights the button and hides both custom pickers.
                slidingTimeType=1;
                cleanTime();//清除时间

                changeBg2(R.id.today);
            }
        });

        yesterday= menu.findViewById(R.id.yesterday);
        yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType=2;
                cleanTime();//清除时间

                changeBg2(R.id.yesterday);
            }
        });

        monthTextView= menu.findViewById(R.id.month);
        monthTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType=3;
                cleanTime();//清除时间

                changeBg2(R.id.month);
            }
        });

        total= menu.findViewById(R.id.total);
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingTimeType=4;
                cleanTime();//清除时间

                changeBg2(R.id.total);
            }
        });

        change= menu.findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a custom day range clears only the month filter here. changeBg2 then
                // empties the stored day strings and shows time_layout.
                slidingTimeType=-1;
                month_time_begin.setText("");
                monthString="";

                changeBg2(R.id.change);
            }
        });

        month_change= menu.findViewById(R.id.month_change);
        month_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing month mode clears the custom day range, both texts and strings, and
                // changeBg2 then shows the month picker. monthString is kept.
                slidingTimeType=-1;

                time_end.setText("");
                time_begin.setText("");
                dayDateStr2="";
                dayDateStr="";

                changeBg2(R.id.month_change);
            }
        });

        month_time_begin= menu.findViewById(R.id.month_time_begin);
        month_time_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog2();
            }
        });

        time_layout= menu.findViewById(R.id.time_layout);

        sn_number= menu.findViewById(R.id.sn_number);
        user_name= menu.findViewById(R.id.user_name);

        sure= menu.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Applies the filters by reading the stored strings back from the menu's views, so
                // the text showing when sure is pressed is what gets sent.
                pageNum=1;
                getDataType=0;
                slidingMenu.toggle();

                monthString=month_time_begin.getText().toString();
                dayDateStr=time_begin.getText().toString();
                dayDateStr2=time_end.getText().toString();
                userNameString=user_name.getText().toString().trim();
                snString=sn_number.getText().toString().trim();
                requestInfo(requestType);

                // Runs after the request has captured the filters and only empties the inputs. The
                // stored strings therefore still apply to later refresh and load-more requests.
                // Pressing sure again with empty inputs sends empty filters.
                cleanData();//清除时间、sn和商户名
            }
        });

    }

    /**
     * 清除时间、sn和商户名
     */
    private void cleanData() {
        // Unlike cleanTime, this empties only the visible inputs and leaves the stored filter
        // strings as captured.
        time_begin.setText("");
        time_end.setText("");
        month_time_begin.setText("");
        sn_number.setText("");
        user_name.setText("");
    }

    private void cleanTime() {
        // Empties both the visible date texts and the three stored date strings, so a preset range
        // is not sent alongside leftover custom dates.
        time_begin.setText("");
        time_end.setText("");
        month_time_begin.setText("");
        monthString="";
        dayDateStr="";
        dayDateStr2="";
    }

    /**
     * 更改背景
     * @param viewId
     */
    private void changeBg2(int viewId) {
        // Each case gives the pressed button the bg_corner8 background with white text and the
        // other five bg_corner9 with black text. time_layout is visible only for change, and
        // month_time_begin only for month_change. Every case clears dayDateStr and dayDateStr2,
        // and none clears monthString.
        switch (viewId) {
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
     * 按月份查询
     */
    private void showDateDialog2() {

        // The dialog is shown before its window content is set, then filled with the full-screen
        // picker layout and the bottom animation.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        // Today's date seeds the wheels. Calendar.MONTH is zero-based, hence the +1.
        Calendar calendar = Calendar.getInstance();

        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        year = window.findViewById(R.id.year);
        initYear();

        month = window.findViewById(R.id.month);
        // Only the month wheel rebuilds the day count here. The day wheel is hidden, so this
        // dialog yields just a month.
        month.addScrollingListener(new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // 根据年月重新计算天数
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        });
        initMonth();

        day = window.findViewById(R.id.day);

        //屏蔽按日查询
        day.setVisibility(View.GONE);

        initDay(nowYear, nowMonth);

        // Wheel indexes are offsets. Year 2024 is index 74 because the year adapter starts at
        // 1950, and month 3 is index 2.
        year.setCurrentItem(nowYear - 1950);
        month.setCurrentItem(nowMonth - 1);
        day.setCurrentItem(nowDay - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The month is zero-padded to two digits: index 2 gives "3" and then "03", so
                // monthString becomes "2024-03" for year index 74.
                String str = month.getCurrentItem() + 1 + "";
                if (str.length() <= 1) {
                    str = "0" + str;
                }

                monthString = (year.getCurrentItem() + 1950) + "-" + str ;

                // Both the visible text and monthString are set, and the sure button later
                // re-reads the text.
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
        // A touch on the view_none area around the picker cancels the dialog. Returning false
        // leaves the touch unconsumed.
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
     * 展示时间选择器
     */
    private void showDateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.datepicker_layout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar calendar = Calendar.getInstance();

        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        year = window.findViewById(R.id.year);
        initYear();

        month = window.findViewById(R.id.month);
        // One listener serves both wheels, so changing either the year or the month rebuilds the
        // day wheel for the new month length. For example, February of a year divisible by 4 gets
        // 29 entries.
        OnWheelDateScrollListener dayCountListener = new OnWheelDateScrollListener() {
            @Override
            public void onScrollingStarted(WheelDataView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelDataView wheel) {
                // 根据年月重新计算天数
                initDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1);
            }
        };
        month.addScrollingListener(dayCountListener);
        year.addScrollingListener(dayCountListener);
        initMonth();

        day = window.findViewById(R.id.day);

        day.setVisibility(View.VISIBLE);

        // initDay must run before day.setCurrentItem so the wheel already has the current month's
        // length, which keeps nowDay - 1 within range.
        initDay(nowYear, nowMonth);

        year.setCurrentItem(nowYear - 1950);
        month.setCurrentItem(nowMonth - 1);
        day.setCurrentItem(nowDay - 1);

        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);

        Button set = window.findViewById(R.id.set);
        Button cancel = window.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str = month.getCurrentItem() + 1 + "";
                if (str.length() <= 1) {
                    str = "0" + str;
                }

                // Days below 10 get a leading zero. Year index 74, month index 2 and day index 4
                // give "2024-03-05"; day index 14 gives "2024-03-15".
                int setDay = day.getCurrentItem() + 1;

                // Both branches set the view text and the stored string to the same value, writing
                // the start date when timeType is 0 and the end date otherwise.
                if (setDay < 10) {

                    //日期格式控制
                    if (timeType==0){

                        dayDateStr = (year.getCurrentItem() + 1950) + "-" + str + "-" + "0" + (setDay);

                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + str + "-" + "0" + (setDay));

                    }else {
                        dayDateStr2 = (year.getCurrentItem() + 1950) + "-" + str + "-" + "0" + (setDay);

                        time_end.setText((year.getCurrentItem() + 1950) + "-" + str + "-" + "0" + (setDay));
                    }

                }else {
                    //日期格式控制
                    if (timeType==0){

                        dayDateStr = (year.getCurrentItem() + 1950) + "-" + str + "-" + (setDay);

                        time_begin.setText((year.getCurrentItem() + 1950) + "-" + str + "-" + (setDay));

                    }else {
                        dayDateStr2 = (year.getCurrentItem() + 1950) + "-" + str + "-" + (setDay);

                        time_end.setText((year.getCurrentItem() + 1950) + "-" + str + "-" + (setDay));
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
     * Covers years 1950 to 2050, so the year is read back everywhere as index + 1950. The wheel is
     * cyclic, wrapping from 2050 back to 1950.
     */
    private void initYear() {
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1950, 2050);
        adapter.setLabel(" 年");
        year.setViewAdapter(adapter);
        year.setCyclic(true);
    }

    private void initMonth() {
        // Covers months 1 to 12 shown as two digits; index + 1 is the month number.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, 12, "%02d");
        adapter.setLabel(" 月");
        month.setViewAdapter(adapter);
        month.setCyclic(true);
    }

    private void initDay(int y, int m) {
        // Each call installs a new adapter running from 1 to getDay(y, m), so the wheel always
        // matches the chosen month's length.
        NumericWheelDateAdapter adapter = new NumericWheelDateAdapter(this, 1, getDay(y, m), "%02d");
        adapter.setLabel(" 日");
        day.setViewAdapter(adapter);
        day.setCyclic(true);
    }

    /**
     * Returns 31 for months 1, 3, 5, 7, 8, 10 and 12, 28 or 29 for February, and the default 30
     * for the rest. February gets 29 whenever year % 4 is 0: getDay(2024, 2) is 29, getDay(2023,
     * 2) is 28, and getDay(2023, 4) falls to 30.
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
                day = 31;
                break;
            case 2:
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
     * 请求数据
     */
    private void requestInfo(String posType) {
        Map<String, String> content_param = new HashMap<>();
        Map<String, String> data = new HashMap<>();

        // Every request carries the full filter state, with empty strings for unset filters and a
        // fixed pageSize of 10. agentNumber is read by BuildConfig.getSharedPreferences under
        // agent_name.
        data.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        data.put("timeTag", slidingTimeType + "");
        data.put("timeStart", dayDateStr);
        data.put("timeEnd", dayDateStr2);
        data.put("mercName", userNameString);
        data.put("possn", snString);
        data.put("month", monthString);
        data.put("posType", posType);
        data.put("pageNum", pageNum + "");
        data.put("pageSize", "10");

        // The parameters are serialized into one JSON string, sent as the requestData field.
        content_param.put("requestData", MyGson.toJson(data));

        // The action path becomes params[0] in handleNetworkProcess, which passes it to
        // getRequestbyPOST.
        new NetContent(mHandler, content_param).execute("pmsterminalbinding/bindingRecord.action");

    }

    /**
     * Posts the records request, then applies the response to showList and the list views, reading
     * and writing the activity's paging fields.
     */
    private class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        /* 链接网络，获取数据 */
        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            // The return value only reports whether a body arrived ("0") or not ("1").
            // handleResult inspects the stored result itself.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (null != result) {
                return "0";
            } else
                return "1";
        }

        /* json解析处理 */
        @Override
        protected void handleResult() {

            // The refresh or load-more indicator is closed first, whatever the outcome, based on
            // the current getDataType.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }

            // A missing or empty body, an unparsable body and a non-zero retCode all undo a
            // load-more's page increment. A failed refresh leaves the rows on screen as they were.
            if (null == result || "".equals(result)) {
                if (getDataType == 1) {
                    pageNum--;
                }
            } else {
                ConfigRecordDTO dto = MyGson.fromJson(context, result, ConfigRecordDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {

                        // The summary texts are updated from every successful response, load-more
                        // pages included.
                        current_time.setText(dto.getShowTime());

                        config_number.setText(dto.getBindingAccount());

                        list=dto.getTerminalBindings();

                        // A missing row array is treated as an empty page.
                        if (list==null){
                            list=new ArrayList<>();
                        }

                        if (getDataType == 0) {
                            showList.clear();
                            showList.addAll(list);
                        } else {
                            // An appended page is added when it has rows; an empty new page
                            // leaves the rows unchanged and shows the toast.
                            if (list.size() > 0) {
                                showList.addAll(list);
                            } else {
                                AppToast.showLongText(context, "没有更多数据了");
                            }
                        }

                        // With any rows, the list is shown and rl_empty hidden; with none, the
                        // empty view replaces the list.
                        if (showList!=null&&showList.size()>0){

                            // The adapter is created on the first non-empty result and reused
                            // afterwards. Later results only notify it after showList has been
                            // changed in place.
                            if (adapter==null){
                                adapter=new ConfigRecordAdapter(context,showList);
                                swipe_menu_list_view.setAdapter(adapter);

                                adapter.setOnDeleteClickListener(new ConfigRecordAdapter.OnDeleteClickLister() {
                                    @Override
                                    public void onDeleteClick(View view, int position) {
                                        // The row is looked up at click time by its current
                                        // position in showList.
                                        initDialog(showList.get(position));
                                    }
                                });
                            }else {
                                adapter.notifyDataSetChanged();
                            }

                            rl_empty.setVisibility(View.GONE);
                            swipe_menu_list_view.setVisibility(View.VISIBLE);

                        }else {
                            rl_empty.setVisibility(View.VISIBLE);
                            swipe_menu_list_view.setVisibility(View.GONE);
                        }

                    } else {
                        if (getDataType == 1) {
                            pageNum--;
                        }
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                } else if (getDataType == 1) {
                    pageNum--;
                }
            }

        }

        @Override
        protected void handlePreExecute() {
        }
    }

    /**
     * Requests the menu entries with a fixed type of "3" plus the agent number; NetContent2 type 1
     * handles the reply.
     */
    private void requestMenu() {
        Map<String, String> content_param = new HashMap<>();
        Map<String, String> data = new HashMap<>();

        data.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        data.put("type", "3");

        content_param.put("requestData", MyGson.toJson(data));

        new NetContent2(mHandler,1, content_param).execute("partnerAgentLoginAction/selectPosType.action");
    }

    private void requestUnbind(ConfigRecordDTO.TerminalBindingsBean bean) {
        Map<String, String> content_param = new HashMap<>();
        Map<String, String> data = new HashMap<>();

        // Only the row's sn and mobile values are sent. NetContent2 type 2 reloads the list when
        // the reply has retCode 0.
        data.put("sn", bean.getPossn());
        data.put("mobilePhone", bean.getMobile());

        content_param.put("requestData", MyGson.toJson(data));

        new NetContent2(mHandler,2, content_param).execute("pmsMerchantBankAction/posUnbundling.action");
    }

    /**
     * A shared task for the two non-list requests, told apart by type: 1 for the menu, 2 for
     * unbinding.
     */
    private class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        private int type;

        /**
         * 1 menu
         * 2 解绑
         *
         * @param handler
         * @param type
         * @param params
         */
        public NetContent2(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.type = type;
            setDialogId(1);
        }

        /* 链接网络，获取数据 */
        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Uses the same contract as NetContent: "0" means a body arrived, and handleResult
            // reads result directly.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (null != result) {
                return "0";
            } else
                return "1";
        }

        /* json解析处理 */
        @Override
        protected void handleResult() {
            switch (type) {
                case 1:

                    // An empty menu reply is ignored, which leaves menu_list without an adapter
                    // and requestType at "1".
                    if (null == result || "".equals(result)) {

                    } else {
                        OtherMenuDTO dto = MyGson.fromJson(context, result, OtherMenuDTO.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {

                                menuList = dto.getPosList();

                                if (menuList != null && menuList.size() > 0) {
                                    // The first entry starts checked, in step with the requestType
                                    // check that follows.
                                    for (int i = 0; i < menuList.size(); i++) {
                                        if (i == 0) {
                                            isCheckedList.add(true);
                                        } else {
                                            isCheckedList.add(false);
                                        }
                                    }

                                    menuAdapter = new OtherMenuAdapter(context, menuList, isCheckedList);
                                    menu_list.setAdapter(menuAdapter);

                                    // The list follows the checked first entry when its key is
                                    // not the "1" requested from onCreate.
                                    if (!requestType.equals(menuList.get(0).getKey())) {
                                        requestType = menuList.get(0).getKey();
                                        requestInfo(requestType);
                                    }
                                }

                            } else {
                                AppToast.showLongText(context, dto.getRetMessage());
                            }
                        }

                    }
                    break;

                case 2:

                    // An empty unbind reply is ignored: no message is shown and the list is not
                    // reloaded.
                    if (null == result || "".equals(result)) {

                    } else {
                        BaseDTO baseDTO = MyGson.fromJson(context, result, BaseDTO.class);
                        if (baseDTO != null) {
                            if (baseDTO.getRetCode() == 0) {
                                // After a successful unbind the list is requested again from
                                // page 1 of the current requestType, replacing the rows.
                                pageNum = 1;
                                getDataType = 0;
                                requestInfo(requestType);
                            } else {
                                AppToast.showLongText(context, baseDTO.getRetMessage());
                            }
                        }

                    }
                    break;

            }

        }

        @Override
        protected void handlePreExecute() {
        }
    }

}
