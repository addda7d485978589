/*
 * Shows the logged-in agent's notices in a paged list with pull-to-refresh and load-more, and
 * sends a read request when a notice is opened. Refresh and onResume reload page 1 in replace mode
 * (getDataType 0). Load-more raises pageNum and switches to append mode (1). requestInfo and
 * updateState post their parameters as one JSON string under "requestData" through a NetContent
 * task. For the list request (type 0), NetContent records the mode and page at creation; its
 * handleResult ends the spinner, fills allList, switches between the list and empty views, and
 * rolls pageNum back when a load-more fails.
 */
package com.tallanex.shbhhr.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.NewMessageAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BaseDTO;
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

public class SuperiorAnnouncementActivity extends BaseActivity {

    @BindView(R.id.topBarView)
    TopBarView mTopBar;
    @BindView(R.id.common_listview_show)
    ListView commonListViewShow;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    /**
     * Field initializers run after the activity object exists, so this is the activity itself and
     * is never null here.
     */
    private Context context = this;
    private NewMessageAdapter adapter;
    /**
     * The adapter is built on this same list instance, so it is only ever cleared and refilled in
     * place, never replaced; it is created in initRefresh.
     */
    private List<NewMessageDTO.ListnoticeBean> allList;
    /**
     * Holds only the rows of the latest page reply.
     */
    private List<NewMessageDTO.ListnoticeBean> beanList;
    /**
     * 0 replaces allList with the reply and 1 appends to it; NetContent records it when created.
     */
    private int getDataType = 0;
    /**
     * One-based page number; load-more raises it before the request, and it is lowered again if
     * that page fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Shows or hides the progress dialog and shows long toasts, chosen by msg.what; the toast text
     * comes from msg.arg1.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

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
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superior_announcement);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("上级公告");
        // init runs before initRefresh creates allList, but the click listener reads allList only
        // when an item is clicked.
        init();
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back and, like refresh, reloads from page 1 in replace
        // mode.
        pageNum = 1;
        getDataType = 0;
        requestInfo();
    }

    /**
     * Creates the shared row list and wires the two swipe gestures to requestInfo.
     */
    public void initRefresh() {
        allList = new ArrayList<>();
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getDataType = 0;
                requestInfo();
            }
        });

        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDataType = 1;
                // The page is raised before requestInfo, so the NetContent created there records
                // the new page number and can undo the increase on failure.
                pageNum++;
                requestInfo();
            }
        });
    }

    public void init() {
        commonListViewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Sends the read request as its own task and opens the detail screen without
                // waiting for its reply.
                updateState(allList.get(position).getId());
                Intent intent = new Intent(context,MessageDetailActivity.class);
                String msgDate = allList.get(position).getCreateTime();
                String msgTitle = "";
                String msgContent = "";
                // Content before the first full-width comma is the title, the rest is the body
                if (allList.get(position).getContent().contains("，")) {
                    // For content "A，B，C" the title is "A" and the body is "B，C"; only the first
                    // comma splits.
                    msgTitle = allList.get(position).getContent().substring(0, allList.get(position).getContent().indexOf("，"));
                    msgContent = allList.get(position).getContent().substring(allList.get(position).getContent().indexOf("，") + 1, allList.get(position).getContent().length());
                } else {
                    // Without a comma the whole text becomes the title and the body stays "".
                    msgTitle = allList.get(position).getContent();
                }
                intent.putExtra("msgDate",msgDate);
                intent.putExtra("msgContent",msgContent);
                intent.putExtra("msgTitle",msgTitle);
                // Passes the number of loaded rows, not the clicked position.
                intent.putExtra("size",allList.size());
                startActivity(intent);

            }
        });
    }

    /**
     * Asks for one page of notices (queryType "0", noticeType "4"), using pageSize rows per page.
     */
    private void requestInfo() {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));
        kv.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        kv.put("queryType", "0");
        kv.put("noticeType", "4");
        kv.put("pageNum", pageNum + "");
        kv.put("pageSize", pageSize + "");
        String postData = MyGson.toJson(kv);
        Map<String, String> rms = new HashMap<String, String>();
        rms.put("requestData", postData);
        // NetContent records getDataType and pageNum when it is built here, so callers must set
        // them before calling.
        new NetContent(mHandler, 0, rms).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");
    }

    /**
     * Marks one notice by id (queryType "1") as a type-1 task with no paging fields.
     */
    public void updateState(String id) {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));
        kv.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        kv.put("queryType", "1");
        kv.put("id", id);
        kv.put("noticeType", "4");
        String postData = MyGson.toJson(kv);
        Map<String, String> rms = new HashMap<String, String>();
        rms.put("requestData", postData);
        new NetContent(mHandler, 1, rms).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");
    }

    public class NetContent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams = null;
        private String result;
        /**
         * These two initializers copy the outer fields when the task is built, so a refresh
         * started before this reply arrives cannot change how the reply is handled.
         */
        private int mDataType = getDataType;
        private int mPageNum = pageNum;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // A null response gives "1" and any non-null response gives "0", even an empty string.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // Type 0 goes on even with an empty result, so it can still stop the refresh or
            // load-more spinner.
            if (mType != 0 && (null == result || "".equals(result)))
                return;

            switch (mType) {
                case 0:
                    if (mDataType == 0) {
                        smart_refresh_layout.finishRefresh();
                    } else {
                        smart_refresh_layout.finishLoadMore();
                    }
                    if (null == result || "".equals(result)) {
                        // The rollback happens only if pageNum still equals the recorded page. For
                        // example, a failed load-more of page 3 returns pageNum to 2, but a
                        // refresh that reset it to 1 meanwhile is left alone.
                        if (mDataType == 1 && pageNum == mPageNum)
                            pageNum--;
                        return;
                    }
                    NewMessageDTO basedto = MyGson.fromJson(context, result, NewMessageDTO.class);
                    if (basedto != null) {
                        if (basedto.getRetCode() == 0) {
                            beanList = basedto.getListnotice();
                            if (beanList == null) {
                                beanList = new ArrayList<>();
                            }
                            if (mDataType == 0) {
                                // Clearing and refilling the same list keeps the adapter's
                                // reference valid.
                                allList.clear();
                                allList.addAll(beanList);
                            } else {
                                if (beanList.size()>0){
                                    allList.addAll(beanList);
                                }else{
                                    // An empty page in append mode shows a toast and leaves
                                    // pageNum at the requested page.
                                    AppToast.showLongText(context,"没有更多数据了");
                                }

                            }

                            if (allList.size() > 0) {
                                rl_empty.setVisibility(View.GONE);
                                // The adapter is created on the first non-empty result; later
                                // results only notify it.
                                if (adapter == null) {
                                    adapter = new NewMessageAdapter(context, allList);
                                    commonListViewShow.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                commonListViewShow.setVisibility(View.VISIBLE);
                            } else {
                                commonListViewShow.setVisibility(View.GONE);
                                rl_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-zero retCode on refresh hides the list; on load-more the loaded
                            // rows stay.
                            if (mDataType == 0) {
                                rl_empty.setVisibility(View.VISIBLE);
                                commonListViewShow.setVisibility(View.GONE);
                            } else if (pageNum == mPageNum) {
                                pageNum--;
                            }
                            AppToast.showLongText(context, basedto.getRetMessage() + "");
                        }
                    } else if (mDataType == 0) {
                        rl_empty.setVisibility(View.VISIBLE);
                        commonListViewShow.setVisibility(View.GONE);
                    } else if (pageNum == mPageNum) {
                        pageNum--;
                    }
                    break;
                case 1:
                    if (null == result || "".equals(result))
                        return;
                    // The read reply is parsed, but the list and views stay unchanged.
                    BaseDTO basedto_1 = MyGson.fromJson(context, result, BaseDTO.class);
                    if (basedto_1 != null) {
                        basedto_1.getRetCode();
                    }
                    break;

            }

        }

        @Override
        protected void handlePreExecute() {
        }

    }
}
