/*
 * Lists system bulletins page by page in a pull-to-refresh list and opens the one tapped.
 * requestInfo posts the page query and updateState posts a mark-as-read call, both through
 * NetContent against the same action, but only the page query's reply is handled. Refresh and
 * load-more share pageNum and getDataType with NetContent.handleResult, which closes the matching
 * refresh animation, replaces or extends allList and switches between the list and the empty view.
 * A tapped bulletin opens WebViewActivity when its target URL contains "html", otherwise
 * MessageDetailActivity with a title and body split from its content.
 */
package com.tallanex.shbhhr.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.NewSystemMessageAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.HotActivityDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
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

/**
 * 功能：系统公告（noticeType "9"），分页加载。点击时标记已读，有网页地址的打开网页，否则打开消息详情。
 */
public class SystemBulletinActivity extends BaseActivity {

    private TopBarView mTopBar;
    private ListView commonListViewShow;
    private RelativeLayout rl_empty;
    private SmartRefreshLayout smart_refresh_layout;
    private Context context = this;
    private NewSystemMessageAdapter adapter;
    /**
     * Every bulletin loaded so far, in page order. It is cleared on a successful refresh, appended
     * on each successful page, and indexed directly by the click listener with the row position.
     */
    private List<HotActivityDTO.PmsAppNotice> allList = new ArrayList<>();
    //0刷新，1加载更多
    private int getDataType = 0;
    /**
     * Page last requested, starting at 1. Load-more increments it before the request and
     * handleResult steps it back if that page fails, so the next pull asks for the same page
     * again.
     */
    private int pageNum = 1;
    /**
     * Fixed page size sent with every list query.
     */
    private int pageSize = 10;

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
        setContentView(R.layout.activity_system_bulletin);
        mTopBar = findViewById(R.id.topBarView);
        commonListViewShow = findViewById(R.id.common_listview_show);
        rl_empty = findViewById(R.id.rl_empty);
        smart_refresh_layout = findViewById(R.id.smart_refresh_layout);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("系统公告");
        // Listeners are set before the first request. That first load goes out with getDataType 0
        // and pageNum 1, so handleResult treats it as a refresh.
        init();
        requestInfo();
    }

    private void init() {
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
                // Example: with pages 1 to 3 shown, pageNum becomes 4 here; if page 4 fails,
                // handleResult sets it back to 3.
                pageNum++;
                requestInfo();
            }
        });
        commonListViewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                HotActivityDTO.PmsAppNotice notice = allList.get(position);
                // The read mark is sent before navigating and its reply is ignored, so the next
                // screen opens whether or not the mark succeeds.
                updateState(notice.getId());
                String content = notice.getContent();
                // A target containing "html" opens the web page. A non-null target without it
                // falls through to the content branch, and with neither usable URL nor content
                // nothing opens.
                if (notice.getTargetUrl() != null && notice.getTargetUrl().contains("html")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", notice.getTargetUrl());
                    startActivity(intent);
                } else if (content != null && !"".equals(content)) {
                    // 内容第一个"，"之前是标题，之后是正文
                    Intent intent = new Intent(context, MessageDetailActivity.class);
                    // Example: "A，B，C" gives title "A" and body "B，C"; content with no full-width
                    // comma becomes the whole title with an empty body.
                    int comma = content.indexOf("，");
                    intent.putExtra("msgDate", notice.getCreateTime());
                    intent.putExtra("msgTitle", comma >= 0 ? content.substring(0, comma) : content);
                    intent.putExtra("msgContent", comma >= 0 ? content.substring(comma + 1) : "");
                    intent.putExtra("size", allList.size());
                    startActivity(intent);
                }
            }
        });
    }

    private void requestInfo() {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));
        kv.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        // queryType "0" with paging asks for a page of the list; updateState uses "1" with a
        // notice id against the same action.
        kv.put("queryType", "0");
        kv.put("noticeType", "9");
        kv.put("pageNum", pageNum + "");
        kv.put("pageSize", pageSize + "");
        Map<String, String> rms = new HashMap<String, String>();
        rms.put("requestData", MyGson.toJson(kv));
        // Type 0 marks this as the list query, the only type whose reply handleResult processes.
        new NetContent(mHandler, 0, rms).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");
    }

    /**
     * 标记已读，回复不处理
     */
    private void updateState(String id) {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));
        kv.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        kv.put("queryType", "1");
        kv.put("id", id);
        kv.put("noticeType", "9");
        Map<String, String> rms = new HashMap<String, String>();
        rms.put("requestData", MyGson.toJson(kv));
        new NetContent(mHandler, 1, rms).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");
    }

    /**
     * One network call. mType 0 is the page query whose reply updates the list, and any other type
     * is sent without its reply being used. mParams is the form sent by POST, and the raw reply is
     * kept in result between the background step and handleResult.
     */
    private class NetContent extends NetAsyncTask {
        private int mType;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Reports "0" when any reply body arrived and "1" otherwise; the body itself is judged
            // in handleResult.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            if (mType != 0) {
                return;
            }
            // The refresh or load-more indicator is closed before any check, so it stops on every
            // outcome, including the failures below.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
            if (result == null || "".equals(result)) {
                if (getDataType == 1) {
                    pageNum--;
                }
                return;
            }
            HotActivityDTO dto = MyGson.fromJson(context, result, HotActivityDTO.class);
            // A missing dto, a missing retCode or a nonzero retCode counts as failure. Load-more
            // rolls back pageNum and keeps the list, while a refresh shows the empty view. The
            // server message is toasted whenever a dto exists.
            if (dto == null || dto.getRetCode() == null || dto.getRetCode() != 0) {
                if (getDataType == 1) {
                    pageNum--;
                } else {
                    showList(false);
                }
                if (dto != null) {
                    AppToast.showLongText(context, dto.getRetMessage() + "");
                }
                return;
            }
            List<HotActivityDTO.PmsAppNotice> list = dto.getListnotice();
            // A null page list counts as empty, so a refresh with no bulletins clears allList and
            // ends on the empty view.
            if (list == null) {
                list = new ArrayList<>();
            }
            if (getDataType == 0) {
                allList.clear();
            } else if (list.size() == 0) {
                AppToast.showLongText(context, "没有更多数据了");
            }
            allList.addAll(list);
            // The adapter is built on allList at the first successful load; later loads change
            // allList and only notify the adapter.
            if (adapter == null) {
                adapter = new NewSystemMessageAdapter(allList, context);
                commonListViewShow.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            showList(allList.size() > 0);
        }
    }

    /**
     * Shows the list when there is data and the empty view otherwise, never both.
     */
    private void showList(boolean hasData) {
        commonListViewShow.setVisibility(hasData ? View.VISIBLE : View.GONE);
        rl_empty.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }
}
