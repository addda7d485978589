/*
 * Shows an agent's counts of created and uploaded items for one of two periods, picked with the
 * last-month and recent-three-months tabs. setLeft and setRight restyle the tabs and call
 * initData, which posts a DataReportDTO with the agent number and period type; NetContent parses
 * the reply into DataReportPrcedBean and writes personal, hhr and total figures for both counts.
 * monthType and the two personal counts stay in fields so the four click handlers can pass them to
 * CreditCardPromotionActivity.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.DataReportDTO;
import com.tallanex.shbhhr.jsondto.DataReportPrcedBean;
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

public class DataReportActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.topBarView)
    TopBarView mTopBar;
    @BindView(R.id.lastMonthLayout)
    RelativeLayout lastMonthLayout;
    @BindView(R.id.lastMonthText)
    TextView lastMonthText;
    @BindView(R.id.recentThreeMonth)
    RelativeLayout recentThreeMonth;
    @BindView(R.id.recentThreeMonthText)
    TextView recentThreeMonthText;
    @BindView(R.id.personalNumber)
    TextView personalNumber;
    @BindView(R.id.parentNumber)
    TextView parentNumber;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.personalNumber2)
    TextView personalNumber2;
    @BindView(R.id.parentNumber2)
    TextView parentNumber2;
    @BindView(R.id.number2)
    TextView number2;

    private List<DataReportPrcedBean.DrawingBean> list;
    /**
     * Period of the latest request, 1 for last month and 2 for recent three months; sent as the
     * DTO type and passed on as the month extra.
     */
    private int monthType;
    /**
     * Personal created and uploaded counts from the last reply that carried both lists; they stay
     * 0 until then and are what the click handlers send as count.
     */
    private int createCount;
    private int uploadCount;

    private Context mContext = this;

    /**
     * Uses the same message ids and handling as the handler in CustomerManagementActivity: spinner
     * show and dismiss, and a long toast from msg.arg1.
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

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_report);
        // ButterKnife.bind fills the @BindView fields and wires the four @OnClick methods; it must
        // run after setContentView and before mTopBar is used.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("数据报表");
        // Starts on the last-month period; setLeft is not called here, so the tabs keep their
        // layout styling until first tapped.
        initData(1);
        initOnClick();
    }

    public void initData(int type) {
        monthType = type;
        DataReportDTO dataReportDTO = new DataReportDTO();
        dataReportDTO.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
        dataReportDTO.setType("" + monthType);
        // agentNumber holds the JSON of the whole DTO, sent under the single key requestData.
        String agentNumber = MyGson.toJson(dataReportDTO);
        Map<String, String> requParams = new HashMap<String, String>();
        requParams.put("requestData", agentNumber);
        NetContent net = new NetContent(mHandler, requParams);
        net.execute("pmsCreditApplicationAction/selectCount.action");
    }

    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... url) throws Exception {
            // 获取后台接口串
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // A missing or empty reply returns silently and leaves the previous figures on screen;
            // a null bean does the same, and a non-zero retCode only toasts retMessage.
            if (result == null || "".equals(result)) {
                return;
            }
            DataReportPrcedBean bean = MyGson.fromJson(mContext, result, DataReportPrcedBean.class);
            if (bean != null) {
                if (bean.getRetCode() == 0) {
                    list = bean.getCreateList();
                    List<DataReportPrcedBean.DrawingBean> list2 = bean.getUploadList();
                    // The two lists are not displayed; they only gate the update, so a reply
                    // lacking either list changes no figures.
                    if (list != null && list2 != null) {
                        createCount = bean.getCreateCount();
                        int createCount1 = bean.getCreateCounthhr();
                        personalNumber.setText("" + createCount);
                        parentNumber.setText("" + createCount1);
                        // Totals add the personal and hhr counts: createCount 3 and
                        // getCreateCounthhr 2 show 3, 2 and 5.
                        number.setText("" + (createCount + createCount1));

                        uploadCount = bean.getUploadCount();
                        int uploadCount1 = bean.getUploadCounthhr();
                        personalNumber2.setText("" + uploadCount);
                        parentNumber2.setText("" + uploadCount1);
                        number2.setText("" + (uploadCount + uploadCount1));
                    }
                } else {
                    AppToast.showLongText(mContext, bean.getRetMessage());
                }
            }
        }
    }

    private void initOnClick() {
        lastMonthLayout.setOnClickListener(this);
        recentThreeMonth.setOnClickListener(this);
    }

    /**
     * toExtension and toLlExtension send the same extras (onClickType 1, the period and
     * createCount), and toGetCard and toLlGetCard both send onClickType 2 with uploadCount, so two
     * views open each target.
     */
    @OnClick(R.id.personalText)
    public void toExtension() {
        Intent intent = new Intent(this, CreditCardPromotionActivity.class);
        intent.putExtra("onClickType", 1);
        intent.putExtra("month", monthType);
        intent.putExtra("count", createCount);
        startActivity(intent);
    }

    @OnClick(R.id.personalText2)
    public void toGetCard() {
        Intent intent = new Intent(this, CreditCardPromotionActivity.class);
        intent.putExtra("onClickType", 2);
        intent.putExtra("month", monthType);
        intent.putExtra("count", uploadCount);
        startActivity(intent);
    }

    @OnClick(R.id.llExtension)
    public void toLlExtension() {
        Intent intent = new Intent(this, CreditCardPromotionActivity.class);
        intent.putExtra("onClickType", 1);
        intent.putExtra("month", monthType);
        intent.putExtra("count", createCount);
        startActivity(intent);
    }

    @OnClick(R.id.llGetCard)
    public void toLlGetCard() {
        Intent intent = new Intent(this, CreditCardPromotionActivity.class);
        intent.putExtra("onClickType", 2);
        intent.putExtra("month", monthType);
        intent.putExtra("count", uploadCount);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lastMonthLayout:
                setLeft();
                break;
            case R.id.recentThreeMonth:
                setRight();
                break;
        }
    }

    /*上月*/
    private void setLeft() {
        // Swaps each tab's drawable and text color so the left tab shows as selected; setRight
        // applies the mirror image.
        lastMonthLayout.setBackgroundResource(R.drawable.data_report_title_left2);
        lastMonthText.setTextColor(Color.rgb(255, 255, 255));
        recentThreeMonth.setBackgroundResource(R.drawable.data_report_title_right);
        recentThreeMonthText.setTextColor(Color.rgb(0, 160, 233));
        // monthType is assigned again inside initData; tapping the already-selected tab still
        // sends a new request.
        monthType = 1;
        initData(monthType);
    }

    /*最近三月*/
    private void setRight() {
        lastMonthLayout.setBackgroundResource(R.drawable.data_report_title_left);
        lastMonthText.setTextColor(Color.rgb(0, 160, 233));
        recentThreeMonth.setBackgroundResource(R.drawable.data_report_title_right2);
        recentThreeMonthText.setTextColor(Color.rgb(255, 255, 255));
        monthType = 2;
        initData(monthType);
    }

}
