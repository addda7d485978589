/*
 * Shows a paged list of distribution records for the current agent number and opens a detail
 * screen when a row is tapped. onCreate binds the views, registers the row click handler and the
 * pull-to-refresh and load-more listeners, then sends the first request. Each request posts
 * pageNum and pageSize, wrapped as JSON under one requestData field, through NetContent, and its
 * handleResult fills the list. The listeners and handleResult share searchType and pageNum:
 * searchType 0 replaces showList, 1 appends to it, and a failed load-more moves pageNum back. The
 * adapter is built once over showList and only notified after that, so showList must stay the same
 * list object.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.AllocationRecordAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.AllocationRecordDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllocationRecordActivity extends BaseActivity {

    TopBarView topBarView;
    ListView listView;
    EditText search_key;
    RelativeLayout rl_empty;
    SmartRefreshLayout smart_refresh_layout;

    /**
     * The activity itself, used as the context for dialogs, toasts, intents and the adapter.
     */
    private Context mContext = this;

    /**
     * Sent unchanged to the detail screen as the "way" extra.
     */
    private String type = "1";//进入终端页面标识

    /**
     * Holds only the page from the latest response; showList below gathers every page shown and
     * backs both the adapter and the row click lookups.
     */
    private List<AllocationRecordDTO.DistributionRecordListBean> list;
    private List<AllocationRecordDTO.DistributionRecordListBean> showList;

    private AllocationRecordAdapter adapter;
    /**
     * 0 means first load or refresh, 1 means load-more; handleResult uses it to pick which spinner
     * to stop and whether to replace or append rows.
     */
    private int searchType = 0;
    /**
     * pageNum starts at 1; for example, two load-mores make it 3, and a refresh sets it back to 1.
     */
    private int pageNum = 1, pageSize = 10;

    /**
     * Maps message ids to showing or dismissing the progress dialog, or to a long toast built from
     * arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_show_text:
                    AppToast.showLongText(mContext, msg.arg1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocation_record);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);

        topBarView.setActivity(this);
        topBarView.setTitle("记录");

        // request must run after initRefresh, because initRefresh creates showList and
        // handleResult clears or appends to it.
        init();
        initRefresh();
        request();
    }

    public void initRefresh() {
        showList = new ArrayList<>();
        // This is a static setting on SmartRefreshLayout, so it applies across the process, not
        // only to this screen.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });

        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                // A refresh goes back to page 1 with searchType 0, so the result replaces every
                // row shown.
                pageNum = 1;
                searchType = 0;
                request();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                searchType = 1;
                // pageNum moves forward before the request; if that page fails, handleResult moves
                // it back, so page 3 failing leaves 2 and the next load-more asks for 3 again.
                pageNum++;
                request();
            }
        });
    }

    public void init() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TerminalRecordActivity.class);
                // position indexes showList directly, which matches the rows because the adapter
                // is built over showList.
                intent.putExtra("id", showList.get(position).getId());
                intent.putExtra("way", type);
                // The count gets the unit appended as text, so 5 becomes "5台".
                intent.putExtra("number", showList.get(position).getNumsTerminalOperation() + "台");
                intent.putExtra("time", showList.get(position).getTimeOperation());
                intent.putExtra("startSn", showList.get(position).getStartSN());
                intent.putExtra("endSn", showList.get(position).getEndSN());
                startActivity(intent);
            }
        });
    }

    /**
     * The inner map is serialized to JSON and sent as the single requestData form field to the
     * distribution-record action, paged by the current pageNum.
     */
    public void request() {
        Map<String, String> params = new HashMap<>();
        params.put("agentNumber", InitApplication.userNumber);
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");

        String json = MyGson.toJson(params);
        Map<String, String> param = new HashMap<>();
        param.put("requestData", json);
        new NetContent(mHandler, param).execute("pmsterminalbinding/distributionRecord.action");
    }


    /*
     * 非阻塞网络链接
     * 参数1、为操作handler 参数2、需要传递的参数
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        /**
         * Raw response text, written by the background call and read later by handleResult.
         */
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);

        }

        @Override
        protected String handleNetworkProcess(String... param) throws Exception {
            // param[0] is the action path passed to execute; the return is "0" when any response
            // text came back and "1" when it is null.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, param[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // The spinner that matches the gesture is stopped first, so it stops on every outcome
            // of handleResult, including the early returns.
            if (searchType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
            // An empty or missing response shows the empty view and leaves the list's own
            // visibility as it was.
            if (result == null || "".equals(result)) {
                if (searchType == 1) pageNum--;
                rl_empty.setVisibility(View.VISIBLE);
                return;
            }
            AllocationRecordDTO dto = MyGson.fromJson(mContext, result, AllocationRecordDTO.class);
            // When MyGson.fromJson gives null, it is handled like an empty response, but the list
            // is hidden as well.
            if (dto == null) {
                if (searchType == 1) pageNum--;
                listView.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
                return;
            }
            // A retCode of 0 counts as success; any other code goes to the else branch.
            if (dto.getRetCode() == 0) {
                list = dto.getDistributionRecordList();
                if (searchType == 1) {
                    if (list != null && list.size() > 0) {
                        showList.addAll(list);
                    }
                } else {
                    // On refresh the old rows are cleared first, so an empty first page leaves
                    // nothing stale on screen.
                    showList.clear();
                    if (list != null && list.size() > 0) {
                        showList.addAll(list);
                    }
                }

                if (showList == null || showList.size() <= 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    rl_empty.setVisibility(View.GONE);
                    // The adapter is created on the first non-empty result and only notified
                    // afterwards.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new AllocationRecordAdapter(mContext, showList);
                        listView.setAdapter(adapter);
                    }
                    listView.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-zero retCode rolls back a load-more page, shows the empty view and toasts
                // the server's retMessage.
                if (searchType == 1) pageNum--;
                listView.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);

                AppToast.showLongText(mContext, dto.getRetMessage());
            }
        }
    }

}
