/*
 * Shows the director member list, with two totals and paging, in the same way as the dividends
 * screen, but posts to the list action and uses a TopBarView instead of back and hint controls.
 * onCreate binds the views, configures the top bar, sets up the refresh listeners, then requests
 * page 1. The inner NetContent2 task posts one page of ten rows, then handleResult stops the
 * matching animation, sets the director and star totals, and replaces or extends showList
 * according to getDataType. pageNum and getDataType are set by the listeners before each request
 * and read again when the reply arrives.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.DirectorsMembersAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.DirectorsMemberDTO;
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
 * 董事成员
 */
public class DirectorsMembersActivity extends BaseActivity {
    /**
     * The activity acts as its own Context for the handler, the adapter and the toasts.
     */
    private Context context = this;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    /**
     * Created only when the first non-empty result arrives and reused afterwards; it shares
     * showList, so rows must be added to that same list.
     */
    private DirectorsMembersAdapter directorsMembersAdapter;
    private List<DirectorsMemberDTO.CloudAgentDirectorInfoListBean> listBeans;
    /**
     * Created in initRefresh, which has to run before request is first called.
     */
    private List<DirectorsMemberDTO.CloudAgentDirectorInfoListBean> showList;
    @BindView(R.id.directors_number)
    TextView directors_number;
    @BindView(R.id.star_number)
    TextView star_number;
    /**
     * A one-based page number; a page size of 10 makes page 2 cover rows 11 to 20.
     */
    private int pageNum = 1;
    private int getDataType = 0;// 刷新标识（0为刷新，1为加载）
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.topBarView)
    TopBarView topBarView;

    /**
     * Given to each network task, which can request a long toast of msg.arg1 or show and hide the
     * progress indicator.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text: {
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                }
                break;
                case R.id.ui_show_dialog: {
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                }
                break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directors_members);
        ButterKnife.bind(this);
        // The top bar is given the activity before the title and background are set.
        topBarView.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        topBarView.setTitle("董事成员");
        topBarView.setBackground(getResources().getColor(R.color.base_red));
        initRefresh();
        request();
    }


    public void initRefresh() {
        showList = new ArrayList<>();
        //在Activity中初始化代码添加Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });

        //触发刷新时的监听
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                // Going back to page 1 in refresh mode makes handleResult clear showList before
                // filling it.
                pageNum = 1;
                getDataType = 0;
                request();
            }
        });

        //上拉加载更多的监听
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDataType = 1;
                // Advanced before sending; an empty reply does not step it back, a failed one does.
                pageNum = pageNum + 1;
                request();
            }
        });
    }

    /**
     * Same request shape as the dividends screen, one requestData JSON field with directorNumber,
     * pageNum and pageSize 10, but sent to the list action.
     */
    private void request() {
        Map<String, String> Params = new HashMap<String, String>();
        Map<String, String> request = new HashMap<String, String>();
        request.put("directorNumber", BuildConfig.AGENT_NUNBER);
        request.put("pageNum", pageNum + "");
        request.put("pageSize", "10");

        Params.put("requestData", MyGson.toJson(request));
        new NetContent2(mHandler, Params)
                .execute("cloudAgentDirectorInfoAction/selectCloudAgentDirectorInfoList.action");
    }

    /**
     * If load-more page 4 fails, pageNum goes back to 3, so the next pull retries page 4. A failed
     * refresh swaps in the empty view.
     */
    private void showLoadFailed() {
        if (getDataType == 1) {
            pageNum = pageNum - 1;
        } else {
            rl_empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }


    public class NetContent2 extends NetAsyncTask {
        /**
         * Filled on the background side and read in handleResult, which checks it for null or
         * empty text itself.
         */
        private String result;
        private Map<String, String> mParams;

        public NetContent2(Handler handler, Map<String, String> Params) {
            super(handler);
            this.mParams = Params;
            setDialogId(1);
        }


        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... args) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, args[0], mParams);

            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {

            // The animation chosen here comes from the mode recorded before the request, so an
            // indicator that has started is stopped on every reply.
            if (getDataType == 0) {
                smart_refresh_layout.finishRefresh();
            } else {
                smart_refresh_layout.finishLoadMore();
            }

            // A null or empty body, an unparsable body and a non-zero retCode all lead to
            // showLoadFailed.
            if (result != null && !"".equals(result)) {
                DirectorsMemberDTO response = MyGson.fromJson(context, result, DirectorsMemberDTO.class);

                if (response != null) {
                    if (response.getRetCode() == 0) {
                        // Both totals are refreshed from every successful reply, load-more pages
                        // included.
                        directors_number.setText(response.getTotalQuantity());
                        star_number.setText(response.getTotalStarLevel());

                        listBeans = response.getCloudAgentDirectorInfoList();
                        // A refresh replaces the rows and a load-more appends them; an empty
                        // load-more page only shows a toast.
                        if (getDataType == 0) { //刷新数据
                            showList.clear();
                            showList.addAll(listBeans);
                        } else {  //加载更多
                            if (listBeans.size() > 0) {
                                showList.addAll(listBeans);
                            } else {
                                AppToast.showLongText(context, "没有更多数据了");
                            }
                        }
                        // If showList holds any rows, the adapter is created or notified and the
                        // list is shown.
                        if (showList != null && showList.size() > 0) {
                            if (directorsMembersAdapter == null) {
                                directorsMembersAdapter = new DirectorsMembersAdapter(context, showList);
                                listView.setAdapter(directorsMembersAdapter);
                            } else {
                                directorsMembersAdapter.notifyDataSetChanged();
                            }
                            rl_empty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            // The empty view replaces the list whenever nothing has been
                            // accumulated, and on a failure branch below unless it is a load-more.
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        showLoadFailed();
                    }
                } else {
                    showLoadFailed();
                }
            } else {
                showLoadFailed();
            }

        }
    }
}
