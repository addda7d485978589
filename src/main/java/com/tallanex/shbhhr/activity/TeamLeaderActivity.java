/*
 * Shows the team leader's earnings and opens the development-fund withdrawal screen. Each onResume
 * posts a leaderInfo query keyed by BuildConfig.AGENT_NUNBER through NetContent. On retCode 0,
 * handleResult fills the five text views and keeps the total in totalMoney, which the withdraw
 * button passes on as the "money" extra. mHandler turns the network task's dialog and text
 * messages into a progress dialog and toasts.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.TeamLeaderDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：团队长。显示团队长收益（总额、已提现、未提现、发展基金、统计周期），可进入发展基金提现。
 */
public class TeamLeaderActivity extends BaseActivity {

    private Context mContext = this;
    private TextView tv_total_money;
    private TextView tv_draw_money;
    private TextView tv_no_money;
    private TextView tv_dep_money;
    private TextView tv_period_date;
    /** 总收益，带给发展基金页显示 */
    private String totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_leader);
        TopBarView topBar = findViewById(R.id.topBarView);
        tv_total_money = findViewById(R.id.tv_total_money);
        tv_draw_money = findViewById(R.id.tv_draw_money);
        tv_no_money = findViewById(R.id.tv_no_money);
        tv_dep_money = findViewById(R.id.tv_dep_money);
        tv_period_date = findViewById(R.id.tv_period_date);
        topBar.setActivity(this);
        topBar.setTitle("团队长");
        InitApplication.getInstance().addActivity(this);
        findViewById(R.id.tv_to_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DevelopmentMoneyActivity.class);
                // totalMoney stays null until a query succeeds, so tapping before then passes a
                // null "money" extra.
                intent.putExtra("money", totalMoney);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 提现回来后金额会变，每次显示都重新查询
        requestInfo();
    }

    private void requestInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("leaderno", BuildConfig.AGENT_NUNBER);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", MyGson.toJson(map));
        new NetContent(mHandler, params).execute("cloudAgentLeaderInfoAction/leaderInfo.action");
    }

    /**
     * Single-use POST of mParams to the action given to execute. The raw reply is kept in result
     * for handleResult.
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
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Reports "1" when no reply body came back and "0" otherwise; parsing happens in
            // handleResult.
            return result == null ? "1" : "0";
        }

        @Override
        protected void handleResult() {
            // An empty or missing reply, or one that does not parse, leaves the previous figures
            // on screen with no message.
            if (result == null || "".equals(result)) {
                return;
            }
            TeamLeaderDTO dto = MyGson.fromJson(mContext, result, TeamLeaderDTO.class);
            if (dto == null) {
                return;
            }
            // Only retCode 0 updates the figures. Otherwise the server message is toasted and the
            // old figures stay.
            if (dto.getRetCode() == 0) {
                totalMoney = dto.getTotalmoney();
                tv_total_money.setText(dto.getTotalmoney());
                tv_draw_money.setText(dto.getDrawmoney());
                tv_no_money.setText(dto.getNomoney());
                tv_dep_money.setText(dto.getDepmoney());
                tv_period_date.setText(dto.getPerioddate());
            } else {
                AppToast.showLongText(mContext, dto.getRetMessage());
            }
        }
    }

    /**
     * Dialog and toast messages for NetContent: show and dismiss the progress dialog, or show a
     * long toast built from msg.arg1.
     */
    private Handler mHandler = new Handler() {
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
