/*
 * Lists terminal records for the time value set in onCreate. The rows are filtered by active
 * status, by whether the standard was reached, by machine type and, if given, by serial number,
 * with pull-to-refresh and paged load-more. A menu request runs first, and its callback rebuilds
 * the type menu, selects its first entry and only then asks for the rows. So switching the
 * active/inactive tab reloads the menu before the data. Each request builds its JSON body from the
 * filters and page counter kept in fields, and tapping a row opens
 * TerminalComplianceDetailActivity for that terminal.
 */
package com.tallanex.shbhhr.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.OtherMenuAdapter;
import com.tallanex.shbhhr.adapter.TerminalComplianceitemAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.OtherMenuDTO;
import com.tallanex.shbhhr.jsondto.TerminalComplianceDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.TimeUtils;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.wheelview.WheelDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalCompliance extends BaseActivity {
    private Context context = this;
    LinearLayout no_reach_layout;
    TextView no_reach_standard;
    View no_reach_view;
    LinearLayout reach_layout;
    TextView reach_standard;
    View reach_view;
    /**
     * Rows currently shown. The list is created in initRefresh and afterwards only cleared or
     * appended to, so the object given to the adapter and used by the row-click and copy handlers
     * stays the same list.
     */
    private List<TerminalComplianceDTO.MercDTO> showList;
    TextView current_time;
    EditText searchsn;
    TextView accnum;         //数量
    ImageView sousuo;        //查询
    LinearLayout sum_layout; //数量栏
    ListView common_listView_show;//显示listView
    TextView active;//有效
    TextView not_active;//未激活
    SmartRefreshLayout smart_refresh_layout;
    RelativeLayout rl_empty;
    private String dayDateStr2 = "";
    private String dayDateStr = "";
    private String monthString = "";
    private String snString = "";
    private String userNameString = "";
    private WheelDataView year;
    private WheelDataView month;
    private WheelDataView day;
    private TerminalComplianceitemAdapter adapter;
    /**
     * Holds only the page from the latest response. After parsing it is never null, because a null
     * page is replaced by an empty list.
     */
    private List<TerminalComplianceDTO.MercDTO> list;
    private int slidingTimeType = 1;
    private String activeType = "1"; //1：有效 2：未激活
    private String standardType = "2";//1：达标， 2：不达标
    /**
     * Page to request, starting at 1. Every filter change resets it to 1, load-more raises it, and
     * a failed load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize =10;
    private int getDataType;     //获取数据类型 0:刷新 1：加载更多
    private String requestType = "1"; //机具类型，取自菜单项的key
    CustomListView menu_list; //上方菜单栏
    private List<OtherMenuDTO.PosListBean> menuList;
    private OtherMenuAdapter menuAdapter;
    /**
     * One selection flag per menu entry, indexed like menuList and handed to the menu adapter.
     * Entries are set in place so the adapter can redraw from the same list.
     */
    private List<Boolean> isCheckedList = new ArrayList<>();
    /**
     * Serial filter sent as possn with every data request. It stays empty until toSearch reads the
     * search box.
     */
    private String serarchSN = ""; //搜索机具sn号
    private String menuType = "9";  //请求菜单类型 9：有效查询 10：未激活查询
    private String timeDetail; // 默认根据当前月份展示当月
    private String username;
    /**
     * Turns the progress and toast messages, keyed by resource ids in msg.what, into dialog and
     * toast calls, and both net tasks are built with this handler. A toast message carries its
     * text as arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null)
                        HProgress.show(context, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context != null)
                        AppToast.showLongText(context, msg.arg1);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_compliance);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // The time is fixed here, before any request, because requestActiveInfo sends it as
        // timeStart and nothing else on this screen changes it.
        timeDetail = TimeUtils.getCurrentMonthTime();
        current_time.setText(timeDetail);
        init();
        // initRefresh must run before requestMenu because it creates showList, which the data
        // response writes into.
        initRefresh();
        requestMenu();
    }

    private void init() {
        menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Takes the machine type from the tapped entry and moves the single checked flag
                // to it before reloading.
                requestType = menuList.get(position).getKey();
                cleanCheckedList();
                isCheckedList.set(position, true);
                menuAdapter.notifyDataSetChanged();
                // A new type restarts paging and replaces the rows instead of appending.
                pageNum = 1;
                getDataType = 0;
                requestActiveInfo();
            }
        });

        common_listView_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The detail screen reads these three extras under the same keys. status carries
                // the active tab, so it is "1" or "2".
                Intent intent = new Intent(context, TerminalComplianceDetailActivity.class);
                intent.putExtra("possn", showList.get(position).getSerialno());
                intent.putExtra("username", showList.get(position).getSettlementname());
                intent.putExtra("status", activeType);
                startActivity(intent);
            }
        });
    }

    private void cleanCheckedList() {
        // Clears every flag but keeps the list's size, so the index lookups that follow stay
        // valid.
        for (int i = 0; i < isCheckedList.size(); i++) {
            isCheckedList.set(i, false);
        }
    }

    public void initRefresh() {
        showList = new ArrayList<>();
        // This is a static setter, so the header creator is registered on the library rather than
        // on this layout. Each header it makes gets white and app-title colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });

        //刷新
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//设置主题颜色
                pageNum = 1;
                getDataType = 0;
                requestActiveInfo();
            }
        });

        //加载更多
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is raised before the request, and if the response fails, NetContent
                // lowers it again. Example: a request for page 2 fails, pageNum drops back to 1,
                // and the next load-more asks for page 2 again.
                getDataType = 1;
                pageNum++;
                requestActiveInfo();
            }
        });
    }

    public void finishThis() {
        finish();
    }

    //根据sn号查询
    public void toSearch() {
        // Starts over at page 1. The SN stays the filter of later refresh and load-more requests.
        pageNum = 1;
        getDataType = 0;
        serarchSN = searchsn.getText().toString();
        requestActiveInfo();
    }

    //激活点击
    public void activeClick(View view) {
        // Unlike the standard tabs, this reloads the menu for type 9. The rows are then fetched by
        // the menu callback with the first menu entry, and only when that menu is non-empty, so
        // requestType is reset as well.
        changeBg(view);
        pageNum = 1;
        getDataType = 0;
        activeType = "1";
        menuType = "9";
        cleanCheckedList();
        // Index 0 exists only once a menu has loaded, so the flag is set only then.
        if (!isCheckedList.isEmpty())
            isCheckedList.set(0, true);
        requestMenu();
    }

    //未激活点击
    public void notActiveClick(View view) {
        changeBg(view);
        pageNum = 1;
        getDataType = 0;
        // Same as activeClick, but with the inactive status and menu type 10.
        activeType = "2";
        cleanCheckedList();
        if (!isCheckedList.isEmpty())
            isCheckedList.set(0, true);
        menuType = "10";
        requestMenu();
    }

    /**
     * Switching the standard filter keeps the current menu and type and only reloads the rows from
     * page 1.
     */
    public void noStandard(View view) {
        changeBg1(view);
        pageNum = 1;
        getDataType = 0;
        standardType = "2";
        requestActiveInfo();
    }

    public void Standard(View view) {
        changeBg1(view);
        pageNum = 1;
        getDataType = 0;
        standardType = "1";
        requestActiveInfo();
    }

    //改变激活状态
    private void changeBg(View view) {
        // Swaps background and text color between the two tabs so the tapped one looks selected.
        // Views with other ids change nothing.
        switch (view.getId()) {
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

    //改变达标状态
    private void changeBg1(View view) {
        // Shows the underline view of the tapped tab, hides the other one and recolors the two
        // labels. Other ids change nothing.
        switch (view.getId()) {
            case R.id.reach_layout:
                no_reach_view.setVisibility(View.GONE);
                reach_view.setVisibility(View.VISIBLE);
                no_reach_standard.setTextColor(getResources().getColor(R.color.home_text_black));
                reach_standard.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.no_reach_layout:
                no_reach_view.setVisibility(View.VISIBLE);
                reach_view.setVisibility(View.GONE);
                no_reach_standard.setTextColor(getResources().getColor(R.color.app_title));
                reach_standard.setTextColor(getResources().getColor(R.color.home_text_black));
                break;
        }
    }

    /**
     * Packs all filters into one JSON string sent under the single form field requestData.
     * NetContent reads getDataType to choose between replacing and appending rows, so callers must
     * set getDataType and pageNum before calling this.
     */
    private void requestActiveInfo() {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        map1.put("status", activeType);
        // The standard filter goes out under the key activeType, while the active tab goes under
        // status.
        map1.put("activeType",standardType);
        map1.put("posType", requestType);
        map1.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        map1.put("timeStart", timeDetail);
        map1.put("pageNum", pageNum + "");
        map1.put("pageSize", pageSize + "");
        // With no search the serial is sent as an empty string, because serarchSN starts as "".
        map1.put("possn", serarchSN);
        String s = MyGson.toJson(map1);
        map.put("requestData", s);
        NetContent netContent = new NetContent(mHandler, map);
        netContent.execute("pmsterminalbinding/standardRecord.action");
    }

    private void requestNotActiveInfo() {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        map1.put("posType", requestType);
        map1.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        map1.put("timeTag", slidingTimeType + "");
        map1.put("timeStart", dayDateStr);
        map1.put("timeEnd", dayDateStr2);
        map1.put("pageNum", pageNum + "");
        map1.put("pageSize", pageSize + "");
        map1.put("month", monthString);
        map1.put("possn", snString);
        map1.put("usePerson", userNameString);
        String s = MyGson.toJson(map1);
        map.put("requestData", s);
        NetContent netContent = new NetContent(mHandler, map);
        netContent.execute("pmsterminalbinding/terminalInactive.action");
    }

    // 请求菜单栏数据
    private void requestMenu() {
        // Asks for the machine types of menuType. The answer drives both the menu and the first
        // data request.
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        map1.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        map1.put("type", menuType);
        String s = MyGson.toJson(map1);
        map.put("requestData", s);
        NetContent2 netContent = new NetContent2(mHandler, map);
        netContent.execute("partnerAgentLoginAction/selectPosType.action");
    }

    private class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The returned code only tells whether a body arrived. The body itself stays in result
            // for handleResult to parse.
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
            // Only a zero retCode with a non-empty list changes anything: the flags are rebuilt
            // with the first entry checked, a new adapter is set, and that entry's key becomes
            // requestType. An empty list leaves the old menu and rows in place and sends no data
            // request, and a non-zero retCode shows the server message.
            if (result != null && !"".equals(result)) {
                OtherMenuDTO otherMenuDTO = MyGson.fromJson(context, result, OtherMenuDTO.class);
                if (otherMenuDTO != null) {
                    if (otherMenuDTO.getRetCode() == 0) {
                        menuList = otherMenuDTO.getPosList();
                        if (menuList != null && menuList.size() > 0) {
                            // Flags are replaced, so the entries line up with the new menu.
                            isCheckedList.clear();
                            for (int i = 0; i < menuList.size(); i++) {
                                if (i == 0) {
                                    isCheckedList.add(true);
                                } else {
                                    isCheckedList.add(false);
                                }
                            }
                            menuAdapter = new OtherMenuAdapter(context, menuList, isCheckedList);
                            menu_list.setAdapter(menuAdapter);
                            // Taken from entry 0, which is the entry marked checked above, so the
                            // request matches the highlighted menu item.
                            requestType = menuList.get(0).getKey();
                            requestActiveInfo();
                        }
                    } else {
                        AppToast.showLongText(context, otherMenuDTO.getRetMessage());
                    }
                }
            }
        }
    }


    private class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.setDialogId(1);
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
            // The refresh or load-more animation is stopped first, so it ends in every branch
            // below, failures included.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();//刷新
            } else {
                smart_refresh_layout.finishLoadMore();//加载更多
            }

            if (result != null && !"".equals(result)) {
                TerminalComplianceDTO terminalComplianceDTO = MyGson.fromJson(context, result, TerminalComplianceDTO.class);
                if (terminalComplianceDTO != null) {
                    if (terminalComplianceDTO.getRetCode() == 0) {
                        // The count comes from the response's accnum field, not from the size of
                        // showList.
                        accnum.setText("数量:" + terminalComplianceDTO.getAccnum() + "台");
                        list = terminalComplianceDTO.getMerc();
                        if (list == null)
                            list = new ArrayList<TerminalComplianceDTO.MercDTO>();

                        // Refresh replaces the rows, while load-more appends them. An empty
                        // load-more page only shows a no-more-data toast and leaves the rows as
                        // they are. Example: with 10 rows shown, a load-more returning 3 rows
                        // leaves 13.
                        if (getDataType == 0) {
                            showList.clear();
                            showList.addAll(list);
                        } else {
                            if (list.size() > 0) {
                                showList.addAll(list);
                            } else
                                AppToast.showLongText(context, "没有更多数据了");
                        }

                        if (showList.size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            // The adapter is built once, on the first non-empty result. Later
                            // results change showList in place and only ask the adapter to redraw.
                            if (adapter == null) {
                                adapter = new TerminalComplianceitemAdapter(context, showList);
                                common_listView_show.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            //复制按钮监听
                            initOnCopyClick();
                            sum_layout.setVisibility(View.VISIBLE);
                            common_listView_show.setVisibility(View.VISIBLE);
                        } else {
                            common_listView_show.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                            sum_layout.setVisibility(View.GONE);
                        }
                    } else {
                        // A failed load-more gives back the page it claimed, so the next load-more
                        // retries it. The rows already in showList are kept, only hidden behind
                        // the empty view.
                        if (getDataType == 1) {
                            pageNum--;
                        }
                        rl_empty.setVisibility(View.VISIBLE);
                        common_listView_show.setVisibility(View.GONE);
                        AppToast.showLongText(context, terminalComplianceDTO.getRetMessage());
                    }
                } else {
                    if (getDataType == 1) {
                        pageNum--;
                    }
                    rl_empty.setVisibility(View.VISIBLE);
                    common_listView_show.setVisibility(View.GONE);
                }
            } else {
                if (getDataType == 1) {
                    pageNum--;
                }
                rl_empty.setVisibility(View.VISIBLE);
                common_listView_show.setVisibility(View.GONE);
            }
        }
    }

    //复制按钮监听
    private void initOnCopyClick() {
        // Copies the tapped row's serial as plain text, finding the row in showList by the
        // position the adapter reports, then confirms with a short toast.
        adapter.setOnCopyClick(new TerminalComplianceitemAdapter.OnCopyClick() {
            @Override
            public void onCopyClick(int posision, View view) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", showList.get(posision).getSerialno() + "");
                cm.setPrimaryClip(clipData);
                AppToast.showShortText(context, "复制成功");
            }
        });
    }
}
