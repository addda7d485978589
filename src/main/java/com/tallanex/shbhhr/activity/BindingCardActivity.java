/*
 * Shows the bank card bound to the current agent and lets the user open AddCardActivity to change
 * it. requestCardList posts the agent number and phone from shared preferences, and the inner task
 * parses the reply into a bank name with the card's last four digits plus the holder's name. The
 * same request runs on resume, when AddCardActivity returns RESULT_OK, and when a touch on the
 * retry image is released. mHandler drives the progress dialog and messages on the main thread,
 * and realName carries the fetched holder name into the change-card screen.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BindingBankCardListRequestDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.PmsMerchantBindingcardInfo;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡页面
 */
public class BindingCardActivity extends BaseActivity {

    /**
     * Used both as the request code for AddCardActivity and as the request type selecting the
     * card-list call, so the two must stay equal.
     */
    private static final int INFO_CODE = 1;

    /**
     * Context
     */
    private Context mContext = this;
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.iv_line)
    ImageView miv_line;
    @BindView(R.id.card_name)
    TextView card_name;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.iv)
    ImageView miv;
    /**
     * Nothing in this class sets it to false, so every onResume reloads the card list.
     */
    private boolean isFirstInto = true;
    /**
     * Filled from the last successful card reply; it stays empty if changeCard is tapped before
     * any reply arrives.
     */
    private String realName = "";
    /**
     * 初始化handler
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }

                    break;
                case R.id.ui_dismiss_dialog:// 销毁进度框
                    HProgress.dismiss();
                    break;
                // Besides the toast, shows the retry image and makes it clickable, so the user can
                // send the request again after a failure.
                case R.id.ui_show_text:// 显示提示信息
                    if (mContext != null) {
                        miv.setVisibility(View.VISIBLE);
                    }
                    miv.setClickable(true);
                    AppToast.showLongText(mContext, msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawings_money);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        setBackVisible();
        mTopBar.setTitle(getResources().getString(R.string.main_card_list));
        mTopBar.setRightVisible(false);
        mTopBar.mIvRight.setVisibility(View.GONE);
        // onTouch runs for each touch event, not once per tap, and returning true consumes the
        // event; only the up event starts a request.
        miv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    requestCardList(BindingCardActivity.INFO_CODE);
                }
                return true;
            }
        });

    }

    private void setBackVisible() {
        // Only a type extra of "1" shows the back arrow; any other non-null value leaves the top
        // bar as it is, and a missing extra hides it.
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equals("1")) {
                mTopBar.setLeftVisible(true);
            }
        } else {
            mTopBar.setLeftVisible(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult is delivered before onResume, so a successful return here is followed
        // by the resume reload as well.
        if (resultCode == RESULT_OK && requestCode == INFO_CODE) {
            requestCardList(BindingCardActivity.INFO_CODE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        miv_line.setVisibility(View.GONE);
        if (isFirstInto) {
            requestCardList(BindingCardActivity.INFO_CODE);
        }
    }

    @OnClick(R.id.rl_change_card)
    public void changeCard() {
        Intent intent = new Intent(this, AddCardActivity.class);
        intent.putExtra("realName", realName);
        startActivityForResult(intent, INFO_CODE);
    }

    /**
     * Only INFO_CODE builds a request; any other type returns without a network call.
     */
    private void requestCardList(int type) {
        if (type == INFO_CODE) {
            BindingBankCardListRequestDTO dto = new BindingBankCardListRequestDTO();
            dto.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
            dto.setMobilePhone(BuildConfig.getSharedPreferences("login_agentnum"));
            String mRequestJson = MyGson.toJson(dto);
            Map<String, String> mParams = new HashMap<String, String>();
            // The whole DTO goes to the server as JSON in a single form field named requestData.
            mParams.put("requestData", mRequestJson);
            NetCotnent content = new NetCotnent(mHandler, type, mParams);
            content.execute("pmsMerchantBankAction/selectBank.action");
        }
    }

    /**
     * 网络连接
     *
     */
    public class NetCotnent extends NetAsyncTask {
        /**
         * Chooses how handleResult parses the reply; the constructor always overwrites this
         * default.
         */
        private int mType = INFO_CODE;

        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler mHandler, int type, Map<String, String> params) {
            super(mHandler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... urls) throws Exception {
            // Returns "0" when any reply body came back and "1" when none did; handleResult checks
            // the stored result, not this code.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, urls[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // 注意在此判断相应码
            if (!(result == null || "".equals(result))) {
                switch (mType) {
                    case INFO_CODE://查询绑定的银行卡
                        PmsMerchantBindingcardInfo dto = MyGson.fromJson(mContext, result, PmsMerchantBindingcardInfo.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {
                                String cardNumber = dto.getClrMerc();
                                // Takes the last four characters, so "6222000012345678" gives
                                // substring(12, 16) = "5678", shown as bank name plus "(尾号5678)";
                                // clrMerc must be non-null and at least four characters long, or
                                // this line throws.
                                card_name.setText(dto.getBankname() + "(尾号" + cardNumber.substring(cardNumber.length()
                                        - 4, cardNumber.length()) + ")");
                                user_name.setText(dto.getName());
                                realName = dto.getName();
                                // Hides the retry image once a card is shown.
                                miv.setVisibility(View.GONE);
                                mTopBar.setRightVisible(false);
                            } else {

                            // Any non-zero retCode shows the server's message and leaves the card
                            // fields unchanged.
                            AppToast.showLongText(mContext, dto.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }
}
