/*
 * Team summary screen: onCreate sends one request for the agent's team data, and handleResult
 * fills in the partner counts, terminal activation totals and referee details from the reply. The
 * referee phone is kept in refphone, so a tap on the referee row can open the dialer, while the
 * other rows open TradeDetailActivity or PartnerDetailActivity. The click methods are called from
 * PartnerActivity_ViewBinding, which attaches them to their views. Data loads once per activity
 * instance, because onResume sends no request.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.PartnerDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件描述：我的团队内页
 */

public class PartnerActivity extends BaseActivity {

    TopBarView mTopBar;

    TextView tv_new_partner_num; //新增伙伴
    TextView tv_partner_direct; //直属伙伴数
    TextView tv_partner_indirect; //非直属伙伴数
    TextView tv_referee_name; //推荐人
    TextView tv_referee_phone; //推荐人手机
    TextView tv_all_active_num; //EPOS总激活台数
    TextView tv_big_pos_num; //大pos总激活台数
    TextView tv_mpos_num; //MPOS总激活台数
    LinearLayout llReferee; //我的推荐人额外的view
    /**
     * Stays null until a successful reply sets it, and myReferee checks for that.
     */
    private String refphone; //推荐人手机
    private Activity mContext = this;

    /**
     * Request type constant, and the only type that handleResult acts on.
     */
    private static final int PARTNER = 1;

    /**
     * Passed to NetContent through the NetAsyncTask constructor; it shows or dismisses the
     * progress dialog and shows long toasts from arg1, and mContext is set to this activity when
     * it is built.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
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
        setContentView(R.layout.activity_my_partner);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("我的团队");
        initData();
        // The referee row is hidden for agent types "1" and "0"; for any other value it keeps the
        // visibility set in the layout.
        if ("1".equals(BuildConfig.AGENT_TYPE)) {
            llReferee.setVisibility(View.GONE);
        } else if ("0".equals(BuildConfig.AGENT_TYPE)) {
            llReferee.setVisibility(View.GONE);
        }
    }

    void myReferee() {
        // A null or an empty phone gives a toast; "".equals is null-safe, so the order of the two
        // checks does not matter.
        if ("".equals(refphone) || refphone == null) {
            Toast.makeText(PartnerActivity.this, "未获取到手机号", Toast.LENGTH_SHORT).show();
            return;
        } else {
            //调用系统的拨号服务实现电话拨打功能
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + refphone));
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed and the user still places the call.
            startActivity(intent);
        }
    }

    /**
     * This and two other handlers open TradeDetailActivity and differ only in the type extra: "2"
     * here, "1" in toMPOSTrade and "3" in partnerScore.
     */
    void partnerPosDetail() {
        Intent intent = new Intent(this, TradeDetailActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    public void toMPOSTrade() {
        Intent intent = new Intent(this, TradeDetailActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    void partnerDetail() {
        startActivity(new Intent(PartnerActivity.this, PartnerDetailActivity.class));
    }

    void partnerScore() {
        Intent intent = new Intent(PartnerActivity.this, TradeDetailActivity.class);
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    private void initData() {
        Map<String, String> bParams = new HashMap<String, String>();
        // The agent number comes from the "agent_name" shared preference, read when the request is
        // built.
        bParams.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        // requestData is added to the same map that it serializes
        bParams.put("requestData", MyGson.toJson(bParams));
        // The posted form carries agent_no plus requestData, and the requestData JSON holds only
        // agent_no because it was serialized before being added.
        new NetContent(mHandler, PARTNER, bParams)
                .execute("PmsMyMercTeamAndEarningsV3Action/serarchMyTeamHomePageInfo.action");
    }

    /**
     * Adds nothing to the base behaviour, so returning to this screen shows the data loaded in
     * onCreate without a new request.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 获取我的团队信息
     */
    private class NetContent extends NetAsyncTask {
        /**
         * Always overwritten by the constructor, and initData passes PARTNER.
         */
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Blocking POST to the shared endpoint, using the action path given to execute; the
            // "0"/"1" status only tells whether a body came back.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {

            // A null or empty body, or a null parse, leaves every field as the layout set it and
            // shows no message.
            if (result != null && !"".equals(result)) {
                if (mType == PARTNER) {
                    PartnerDTO dto = MyGson.fromJson(mContext, result,
                            PartnerDTO.class);
                    if (dto != null) {
                        int code = dto.getRetCode();
                        if (code == 0) {

                            tv_new_partner_num.setText(dto.getTeamSummary());
                            tv_partner_direct.setText(dto.getDirectPartner());
                            tv_partner_indirect.setText(dto.getPushPartner());

                            // Activation totals are wrapped in fixed labels, so a value of 12
                            // gives "EPOS总激活12台".
                            tv_all_active_num.setText("EPOS总激活"+dto.getEteamperformance()+"台");
                            tv_big_pos_num.setText("大POS总激活"+dto.getBteamperformance()+"台");
                            tv_mpos_num.setText("MPOS总激活"+dto.getMteamperformance()+"台");

                            tv_referee_name.setText(dto.getName());
                            refphone = dto.getPhone();
                            // The full number stays in refphone for dialing; only the displayed
                            // text goes through FormatTools.getHideStr with 3 and 4.
                            tv_referee_phone.setText(FormatTools.getHideStr(refphone, 3, 4));

                        } else {
                            // A nonzero retCode shows the server's message and leaves the fields
                            // unchanged.
                            AppToast.showLongText(mContext, dto.getRetMessage());
                        }
                    }
                }

            }

        }

    }
}
