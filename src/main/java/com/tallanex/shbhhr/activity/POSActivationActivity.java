/*
 * Shared list page for activated machines. Subclasses fix the machine type and title, and every
 * request sends that type with the agent number, time tag and page. Pull-to-refresh, the time
 * picker and the first load restart at page 1 and replace the list, while load-more raises the
 * page and appends. NetContent posts in the background, and handleResult updates the totals, the
 * shared allList and the empty view. getDataType and pageNum are page-wide state that the next
 * response reads to choose between replacing and appending.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.MPOSActiveAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.EPOSActivationDTO;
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
 * 功能：团队激活详情（EPOS、大POS、MPOS 共用）。激活的机具列表和激活总数，按时间筛选，下拉刷新、上拉加载。
 * 子类给出机具类型和标题。
 */
public abstract class POSActivationActivity extends BaseActivity {

    /**
     * These views are set by ButterKnife.bind in onCreate; the listeners and handleResult rely on
     * that having run.
     */
    TopBarView topBarView;
    ListView commonListViewShow;
    RelativeLayout rl_empty;
    TextView tv_trade_sum;//激活总数
    TextView tv_trade_date;//统计时间范围

    SmartRefreshLayout smart_refresh_layout;

    private Activity mContext = this;
    /** 时间标记：1今日，2昨日，3本月（默认），4累计 */
    private int timeTag = 3;
    /**
     * Pages start at 1 and hold 20 rows each.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    //刷新请求 0刷新，1加载更多
    private int getDataType = 0;
    /**
     * The same list instance is handed to the adapter, so clearing or adding rows and then calling
     * notifyDataSetChanged updates the screen.
     */
    private List<EPOSActivationDTO.MachineActiveDetailListBean> allList = new ArrayList<>();
    private MPOSActiveAdapter adapter;

    /** 机具类型：3 EPOS，2 大POS，1 MPOS（与 MachineRewardDetailActivity 的 posType 相同） */
    protected abstract int getPosType();

    /**
     * Title shown in the top bar, supplied by each subclass.
     */
    protected abstract String getTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_activation);
        ButterKnife.bind(this);
        topBarView.setLeftVisible(false);
        topBarView.setTitle(getTitleText());
        InitApplication.getInstance().addActivity(this);
        // A refresh always restarts at page 1 and marks the response as a replacement.
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getDataType = 0;
                requestInFo();
            }
        });
        // The page is raised before the request. handleResult lowers it again if that page fails.
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDataType = 1;
                pageNum++;
                requestInFo();
            }
        });
        // The first load uses the defaults: this month (timeTag 3), page 1, replace mode.
        requestInFo();
    }

    /**
     * 时间选择
     */
    public void showChoice() {
        final String[] items = {"今日", "昨日", "本月", "累计"};
        new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item index 0..3 maps to timeTag 1..4; for example, tapping "昨日" (index 1) gives
                // timeTag 2. Paging also resets so the new range starts from page 1.
                timeTag = which + 1;
                pageNum = 1;
                getDataType = 0;
                requestInFo();
            }
        }).show();
    }

    public void back() {
        finish();
    }

    private void requestInFo() {
        Map<String, String> paramsRequest = new HashMap<String, String>();
        // Example: the EPOS page loading page 2 of this month sends posType "3", timeTag "3",
        // pageNum "2", pageSize "20", wrapped as one JSON "requestData" value.
        paramsRequest.put("posType", getPosType() + "");
        paramsRequest.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        paramsRequest.put("timeTag", timeTag + "");
        paramsRequest.put("pageNum", pageNum + "");
        paramsRequest.put("pageSize", pageSize + "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", MyGson.toJson(paramsRequest));
        new NetContent(mHandler, params).execute("partnerMerchantInfoAction/machineActivation.action");
    }

    private class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... values) throws Exception {
            // Returns "0" when a body came back and "1" when it is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, values[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // The refresh or load-more spinner is stopped first, so it ends on every outcome,
            // including failure.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
            EPOSActivationDTO dto = null;
            if (result != null && !"".equals(result)) {
                dto = MyGson.fromJson(mContext, result, EPOSActivationDTO.class);
            }
            // On a failed refresh the list is hidden and the empty view shown, while allList keeps
            // its old rows.
            if (dto == null) {
                if (getDataType == 1) {
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page again.
                    pageNum--;
                } else {
                    showList(false);
                }
                return;
            }
            // A non-zero retCode takes the same rollback or empty-view path as a missing body,
            // then shows the server message.
            if (dto.getRetCode() != 0) {
                if (getDataType == 1) {
                    pageNum--;
                } else {
                    showList(false);
                }
                AppToast.showLongText(mContext, dto.getRetMessage());
                return;
            }
            // A null or empty count is shown as "0".
            tv_trade_sum.setText(dto.getActiveNums() == null || "".equals(dto.getActiveNums()) ? "0" : dto.getActiveNums());
            tv_trade_date.setText(dto.getCurrentScope());
            // A missing list is treated as empty, so a load-more with no list reports that there
            // is no more data.
            List<EPOSActivationDTO.MachineActiveDetailListBean> list = dto.getMachineActiveDetailList();
            if (list == null) {
                list = new ArrayList<>();
            }
            // A refresh replaces the old rows; a load-more keeps them and appends the new page.
            if (getDataType == 0) {
                allList.clear();
            } else if (list.size() == 0) {
                AppToast.showLongText(mContext, "没有更多数据了");
            }
            allList.addAll(list);
            // The adapter is created only once, on the first successful response, and is notified
            // after that.
            if (adapter == null) {
                adapter = new MPOSActiveAdapter(mContext, allList);
                commonListViewShow.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The list shows only when the combined rows are not empty, even if this page added
            // none.
            showList(allList.size() > 0);
        }
    }

    /** 有数据显示列表，否则显示空页面 */
    private void showList(boolean hasData) {
        // The list and the empty view always show opposite visibility.
        commonListViewShow.setVisibility(hasData ? View.VISIBLE : View.GONE);
        rl_empty.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    /**
     * Created on the main thread with the activity, so the progress and toast messages run on the
     * UI thread.
     */
    private Handler mHandler = new Handler() {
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
