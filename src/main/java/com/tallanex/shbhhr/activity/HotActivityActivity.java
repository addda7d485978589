/*
 * Shows the popular activities list. onCreate sets up the screen and posts a request whose JSON
 * asks for notices of type 9 for the logged-in agent. The NetContent task then fills the ListView
 * from the reply or reveals the empty view, and mHandler handles the task's UI messages for the
 * progress dialog and toasts. Tapping a row opens a web page when the item's link contains html,
 * or a message detail screen otherwise.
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

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.HotActivityAdapter;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门活动
 */
public class HotActivityActivity extends BaseActivity {

    TopBarView mTopBar;
    ListView listView;
    RelativeLayout rl_empty;
    private List<HotActivityDTO.PmsAppNotice> list;
    private HotActivityAdapter activityAdapter;
    /**
     * Holds this activity so the handler and the task's callbacks can reach it for dialogs, toasts
     * and the adapter.
     */
    private Context context = this;
    /**
     * Reacts to three message ids: dismiss the progress dialog, show it, or toast the text
     * resource in msg.arg1; other ids are ignored.
     */
    private Handler mHandler = new Handler() {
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
        setContentView(R.layout.activity_home_activity);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("热门活动");
        // Rows exist only after handleResult sets list and installs the adapter, so the click
        // listener added next never runs while list is still null.
        requestInfo();
        setView();
    }

    private void setView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A link counts as a web page only if it is non-null and contains html anywhere in
                // it. Every other row opens MessageDetailActivity with extends2 as title,
                // createTime as date and content as body.
                if (list.get(position).getTargetUrl() != null && list.get(position).getTargetUrl().contains("html")) {
                    Intent activity = new Intent(HotActivityActivity.this, WebViewActivity.class);
                    activity.putExtra("url", list.get(position).getTargetUrl());
                    startActivity(activity);
                } else {
                    Intent intent = new Intent(HotActivityActivity.this, MessageDetailActivity.class);
                    intent.putExtra("msgTitle", list.get(position).getExtends2());
                    intent.putExtra("msgDate", list.get(position).getCreateTime());
                    intent.putExtra("msgContent", list.get(position).getContent());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 显示热门活动
     */
    private void requestInfo() {
        // The filter values are serialised to JSON and sent as the single form field requestData.
        // agentPhone and agentNo come from the stored login_agentnum and agent_name preferences.
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> mapdata = new HashMap<String, String>();
        mapdata.put("status", "0");
        mapdata.put("agentPhone", BuildConfig.getSharedPreferences("login_agentnum"));
        mapdata.put("noticeType", "9");
        mapdata.put("agentNo", BuildConfig.getSharedPreferences("agent_name"));
        String appData = MyGson.toJson(mapdata);
        String requestData = appData;
        params.put("requestData", requestData);
        new NetContent(mHandler, params).execute("/pmsMerchantInfoAction/popularActivities.action");
    }

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // Empty or unparsable replies are dropped without a message, leaving the list and the
            // empty view as they were.
            if (null == result || "".equals(result)) {
                return;
            }
            HotActivityDTO hotDto = MyGson.fromJson(context, result,
                    HotActivityDTO.class);
            if (null == hotDto) {
                return;
            }
            // retCode 0 means success. A non-null list with items hides the empty view and
            // installs a new adapter, a null list shows the empty view, and an empty but non-null
            // list changes nothing. Any other code toasts retMessage.
            if (hotDto.getRetCode() == 0) {
                list = hotDto.getListnotice();
                if (list != null) {
                    if (list.size() > 0) {
                        rl_empty.setVisibility(View.GONE);
                        activityAdapter = new HotActivityAdapter(list, context);
                        listView.setAdapter(activityAdapter);
                    }
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                }
            } else {
                AppToast.showLongText(context, hotDto.getRetMessage());
            }
        }
    }
}
