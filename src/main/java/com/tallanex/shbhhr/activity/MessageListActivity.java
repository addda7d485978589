/*
 * Shows one of four notice categories as a paged list with pull-to-refresh and load-more, and
 * reports a notice to the server when its row is opened. A tab click, a refresh, a load-more or a
 * resume sets searchType, pageNum and getDataType, and then requestMessage posts them to the
 * message action through a NetContent task. NetContent copies the paging mode and page number when
 * it is built. Its handleResult replaces or appends the received rows, stops the matching refresh
 * or load-more animation, and switches between the list and the empty view. Category 9 is parsed
 * into system notices with their own lists and adapter, while the other categories share allList
 * and NewMessageAdapter. updateState uses the same action with queryType 1 and the row's id.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.NewMessageAdapter;
import com.tallanex.shbhhr.adapter.NewSystemMessageAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BaseDTO;
import com.tallanex.shbhhr.jsondto.HotActivityDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.NewMessageDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListActivity extends BaseActivity {

    /**
     * A field initializer runs once the instance exists, so this is the activity itself. It serves
     * as the context for intents, toasts, JSON parsing and the progress dialog.
     */
    private Context mContext = this;

    TextView mTabOSTv;
    TextView mTabSuperTv;
    TextView mTabOrderTv;
    TextView mTabActiveTv;
    TopBarView mTopBar;
    LinearLayout id_active_merchant_ll;
    LinearLayout id_order_message_ll;
    LinearLayout id_super_notice_ll;
    LinearLayout id_os_notice_ll;
    ImageView id_tab_line_1;
    ImageView id_tab_line_2;
    ImageView id_tab_line_3;
    ImageView id_tab_line_4;
    ListView msg_list;
    RelativeLayout rl_empty;
    SmartRefreshLayout smart_refresh_layout;

    private NewMessageAdapter adapter;
    private NewSystemMessageAdapter hotActivityAdapter;

    /**
     * Sent as noticeType; ranking_1 to ranking_4 set it to 0, 1, 4 and 9, and only 9 selects the
     * system-notice DTO, lists and adapter. NetContent does not copy it, so it is read again when
     * a reply is handled.
     */
    private int searchType = 0;
    /**
     * Counts from 1. Refresh, a tab switch and resume reset it to 1, load-more raises it before
     * the request, and a failed load-more steps it back. pageSize stays 10 for every request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * 0 means the next page response replaces the list and ends a refresh. 1 means it is appended
     * and ends a load-more. NetContent copies this when the request is sent.
     */
    private int getDataType = 0;
    /**
     * beanList and systemBeanList hold only the last page received. allList and systemAllList hold
     * every row on screen, and item clicks index into them by list position.
     */
    private List<NewMessageDTO.ListnoticeBean> beanList;
    private List<NewMessageDTO.ListnoticeBean> allList;
    private List<HotActivityDTO.PmsAppNotice> systemBeanList;
    private List<HotActivityDTO.PmsAppNotice> systemAllList;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_message);
        // Binding must follow setContentView, because the binder searches the window's decor view
        // and fails on any required view it cannot find.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);

        // initRefresh must run before onResume, so that allList and systemAllList exist when the
        // first reply is handled.
        init();
        initRefresh();
        initView();

    }

    public void initRefresh() {
        // Created once and after that only cleared or appended to. The adapters built over these
        // lists keep seeing the same list objects.
        allList = new ArrayList<>();
        systemAllList = new ArrayList<>();
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the current tab from page 1 in replace mode.
                pageNum = 1;
                getDataType = 0;
                requestMessage();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both values are set before the request because NetContent reads them at
                // construction. For example, with page 2 on screen, load-more asks for page 3 and
                // appends it.
                getDataType = 1;
                pageNum++;
                requestMessage();
            }
        });
    }

    public void init() {
        msg_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tab 9 row opens a web view when targetUrl contains "html", and otherwise opens
                // the detail screen only if its content is non-empty. A row with neither is still
                // reported through updateState but opens nothing.
                if (searchType == 9) {
                    // The id is concatenated with "" to turn it into the String that updateState
                    // takes.
                    updateState(systemAllList.get(position).getId() + "");
                    if (systemAllList.get(position).getTargetUrl() != null && systemAllList.get(position).getTargetUrl().contains("html")) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", systemAllList.get(position).getTargetUrl());
                        startActivity(intent);
                    } else if (systemAllList.get(position).getContent()!=null && !"".equals(systemAllList.get(position).getContent())){
                        Intent intent = new Intent(mContext, MessageDetailActivity.class);
                        String date = systemAllList.get(position).getCreateTime();
                        String title = "";
                        String detail = "";
                        // Content is split at the first full-width comma. "Notice，details here"
                        // gives the title "Notice" and the detail "details here". Without that
                        // comma the whole text becomes the title and the detail stays empty.
                        if (systemAllList.get(position).getContent().contains("，")) {
                            title = systemAllList.get(position).getContent().substring(0, systemAllList.get(position).getContent().indexOf("，"));
                            detail = systemAllList.get(position).getContent().substring(systemAllList.get(position).getContent().indexOf("，") + 1);
                        } else {
                            title = systemAllList.get(position).getContent();
                        }
                        intent.putExtra("msgDate", date);
                        intent.putExtra("msgContent", detail);
                        intent.putExtra("msgTitle", title);
                        // The count of rows loaded so far, not of the server's whole list.
                        intent.putExtra("size", systemAllList.size());
                        startActivity(intent);
                    }
                } else {
                    // Rows from the other tabs always open the detail screen. Their content must
                    // be non-null here, because contains is called on it without a check.
                    updateState(allList.get(position).getId());
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    String date = allList.get(position).getCreateTime();
                    String title = "";
                    String detail = "";
                    if (allList.get(position).getContent().contains("，")) {
                        title = allList.get(position).getContent().substring(0, allList.get(position).getContent().indexOf("，"));
                        // The end index is the content's length, so the detail is the rest of the
                        // text after the comma, as in the tab 9 branch.
                        detail = allList.get(position).getContent().substring(allList.get(position).getContent().indexOf("，") + 1, allList.get(position).getContent().length());
                    } else {
                        title = allList.get(position).getContent();
                    }
                    intent.putExtra("msgDate", date);
                    intent.putExtra("msgContent", detail);
                    intent.putExtra("msgTitle", title);
                    intent.putExtra("size", allList.size());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Each tab method resets to page 1 in replace mode and drops the adapter of the other kind.
     * The ListView holds only one adapter at a time. When the user comes back to a kind, its null
     * adapter makes handleResult build it again and call setAdapter, instead of only notifying an
     * adapter the list no longer shows.
     */
    public void ranking_1() {
        searchType = 0;
        pageNum = 1;
        getDataType = 0;
        hotActivityAdapter = null;
        requestMessage();
        id_tab_line_1.setVisibility(View.VISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
    }

    /**
     * Same as ranking_1, with noticeType 1.
     */
    public void ranking_2() {
        searchType = 1;
        pageNum = 1;
        getDataType = 0;
        hotActivityAdapter = null;
        requestMessage();
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.VISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
    }

    /**
     * Same as ranking_1, with noticeType 4.
     */
    public void ranking_3() {
        searchType = 4;
        pageNum = 1;
        getDataType = 0;
        hotActivityAdapter = null;
        requestMessage();
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.VISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
    }

    /**
     * noticeType 9 switches to system notices, so this method drops the shared-tab adapter
     * instead. The next reply for tab 0, 1 or 4 then rebuilds it with setAdapter.
     */
    public void ranking_4() {
        searchType = 9;
        pageNum = 1;
        getDataType = 0;
        adapter = null;
        requestMessage();
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.VISIBLE);
    }

    private void initView() {
        mTopBar.setTitle(getResources().getString(R.string.home_message));
    }

    public void requestMessage() {
        // The inner parameters become a JSON string, which is posted as the single form field
        // requestData.
        Map<String, String> params = new HashMap<String, String>();
        params.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));// 用户
        params.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));// 机构编号
        // queryType 0 asks for a page of notices; updateState sends 1 to the same action.
        params.put("queryType", "0");
        params.put("noticeType", searchType + "");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        String requestData = MyGson.toJson(params);
        Map<String, String> param = new HashMap<String, String>();
        param.put("requestData", requestData);
        // Task type 0 routes the reply to the list branch of handleResult. The task copies
        // getDataType and pageNum at this point.
        new NetContent(mHandler, 0, param).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");
    }

    /**
     * Sends the opened row's id, with the current tab as noticeType. Task type 1 only parses the
     * reply, so the list is not reloaded here.
     */
    public void updateState(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));// 用户
        params.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));// 机构编号
        params.put("queryType", "1");
        params.put("id", id);
        params.put("noticeType", searchType + "");
        String requestData = MyGson.toJson(params);
        Map<String, String> param = new HashMap<String, String>();
        param.put("requestData", requestData);
        new NetContent(mHandler, 1, param).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");
    }

    /**
     * One task is created per request. type selects how handleResult treats the reply, and result
     * carries the raw body from the network step to handleResult.
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private int type;
        private String result;
        private int mDataType = getDataType;
        /**
         * The load-more rollback compares this copy with the live pageNum. It therefore steps back
         * only when no later refresh, tab switch or load-more has changed the page since this
         * request was sent.
         */
        private int mPageNum = pageNum;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.type = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(final String... data)
                throws Exception {
            // data[0] is the action path passed to execute. The body is posted to POST_URL with
            // mParams as the form fields.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, data[0], mParams);
            // Returns "0" whenever a body came back and "1" when none did. The content of the body
            // is judged only in handleResult.
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            switch (type) {
                // 收取消息
                case 0:
                    // The animation to stop follows the copied mode, not the live field. A refresh
                    // reply that arrives after a later load-more started therefore still ends the
                    // refresh.
                    if (mDataType == 0) {
                        smart_refresh_layout.finishRefresh();
                    } else {
                        smart_refresh_layout.finishLoadMore();
                    }
                    // Set to true only when the body parses and retCode is 0, even if the page is
                    // empty. It drives the page rollback at the end of this case.
                    boolean loaded = false;
                    if (result != null && !"".equals(result)) {
                        // searchType is read now, so the reply is parsed for whichever tab is
                        // selected when it arrives.
                        if (searchType == 9) {
                            HotActivityDTO resultEntityResultDTO = MyGson.fromJson(
                                    mContext, result, HotActivityDTO.class);
                            if (resultEntityResultDTO != null) {
                                if (resultEntityResultDTO.getRetCode() == 0) {
                                    loaded = true;
                                    systemBeanList = resultEntityResultDTO.getListnotice();
                                    // A missing listnotice is treated as an empty page.
                                    if (systemBeanList == null){
                                        systemBeanList = new ArrayList<>();
                                    }
                                    // Replace mode clears the list first, so a refresh that
                                    // returns no rows ends on the empty view.
                                    if (mDataType == 0) {
                                        systemAllList.clear();
                                        systemAllList.addAll(systemBeanList);
                                    }else {
                                        // An empty load-more page keeps the current rows and only
                                        // shows a toast. It still counts as loaded, so pageNum
                                        // stays advanced.
                                        if (systemBeanList.size()>0){
                                            systemAllList.addAll(systemBeanList);
                                        }else {
                                            AppToast.showLongText(mContext,"没有更多数据了");
                                        }
                                    }
                                    if (systemAllList.size() > 0) {
                                        rl_empty.setVisibility(View.GONE);
                                        // The adapter is built and attached only when it is null,
                                        // on first load or after a switch back from the other
                                        // kind. Otherwise the same list was changed in place and a
                                        // notify is enough.
                                        if (hotActivityAdapter == null){
                                            hotActivityAdapter = new NewSystemMessageAdapter(systemAllList, mContext);
                                            msg_list.setAdapter(hotActivityAdapter);
                                        }else {
                                            hotActivityAdapter.notifyDataSetChanged();
                                        }
                                        msg_list.setVisibility(View.VISIBLE);
                                    } else {
                                        msg_list.setVisibility(View.GONE);
                                        rl_empty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A nonzero retCode on refresh hides the list; on load-more the
                                    // loaded rows stay. Both show the server's retMessage.
                                    if (mDataType == 0) {
                                        rl_empty.setVisibility(View.VISIBLE);
                                        msg_list.setVisibility(View.GONE);
                                    }
                                    AppToast.showLongText(mContext, "" + resultEntityResultDTO.getRetMessage());
                                }
                            }else if (mDataType == 0) {
                                rl_empty.setVisibility(View.VISIBLE);
                                msg_list.setVisibility(View.GONE);
                            }
                        } else {
                            // Same flow as the tab 9 branch, using NewMessageDTO, allList and
                            // adapter.
                            NewMessageDTO resultEntityResultDTO = MyGson.fromJson(
                                    mContext, result, NewMessageDTO.class);
                            if (resultEntityResultDTO != null) {
                                if (resultEntityResultDTO.getRetCode() == 0) {
                                    loaded = true;
                                    beanList = resultEntityResultDTO.getListnotice();
                                    if (beanList == null){
                                        beanList = new ArrayList<>();
                                    }
                                    if (mDataType == 0) {
                                        allList.clear();
                                        allList.addAll(beanList);
                                    }else {
                                        if (beanList.size()>0){
                                            allList.addAll(beanList);
                                        }else {
                                            AppToast.showLongText(mContext,"没有更多数据了");
                                        }
                                    }
                                    if (allList.size() > 0) {
                                        rl_empty.setVisibility(View.GONE);
                                        if (adapter == null){
                                            adapter = new NewMessageAdapter(mContext, allList);
                                            msg_list.setAdapter(adapter);
                                        }else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        msg_list.setVisibility(View.VISIBLE);
                                    } else {
                                        msg_list.setVisibility(View.GONE);
                                        rl_empty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (mDataType == 0) {
                                        rl_empty.setVisibility(View.VISIBLE);
                                        msg_list.setVisibility(View.GONE);
                                    }
                                    AppToast.showLongText(mContext, "" + resultEntityResultDTO.getRetMessage());
                                }
                            }else if (mDataType == 0) {
                                rl_empty.setVisibility(View.VISIBLE);
                                msg_list.setVisibility(View.GONE);
                            }
                        }
                    }
                    // A failed load-more keeps the same page for the next attempt.
                    if (!loaded && mDataType == 1 && pageNum == mPageNum) {
                        // Example: load-more raises pageNum from 2 to 3 and the reply fails.
                        // pageNum is still 3, so it returns to 2 and the next load-more asks for
                        // page 3 again. An empty or missing body also counts as not loaded.
                        pageNum--;
                    }
                    break;
                 // 修改已读状态
                case 1:
                    if (result != null && !"".equals(result)) {
                        // The read-state reply is parsed, but nothing on screen changes as a
                        // result.
                        BaseDTO resultEntityResultDTO = MyGson.fromJson(mContext, result, BaseDTO.class);
                        if (resultEntityResultDTO != null) {
                            resultEntityResultDTO.getRetCode();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate, so the first load comes from here.
        // Like refresh, it reloads the current searchType from page 1 in replace mode.
        pageNum = 1;
        getDataType = 0;
        requestMessage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Every task is built with this handler. It reacts to the show-dialog, dismiss-dialog and
     * show-text codes, passes msg.arg1 to the toast, and ignores any other code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);// 显示对话框
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();// 取消对话框的显示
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
