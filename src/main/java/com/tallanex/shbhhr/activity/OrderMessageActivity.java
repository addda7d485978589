/*
 * Shows a paged list of order notices from the server, lets the user pull to refresh or load more,
 * and opens a detail screen for a tapped row. onResume and the refresh listener both go back to
 * page 1 in replace mode, while load-more advances pageNum and appends; requestInfo sends either
 * request through NetContent. Each NetContent copies getDataType and pageNum when it is built, so
 * handleResult picks replace or append, and decides whether to roll back the page counter, from
 * the state at send time. allList backs both the adapter and row clicks, so ListView positions
 * index straight into it.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.CommonAdapter;
import com.tallanex.shbhhr.adapter.NewMessageAdapter;
import com.tallanex.shbhhr.adapter.NewSystemMessageAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BaseDTO;
import com.tallanex.shbhhr.jsondto.MsgListInfo;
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

public class OrderMessageActivity extends BaseActivity {
    TopBarView mTopBar;
    ListView commonListviewShow;
    RelativeLayout rl_empty;
    private NewMessageAdapter adapter;
    private CommonAdapter<MsgListInfo> adaper;
    private ArrayList<MsgListInfo> mDatas;
    private View friendView;
    private NewSystemMessageAdapter hotActivityAdapter;
    /**
     * Holds only the most recent page from the server, while allList keeps every page shown so
     * far.
     */
    private List<NewMessageDTO.ListnoticeBean> beanList; //新数据
    /**
     * Created in initRefresh, which onCreate runs before any request can be sent; a refresh clears
     * and refills it, and a load-more appends to it.
     */
    private List<NewMessageDTO.ListnoticeBean> allList;
    private int pageNum = 1;
    /**
     * Sent with every list request as the page length; pageNum counts from 1.
     */
    private int pageSize = 10;
    /**
     * NetContent copies this when the request is sent, not when the response arrives. It decides
     * whether the page replaces allList or is appended to it.
     */
    private int getDataType = 0; //0是刷新，1是加载
    SmartRefreshLayout smart_refresh_layout;
    private Context context = this;

    public static final int ACTIV_MSG = 1;

    /**
     * Passed to every NetContent through the NetAsyncTask constructor; it shows or dismisses the
     * progress dialog and shows long toasts, handing arg1 straight to AppToast.showLongText.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instantmessage);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("订单消息");
        init();
        // initRefresh creates allList here, before onResume sends the first request whose result
        // is added to that list.
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first page is fetched here rather than in onCreate, and again each time the screen
        // returns to the foreground, from page 1 in replace mode like refresh.
        pageNum = 1;
        getDataType = 0;
        requestInfo();
    }

    public void initRefresh() {
        allList = new ArrayList<>();
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getDataType = 0;
                requestInfo();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getDataType = 1;
                pageNum++;
                requestInfo();
            }
        });
    }

    public void init() {
        commonListviewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // updateState is sent before the detail screen opens, and its reply does not
                // change this list.
                updateState(allList.get(position).getId());
                Intent intent = new Intent(context, MessageDetailActivity.class);
                String msgDate = allList.get(position).getCreateTime();
                // Content is split at its first full-width comma, so "A，B，C" gives title "A" and
                // content "B，C"; with no such comma the whole text is the title and msgContent
                // stays empty.
                String msgContent = "";
                String msgTitle = "";
                if (allList.get(position).getContent().contains("，")) {
                    msgTitle = allList.get(position).getContent().substring(0, allList.get(position).getContent().indexOf("，"));
                    msgContent = allList.get(position).getContent().substring(allList.get(position).getContent().indexOf("，") + 1, allList.get(position).getContent().length());
                } else {
                    msgTitle = allList.get(position).getContent();
                }
                intent.putExtra("msgDate", msgDate);
                intent.putExtra("msgContent", msgContent);
                intent.putExtra("msgTitle", msgTitle);
                // This is the number of rows loaded so far, not a total reported by the server.
                intent.putExtra("size", allList.size());
                startActivity(intent);
            }
        });
    }


    private void requestInfo() {
        Map<String, String> bParams = new HashMap<String, String>();
        // Both identifiers are read from shared preferences at send time: "login_agentnum" feeds
        // creationName and "agent_name" feeds agentNumber.
        bParams.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));
        bParams.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        bParams.put("queryType", "0");
        bParams.put("noticeType", "1");
        bParams.put("pageNum", "" + pageNum);
        bParams.put("pageSize", "" + pageSize);
        // The query is serialized to JSON and posted as the single form field requestData.
        String stGson = MyGson.toJson(bParams);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", stGson);
        // Type 0 selects the list branch in handleResult; the task is built here, so it captures
        // the current getDataType and pageNum.
        new NetContent(mHandler, 0, params).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");
    }

    /**
     * @param id 消息id
     */
    public void updateState(String id) {
        // Posts queryType 1 with the message id to the same action as the list request;
        // handleResult's type 1 branch only parses the reply, so the list on screen is not
        // changed.
        Map<String, String> bParams = new HashMap<String, String>();
        bParams.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));
        bParams.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        bParams.put("queryType", "1");
        bParams.put("id", id);
        bParams.put("noticeType", "1");
        String stGson = MyGson.toJson(bParams);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", stGson);
        new NetContent(mHandler, 1, params).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");
    }

    public class NetContent extends NetAsyncTask {
        /**
         * 0 selects the list branch in handleResult and 1 the updateState branch; the constructor
         * always overwrites this default.
         */
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;
        /**
         * An inner class's field initializers run when the object is built, right after the super
         * call, so these read the outer fields at send time and later taps or refreshes cannot
         * change them.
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
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Blocking POST to the shared endpoint, using the action path given to execute; the
            // "0"/"1" status only tells whether a body came back, and handleResult checks result
            // itself.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty body skips parsing; only list requests then need cleanup, which the
            // else branch at the end does.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case 0:
                        if (mDataType == 0) {
                            // The refresh or load-more indicator is stopped before parsing, so it
                            // ends no matter what the parse gives.
                            smart_refresh_layout.finishRefresh();
                        } else {
                            smart_refresh_layout.finishLoadMore();
                        }
                        if (result != null && !"".equals(result)) {
                            NewMessageDTO dto = MyGson.fromJson(context, result, NewMessageDTO.class);
                            if (dto != null) {
                                if (dto.getRetCode() == 0) {
                                    beanList = dto.getListnotice();
                                    // A missing notice array counts as an empty page, so the size
                                    // checks below stay valid.
                                    if (beanList == null) {
                                        beanList = new ArrayList<>();
                                    }
                                    if (mDataType == 0) {
                                        // Refresh replaces the contents in place, keeping the same
                                        // list object that the adapter was built with.
                                        allList.clear();
                                        allList.addAll(beanList);
                                    } else {
                                        if (beanList.size() > 0) {
                                            allList.addAll(beanList);
                                        } else {
                                            // An empty load-more page adds nothing and only shows
                                            // the no-more-data toast.
                                            AppToast.showLongText(context, "没有更多数据了");
                                        }
                                    }
                                    // The empty view and the list are toggled so that only one of
                                    // them is visible.
                                    if (allList.size() > 0) {
                                        rl_empty.setVisibility(View.GONE);
                                        // The adapter is made once, on the first non-empty result,
                                        // with allList itself; after that a notify is enough
                                        // because the rows live in that same list.
                                        if (adapter == null) {
                                            adapter = new NewMessageAdapter(context, allList);
                                            commonListviewShow.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        commonListviewShow.setVisibility(View.VISIBLE);
                                    } else {
                                        commonListviewShow.setVisibility(View.GONE);
                                        rl_empty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A nonzero retCode on refresh hides the list; on load-more the
                                    // loaded rows stay. Both show the server message.
                                    if (mDataType == 0) {
                                        rl_empty.setVisibility(View.VISIBLE);
                                        commonListviewShow.setVisibility(View.GONE);
                                    } else if (pageNum == mPageNum) {
                                        pageNum--;
                                    }
                                    AppToast.showLongText(context, "" + dto.getRetMessage());
                                }
                            } else if (mDataType == 0) {
                                rl_empty.setVisibility(View.VISIBLE);
                                commonListviewShow.setVisibility(View.GONE);
                            } else if (pageNum == mPageNum) {
                                pageNum--;
                            }
                        }
                        break;

                    case 1:
                        if (result != null && !"".equals(result)) {
                            BaseDTO dto = MyGson.fromJson(context, result, BaseDTO.class);
                            if (dto != null) {
                                dto.getRetCode();
                            }
                        }
                        break;
                }
            } else if (mType == 0) {
                // An empty or missing body on a list request still stops the indicator and undoes
                // a load-more page advance; a refresh leaves the current rows on screen.
                if (mDataType == 0) {
                    smart_refresh_layout.finishRefresh();
                } else {
                    smart_refresh_layout.finishLoadMore();
                    if (pageNum == mPageNum) {
                        pageNum--;
                    }
                }
            }
        }
    }


}
