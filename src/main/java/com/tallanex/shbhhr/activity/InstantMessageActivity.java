/*
 * Shows instant messages as a paged list with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped row. onResume and refresh reload page 1 and replace allList, while load-more
 * asks for the next page and appends to it. Each list request is a NetContent of type 0, and
 * opening a row also sends a type 1 request carrying that row's id. The shared state is pageNum,
 * getDataType and allList. NetContent copies the first two when it is created, so a late reply is
 * applied in the mode it was sent with. The adapter keeps a reference to allList, which is only
 * cleared and refilled, never replaced.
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

/***
 * 即时消息
 */
public class InstantMessageActivity extends BaseActivity {
    ListView commonListviewShow;
    TopBarView mTopBar;
    SmartRefreshLayout smart_refresh_layout;
    RelativeLayout rl_empty;
    private NewMessageAdapter adapter;
    /**
     * Page last requested, starting at 1; load-more raises it before sending, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Rows on screen, page after page in server order; the adapter and the click listener both
     * index into it, so it must be changed in place.
     */
    private List<NewMessageDTO.ListnoticeBean> allList;//所有的数据
    /**
     * Rows of the last list reply; a null list from the server becomes an empty one here.
     */
    private List<NewMessageDTO.ListnoticeBean> beanList;
    /**
     * 0 means the next list result replaces allList, and 1 means it is appended. NetContent
     * copies this when the request is sent, not when the response arrives.
     */
    private int getDataType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instantmessage);
        // Binding before the calls below fills mTopBar, the list, the empty view and the refresh
        // layout.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);

        mTopBar.setTitle("即时消息");
        init();
        // initRefresh creates allList, and onResume, which runs after onCreate, sends the first
        // request, so the list exists before any reply uses it.
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Like refresh, it reloads from page 1 in replace mode.
        pageNum = 1;
        getDataType = 0;
        requestInfo(); //请求数据
    }

    private Context context = this;
    /**
     * Same dispatch as elsewhere: ui_show_text shows a toast from arg1, and the two dialog codes
     * show or dismiss HProgress. Each NetContent receives it through NetAsyncTask.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:// 显示文本Toast
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;

                case R.id.ui_show_dialog:// 显示对话框
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;

                case R.id.ui_dismiss_dialog: // 取消对话框
                    HProgress.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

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

                // Mode and page change before requestInfo so the new NetContent captures them; a
                // second load turns pageNum 1 into 2.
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
                // Sends the tapped row's id in a type 1 request before the detail screen opens;
                // nothing on screen depends on its reply.
                updateState(allList.get(position).getId());
                Intent intent = new Intent(context,MessageDetailActivity.class);
                String msgDate ="";
                String msgTitle = "";
                String msgContent = "";
                msgDate = allList.get(position).getCreateTime();
                // Splits at the first full-width comma: "A，B，C" gives title "A" and content "B，C".
                // Without that comma the whole text is the title and the content stays empty.
                if(allList.get(position).getContent().contains("，")){
                    msgTitle = allList.get(position).getContent().substring(0,allList.get(position).getContent().indexOf("，"));
                    msgContent = allList.get(position).getContent().substring(allList.get(position).getContent().indexOf("，")+1,allList.get(position).getContent().length());
                }else{
                    msgTitle = allList.get(position).getContent();
                }

                intent.putExtra("msgDate", msgDate);
                intent.putExtra("msgContent", msgContent);
                intent.putExtra("msgTitle", msgTitle);
                // size carries the count of rows loaded so far, not the tapped index.
                intent.putExtra("size",allList.size());
                startActivity(intent);
            }
        });
    }

    /***
     * 查询即时消息列表
     */
    private void requestInfo() {

        Map<String, String> mParams = new HashMap<>();
        mParams.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));
        mParams.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        // queryType 0 asks for a list page; updateState sends 1 plus an id to the same action.
        mParams.put("queryType", "0");
        mParams.put("noticeType","0");
        // Page values travel as strings, so pageNum 3 and pageSize 10 become "3" and "10" in the
        // JSON.
        mParams.put("pageNum",""+pageNum);
        mParams.put("pageSize",""+pageSize);
        String requestData = MyGson.toJson(mParams);
        // The query JSON is wrapped as the single form field requestData.
        Map<String, String> params = new HashMap<>();
        params.put("requestData", requestData);
        // Type 0 makes handleResult treat the reply as a list page.
        new NetContent(mHandler, 0, params).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");

    }

    /**
     * 更新状态
     */
    public void updateState(String id){
        Map<String, String> mParams = new HashMap<>();
        mParams.put("creationName", BuildConfig.getSharedPreferences("login_agentnum"));
        mParams.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        mParams.put("queryType", "1");
        mParams.put("id",id);
        mParams.put("noticeType","0");
        String requestData = MyGson.toJson(mParams);
        Map<String, String> params = new HashMap<>();
        params.put("requestData", requestData);
        // A type 1 reply is only parsed as a BaseDTO and changes nothing on screen.
        new NetContent(mHandler, 1, params).execute("pmsMerchantInfoAction/firstPageMessageInfo.action");
    }


    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        /**
         * The default is always replaced by the constructor argument.
         */
        private int mType = 1;
        /**
         * Field initializers run when the task is constructed inside requestInfo. These two
         * therefore hold this request's mode and page, even if a refresh or another load-more
         * changes the activity's fields before the reply arrives.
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
        protected void handleResult() {
            // An empty body for a type 1 request is ignored; for type 0 the else branch below
            // still closes the indicator.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case 0:
                        if(mDataType==0){
                            // The refresh or load-more indicator is closed here for a non-empty
                            // response, and after the switch for an empty one.
                            smart_refresh_layout.finishRefresh();
                        }else{
                            smart_refresh_layout.finishLoadMore();
                        }
                        if (result != null && !"".equals(result)) {
                            NewMessageDTO dto = MyGson.fromJson(context, result, NewMessageDTO.class);
                            if (dto != null) {
                                int code = dto.getRetCode();
                                if (code == 0) {
                                    beanList = dto.getListnotice();
                                    if(beanList == null){
                                        beanList = new ArrayList<>();
                                    }
                                    // A refresh replaces all rows. A load-more appends its rows,
                                    // and when the page is empty it only shows the "no more data"
                                    // toast.
                                    if(mDataType==0){
                                        allList.clear();
                                        allList.addAll(beanList);
                                    }else{
                                        if (beanList.size()>0){
                                            allList.addAll(beanList);
                                        }else{
                                            AppToast.showLongText(context,"没有更多数据了");
                                        }
                                    }
                                    if (allList.size() > 0) {//有数据
                                        rl_empty.setVisibility(View.GONE);
                                        // The adapter is built once around allList; later replies
                                        // only need notifyDataSetChanged because the same list
                                        // object was changed.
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
                                    // A non-zero retCode on refresh hides the list and shows the
                                    // empty view; on load-more the loaded rows stay.
                                    if(mDataType==0){
                                        rl_empty.setVisibility(View.VISIBLE);
                                        commonListviewShow.setVisibility(View.GONE);
                                    }else if (pageNum == mPageNum) {
                                        pageNum--;
                                    }
                                    AppToast.showLongText(context, "" + dto.getRetMessage());
                                }
                            } else if(mDataType==0){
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
                if(mDataType==0){
                    smart_refresh_layout.finishRefresh();
                }else{
                    smart_refresh_layout.finishLoadMore();
                    if (pageNum == mPageNum) {
                        pageNum--;
                    }
                }
            }
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute; result keeps the body for
            // handleResult.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                // Returns 0 with a body and 1 without; handleResult checks result directly.
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }
}
