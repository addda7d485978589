/*
 * Shows a paged list of the logged-in agent's team partners, split by two tabs into those with and
 * without real-name verification, with pull-to-refresh, load-more and a right-side sliding menu
 * for a name-or-mobile search. Every load goes through requestInFo, which builds a JSON request
 * from the current tab, search text and page, bumps requestSeq and runs a NetContent task. That
 * task's handleResult either replaces or extends allList and updates the header grid, the list
 * adapter and the empty view. The listeners set indexPage, getDataType and searchType before
 * calling requestInFo, and the task reads them back when the reply arrives. Tapping a row opens
 * the dialer with that partner's number.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.tallanex.shbhhr.adapter.TeamPartnerDetailAdapter;
import com.tallanex.shbhhr.adapter.TitleAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.TeamPartnerDetailDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartnerDetailActivity extends BaseActivity {

    SmartRefreshLayout smart_refresh_layout;
    TextView tv_trade_sum;
    RelativeLayout rl_empty;
    TextView tv_realName_already;
    TextView tv_realName_not;
    TextView top_back_tv;
    ListView commonListViewShow;
    GridView gridView;
    TextView time_title;


    private Activity mContext = PartnerDetailActivity.this;
    /**
     * 1-based page number sent as pageNum; refreshes and tab changes reset it to 1, load-more
     * increments it before sending, and a failed load-more steps it back.
     */
    private int indexPage = 1;
    private int pageSize = 20;
    private String dayDateStr = "";
    private String dayDateStr2 = "";
    /**
     * 0 means the next reply replaces allList (refresh, tab switch, search, resume); 1 means it is
     * appended (load-more).
     */
    private int getDataType = 0;
    /**
     * Counts requests sent, so that a reply to an older request can be told apart from the latest.
     */
    private int requestSeq = 0;
    /**
     * Sent as showType: 1 for the verified tab, 0 for the unverified one; it is also handed to
     * each new adapter.
     */
    private int searchType = 1;
    private TeamPartnerDetailAdapter adapter;
    private List<TeamPartnerDetailDTO.MyTeamDetailsListBean> listBeans;
    /**
     * Rows gathered across pages; the adapter and the row click handler both index into this one
     * list, so it is cleared and refilled in place rather than replaced.
     */
    private List<TeamPartnerDetailDTO.MyTeamDetailsListBean> allList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_detail);
        // Binding must come before initRefresh and setListOnItemClick, which use the bound refresh
        // layout and list view; the first load is left to onResume, which runs after onCreate.
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        init();
        initRefresh();
        setListOnItemClick();
    }

    /**
     * 刷新加载监听
     */
    public void initRefresh(){//在onCreate方法中执行
        allList = new ArrayList<>();
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts at page 1 in replace mode.
                indexPage = 1;
                getDataType = 0;
                requestInFo();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page in append mode; if that request fails,
                // handleResult undoes the increment.
                getDataType = 1;
                indexPage++;
                requestInFo();
            }
        });
    }

    private void setListOnItemClick(){
        commonListViewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight onto allList because the adapter is built over allList;
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + allList.get(i).getFullPhoneNo()));
                startActivity(intent);
            }
        });
    }

    public void topBack(){
        finish();
    }

    private SlidingMenu slidingMenu;
    public void showChoice(){
        // The previous search text is cleared before the menu opens, so the field starts empty
        // each time.
        cleanData();
        slidingMenu.showMenu();
    }
    /**
     * Switches to the verified tab: searchType 1, page 1, replace mode, both tabs restyled and any
     * search text dropped before reloading.
     */
    public void realNameAlready(View view){
        time_title.setText("团队累计已实名(人)");
        searchType = 1;
        indexPage = 1;
        getDataType = 0;
        changeBg(view.getId());
        cleanData();
        requestInFo();
    }
    /**
     * Same steps as realNameAlready, but with searchType 0 for the unverified tab.
     */
    public void realNameNot(View view){
        time_title.setText("团队累计未实名(人)");
        searchType = 0;
        indexPage = 1;
        getDataType = 0;
        changeBg(view.getId());
        cleanData();
        requestInFo();
    }

    EditText customer_name;
    TextView sure;
    public void init() {
        // Builds the right-hand search menu and attaches it to this activity; its customer_name
        // field supplies the nameOrMobile filter that requestInFo reads.
        slidingMenu = new SlidingMenu(mContext);
        slidingMenu.setMode(SlidingMenu.RIGHT); // 设置是左滑还是右滑，还是左右都可以滑出菜单
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // 设置是全屏触摸还是边缘触摸的滑动
        slidingMenu.setShadowWidthRes(R.dimen.line_space10); // 设置阴影宽度
        slidingMenu.setFadeDegree(0.35f); // 设置淡入淡出的比例
        slidingMenu.setBehindOffsetRes(R.dimen.line_space200);
        slidingMenu.setBehindWidthRes(R.dimen.line_space540);
        slidingMenu.setBehindScrollScale(0.5f);
        slidingMenu.setMenu(R.layout.layout_partner_choice);

        RecyclerView selectedView = new RecyclerView(this);
        slidingMenu.setSelectedView(selectedView);


        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT); // SLIDING_WINDOW会使划出的菜单到顶部，SLIDING_CONTENT则不会
        // The menu's views exist only after setMenu, so they are looked up through getMenu here.
        View menuView = slidingMenu.getMenu();
        customer_name = menuView.findViewById(R.id.customer_name);
        sure = menuView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the menu and reloads from page 1 in replace mode with the
                // typed text.
                slidingMenu.toggle();
                indexPage = 1;
                getDataType = 0;
                requestInFo();
            }
        });

    }
    public void cleanData(){
        customer_name.setText("");
    }


    /**
     * The tapped tab gets a white background with blue text and the other tab a blue background
     * with white text; any other id leaves both unchanged.
     */
    private void changeBg(int id){
        switch (id){
            case R.id.tv_realname_already:
                tv_realName_already.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_realName_already.setTextColor(Color.parseColor("#00B0EC"));
                tv_realName_not.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_realName_not.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.tv_realname_not:
                tv_realName_already.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_realName_already.setTextColor(Color.parseColor("#ffffff"));
                tv_realName_not.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_realName_not.setTextColor(Color.parseColor("#00B0EC"));
                break;
        }
    }

    private List<String> titleList;
    private TitleAdapter titleAdapter;
    @Override
    protected void onResume(){
        super.onResume();
        // Reloads on every return to the foreground, with the current tab and search text, from
        // page 1 in replace mode, as a refresh does.
        indexPage = 1;
        getDataType = 0;
        requestInFo();
    }


    /**
     * Sends one request for the current state, wrapping the field map as a single requestData JSON
     * string. requestSeq must be incremented before the task is built, because the task copies it,
     * together with getDataType, in its field initializers.
     */
    private void requestInFo(){
        Map<String, String> param = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        String agentNumber = BuildConfig.getSharedPreferences("agent_name");
        String agentMoblie = BuildConfig.getSharedPreferences("login_agentnum");
        params.put("agentNumber", agentNumber);
        params.put("mobilePhone", agentMoblie);
        params.put("showType", ""+searchType);
        // The search text is trimmed before sending, so leading and trailing spaces typed in the
        // menu are not part of the filter.
        params.put("nameOrMobile", customer_name.getText().toString().trim());
        params.put("pageNum", ""+indexPage);
        params.put("pageSize", ""+pageSize);
        params.put("dateType", ""+ 4);
        params.put("startDate", dayDateStr);
        params.put("endDate", dayDateStr2);

        param.put("requestData", MyGson.toJson(params));
        requestSeq++;
        NetContent netContent = new NetContent(mHandler, param);
        netContent.execute(new String[]{"PmsMyMercTeamAndEarningsV3Action/teamDetailsV3.action"});
    }


    /**
     * Runs one POST and applies its reply on the UI; each instance remembers which request it was
     * (mSeq) and whether it started as a refresh or a load-more (mDataType).
     */
    private class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        /**
         * Copied at construction, after requestInFo's increment, so only the most recent task's
         * mSeq equals requestSeq.
         */
        private final int mSeq = requestSeq;
        private final int mDataType = getDataType;

        public NetContent(Handler ahandler, Map<String, String> params) {
            super(ahandler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts the map to the action path given as the first argument and keeps the body for
            // handleResult. It reports "0" when a body came back and "1" when it is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // The refresh or load-more animation is stopped before the staleness check, so even a
            // superseded reply ends the spinner it started.
            if (mDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
            // A reply to a request that a newer one has replaced is ignored.
            if (mSeq != requestSeq) {
                return;
            }
            if (result != null && !"".equals(result)) {
                TeamPartnerDetailDTO teamPartnerDetailDTO = MyGson.fromJson(mContext, result, TeamPartnerDetailDTO.class);
                if (null != teamPartnerDetailDTO) {
                    // Only retCode 0 updates the screen.
                    if (teamPartnerDetailDTO.getRetCode() == 0) {
                        tv_trade_sum.setText(teamPartnerDetailDTO.getRealNameCount());
                        titleList = teamPartnerDetailDTO.getShowTitle();
                        //设置表头
                        if (titleList != null && titleList.size() > 0){
                            gridView.setNumColumns(titleList.size());
                            titleAdapter = new TitleAdapter(mContext, titleList);
                            gridView.setAdapter(titleAdapter);
                        }


                        listBeans = teamPartnerDetailDTO.getMyTeamDetailsList();
                        // A missing list is treated as an empty page, so the merge below needs no
                        // null checks.
                        if (listBeans == null) {
                            listBeans = new ArrayList<>();
                        }
                        // Replace mode swaps allList's contents. Append mode adds the page; on an
                        // empty page it keeps the list and tells the user there is no more data.
                        // For example, after two full pages allList holds 40 rows, and a third
                        // page of 5 rows makes it 45.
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
                            if (getDataType == 0) {
                                // Replace mode builds a new adapter so the current searchType
                                // reaches it; append mode reuses the adapter, which already holds
                                // allList, and only notifies it.
                                adapter = new TeamPartnerDetailAdapter(mContext, allList, searchType);
                                commonListViewShow.setAdapter(adapter);
                            } else {
                                if (adapter == null) {
                                    adapter = new TeamPartnerDetailAdapter(mContext, allList, searchType);
                                    commonListViewShow.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            commonListViewShow.setVisibility(View.VISIBLE);
                        } else {
                            // With no rows at all, the list is hidden and the empty view is shown.
                            commonListViewShow.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A non-zero retCode shows the server's message; a failed load-more also
                        // steps the page back.
                        if (getDataType == 1) {
                            indexPage--;
                        }
                        AppToast.showLongText(mContext, teamPartnerDetailDTO.getRetMessage());
                    }
                } else if (getDataType == 1) {
                    indexPage--;
                }
            } else if (getDataType == 1) {
                indexPage--;
            }
        }
    }

    // UI 响应函数
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Acts on three message codes: show the progress dialog, hide it, and show a toast
            // from arg1. The show calls are skipped when mContext is null, and any other code is
            // ignored.
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    break;
            }
        }
    };

}
