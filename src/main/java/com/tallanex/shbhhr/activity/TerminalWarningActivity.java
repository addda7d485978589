/*
 * Shows a paged list of terminal warning records for the current agent, filtered by a terminal
 * type chosen from a side menu, a two-way left/right toggle and an optional serial number typed or
 * scanned. Start-up fetches the menu first. When the menu arrives, its first entry is checked and
 * that entry's key drives the first list request. Every list request goes through requestInfo,
 * which packs the shared state (requestType, type, pageNum and the serial field) into a JSON
 * requestData parameter and runs a NetContent task. NetContent.handleResult then replaces or
 * extends showList according to getDataType, so each caller sets pageNum and getDataType before
 * calling requestInfo.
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
import com.tallanex.shbhhr.adapter.TerminalWarningAdapter;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.OtherMenuDTO;
import com.tallanex.shbhhr.jsondto.TerminalWarningDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalWarningActivity extends BaseActivity {
    TextView tv_left;
    TextView tv_right;
    ListView menu_list;
    EditText sn_edit;
    TextView terminal_number;
    ListView common_listView_show;
    SmartRefreshLayout smart_refresh_layout2;
    RelativeLayout rl_empty;
    private OtherMenuAdapter menuAdapter;
    private TerminalWarningAdapter terminalWarningAdapter;
    /**
     * Holds the activity itself; it is the Context used for progress dialogs, toasts, adapters and
     * JSON parsing inside the inner tasks.
     */
    private Context mContext = this;
    /**
     * Menu entries from the menu reply; null until NetContent2 gets a successful reply, and its
     * order matches the menu rows and isCheckedList.
     */
    private List<OtherMenuDTO.PosListBean> menuList;
    /**
     * One flag per menu entry, in the same order as menuList; after the menu loads or a row is
     * tapped, exactly one flag is true.
     */
    private List<Boolean> isCheckedList = new ArrayList<>();
    /**
     * Sent as posType with each list request; starts as "1", is replaced by the first menu key
     * when the menu loads, then by the key of any tapped row.
     */
    private String requestType = "1";
    /**
     * Read in NetContent.handleResult when the reply arrives. It decides whether to finish the
     * refresh or the load-more animation, whether showList is cleared, and whether a failed page
     * step is undone.
     */
    private int getDataType = 0;//0是刷新，1是加载更多
    /**
     * Sent as posmold: "1" for the left tab, "0" for the right; onCreate overwrites it with the
     * launching intent's "type" extra, which can leave it null.
     */
    private String type="";
    /**
     * 1-based page index sent with a page size of 5; reset to 1 for every fresh query and raised
     * only by load-more.
     */
    private int pageNum=1;
    /**
     * The page most recently returned by the server, before it is merged into showList.
     */
    private List<TerminalWarningDTO.GeneralModelListBean> listBeans;
    /**
     * Everything shown in the warning list; created in initRefresh, then cleared and refilled in
     * place, so the list object given to the adapter stays the same.
     */
    private List<TerminalWarningDTO.GeneralModelListBean> showList;

    /**
     * Reacts to three message codes: show the progress dialog, dismiss it, or show a long toast
     * whose text is the string resource id in arg1. Both inner task types receive this handler in
     * their constructors.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_warning);
        // Binding has to come before changeBg and initOnClick, which touch tv_left, tv_right and
        // menu_list.
        ButterKnife.bind(this);
        String type_stu= getIntent().getStringExtra("type");
        type=type_stu;
        // With no "type" extra, neither tab is highlighted and type stays null until a tab is
        // tapped.
        if (type!=null){
            if (type.equals("1")){
                changeBg(R.id.tv_left);
            }else {
                changeBg(R.id.tv_right);
            }
        }
        initOnClick();
        // initRefresh creates showList, so it must run before requestMenu can lead to a list reply
        // that clears or fills it.
        initRefresh();
        // Only the menu is requested here; the first list request is started from the menu reply.
        requestMenu();



    }

    public void initRefresh() {
        showList=new ArrayList<>();
        // The header creator is registered on the SmartRefreshLayout class rather than on this
        // instance; it builds a classic header coloured white on app_title.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, R.color.app_title);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });

        smart_refresh_layout2.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(android.R.color.white, R.color.app_title);
                // A pull-to-refresh restarts at page 1 and marks the reply as a replacement for
                // showList.
                pageNum=1;
                getDataType = 0;
                requestInfo(requestType);

            }

        });

        smart_refresh_layout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDataType = 1;
                // The page is advanced before the request. For example, with pageNum 2 a load-more
                // asks for page 3; if that reply is empty, unparseable or carries an error code,
                // handleResult steps back to 2, so the next attempt asks for 3 again.
                pageNum++;
                requestInfo(requestType);
            }
        });
    }

    private void initOnClick() {
        menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry's key becomes the posType for this request and every later one,
                // until another row is tapped.
                requestType = menuList.get(position).getKey();
                // Every flag is cleared first so that only the tapped row stays checked; position
                // indexes the list that was built from the menu reply.
                cleanCheckedList();
                isCheckedList.set(position, true);
                menuAdapter.notifyDataSetChanged();
                pageNum = 1;
                getDataType = 0;
                requestInfo(requestType);

            }
        });
    }

    /**
     * Sets every flag to false without changing the list's size, so indexes stay aligned with
     * menuList.
     */
    private void cleanCheckedList() {
        for (int i = 0; i < isCheckedList.size(); i++) {
            isCheckedList.set(i, false);
        }
    }

    public void finisThis() {
        this.finish();
    }


    //搜索
    public void search() {
        // Re-runs the current query from page 1; requestInfo reads sn_edit itself, so this is how
        // a typed or scanned serial number takes effect.
        pageNum=1;
        getDataType = 0;
        requestInfo(requestType);

    }

    //扫描sn
    public void scan() {
        // onActivityResult matches request code 11002 to pick up the scanned text.
        Intent intentScan = new Intent(this, CaptureActivity.class);
        startActivityForResult(intentScan, 11002);
    }

    public void leftClick() {
        // Selects the left tab, sends posmold "1" and reloads page 1 for the current menu type.
        changeBg(R.id.tv_left);
        type="1";
        pageNum = 1;
        getDataType = 0;
        requestInfo(requestType);
    }

    public void rightClick() {
        // Selects the right tab, sends posmold "0" and reloads page 1.
        changeBg(R.id.tv_right);
        type="0";
        pageNum = 1;
        getDataType = 0;
        requestInfo(requestType);
    }

    /**
     * Paints the chosen tab white with app_title text and the other tab blue with white text; any
     * other view id changes nothing.
     */
    private void changeBg(int viewId) {
        switch (viewId) {
            case R.id.tv_left:
                tv_left.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_left.setTextColor(getResources().getColor(R.color.app_title));
                tv_right.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_right.setTextColor(getResources().getColor(R.color.white));
                break;


            case R.id.tv_right:
                tv_left.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_left.setTextColor(getResources().getColor(R.color.white));
                tv_right.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_right.setTextColor(getResources().getColor(R.color.app_title));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scanner started in scan() is handled; other results
        // leave sn_edit unchanged.
        if (requestCode == 11002) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("qr_scan_result");
                // A leading "sn" is dropped, e.g. "sn12345" becomes "12345"; any other value goes
                // into the field as it is.
                if (scanResult != null && scanResult.startsWith("sn")) {
                    scanResult = scanResult.substring(2);
                }
                // Filling the field does not query by itself; search(), a tab, a menu tap or a
                // refresh sends the new serial number.
                sn_edit.setText(scanResult);
            }
        }
    }


    /**
     * Posts the warning-list request and merges the reply into showList; mParams holds the
     * requestData built by requestInfo, and params[0] of execute is the action path.
     */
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
        protected String handleNetworkProcess(String... params) throws Exception {
            // The raw reply is kept in result for handleResult; the returned "0" or "1" only says
            // whether any reply came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // The pending refresh or load-more animation is finished first, so it stops whatever
            // the reply contains.
            if (getDataType == 0) {
                smart_refresh_layout2.finishRefresh();
            } else {
                smart_refresh_layout2.finishLoadMore();
            }
            if (result != null && !"".equals(result)) {
                TerminalWarningDTO entity = MyGson.fromJson(mContext,
                        result, TerminalWarningDTO.class);

                if (entity != null) {
                    if (entity.getRetCode() == 0) {
                        terminal_number.setText(entity.getTotalQuantity());
                        listBeans=entity.getGeneralModelList();


                        // Load-more appends the new page. Refresh, search, tab and menu changes
                        // clear showList first, so a query that returns nothing shows the empty
                        // view.
                        if (getDataType == 1) {//加载更多
                            if (listBeans != null && listBeans.size() > 0) {
                                showList.addAll(listBeans);
                            }
                        } else {//刷新
                            showList.clear();
                            if (listBeans != null  && listBeans.size() > 0) {
                                showList.addAll(listBeans);
                            }

                        }

                        if (showList != null && showList.size() > 0) {
                            rl_empty.setVisibility(View.GONE);
                            common_listView_show.setVisibility(View.VISIBLE);
                            // The adapter is created on the first non-empty result and is only
                            // notified afterwards; this works because showList is never
                            // reassigned.
                            if (terminalWarningAdapter == null) {
                                terminalWarningAdapter = new TerminalWarningAdapter(mContext, showList);
                                common_listView_show.setAdapter(terminalWarningAdapter);
                            } else {
                                terminalWarningAdapter.notifyDataSetChanged();
                            }
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            common_listView_show.setVisibility(View.GONE);

                        }

                    }else {
                        // On a non-zero retCode, the pageNum++ of a load-more is undone, the empty
                        // view replaces the list and the server's message is shown.
                        if (getDataType == 1) {
                            pageNum--;
                        }
                        rl_empty.setVisibility(View.VISIBLE);
                        common_listView_show.setVisibility(View.GONE);
                        AppToast.showLongText(mContext,entity.getRetMessage());
                    }

                }else {
                    // A reply that MyGson could not turn into an entity is handled the same way,
                    // but without a toast.
                    if (getDataType == 1) {
                        pageNum--;
                    }
                    rl_empty.setVisibility(View.VISIBLE);
                    common_listView_show.setVisibility(View.GONE);
                }
            } else if (getDataType == 1) {
                // A null or empty reply leaves the list as it was and only undoes a load-more page
                // step.
                pageNum--;
            }
        }
    }




    /**
     * Fetches the terminal-type menu. On success it fills menuList, checks the first row, builds
     * the menu adapter and starts the first list request with the first key.
     */
    private class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {

            if (result != null && !"".equals(result)) {
                OtherMenuDTO entity = MyGson.fromJson(mContext,
                        result, OtherMenuDTO.class);

                if (entity != null) {
                    if (entity.getRetCode()==0){
                        menuList=entity.getPosList();
                        if (menuList!=null&&menuList.size()>0){
                            // Builds one flag per entry with only index 0 true, which matches the
                            // first key chosen just below.
                            for (int i=0;i<menuList.size();i++){
                                if (i==0){
                                    isCheckedList.add(true);
                                }else {
                                    isCheckedList.add(false);
                                }
                            }
                            menuAdapter=new OtherMenuAdapter(mContext,menuList,isCheckedList);
                            menu_list.setAdapter(menuAdapter);
                            // requestType is set as well, so later refresh, tab and search calls
                            // keep using this key.
                            requestType=menuList.get(0).getKey();
                            requestInfo(menuList.get(0).getKey());
                        }

                    }else {
                        // With a non-zero retCode only the message is shown, and no list request
                        // is made.
                        AppToast.showLongText(mContext,entity.getRetMessage());
                    }
                }
            }
        }
    }


    /**
     * requestData is the JSON of agentNumber, read through
     * BuildConfig.getSharedPreferences("agent_name"), together with the fixed type value "8".
     */
    private void requestMenu() {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> param = new HashMap<String, String>();
        param.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        param.put("type", "8");
        String jsonStr = MyGson.toJson(param);
        params.put("requestData", jsonStr);
        NetContent2 netContent = new NetContent2(mHandler, params);
        netContent.execute("partnerAgentLoginAction/selectPosType.action");
    }

    /**
     * Builds requestData from posType, the current sn_edit text, type as posmold, pageNum and a
     * page size of 5, then runs NetContent. For example, after two load-mores from page 1 it sends
     * pageNum "3".
     */
    private void requestInfo(String posType) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> param = new HashMap<String, String>();
        param.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        param.put("posType", posType);
        param.put("serialno", sn_edit.getText().toString());
        param.put("posmold", type);
        param.put("pageNum", pageNum + "");
        param.put("pageSize", "5");
        String jsonStr = MyGson.toJson(param);
        params.put("requestData", jsonStr);
        NetContent netContent = new NetContent(mHandler, params);
        netContent.execute("pmsterminalbinding/selectEarlyWarningInfo.action");
    }


}
