/*
 * Login screen for agents. On creation it injects its views, sizes the header image and restores
 * the saved agent number. If auto-login was chosen earlier, it also restores the decoded password
 * and logs in at once, unless BuildConfig.RESATRT_AGINE asks it to skip one time. A login, started
 * from there or from the button, serializes a MerchantLoginRequestDTO to JSON and POSTs it through
 * the inner NetContent task. NetContent parses the reply and copies many of its fields into static
 * state in InitApplication and BuildConfig. On retCode 0 it then saves the login preferences and
 * opens HomeActivity.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MerchantLoginRequestDTO;
import com.tallanex.shbhhr.jsondto.MerchantLoginResponseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.ConfigManager;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.HttpEncode;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：用户登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * Request type for a login. requestLogin and NetContent act only on this value.
     */
    private static final int LOGIN_CODE = 1;

    /**
     * These view fields are filled by LoginActivity_ViewBinding during ButterKnife.bind, so they
     * stay null until onCreate reaches that call.
     */
    EditText mAgentNumEdit;
    EditText mPasswordEdit;
    CheckBox mAutoLogin;
    ImageView login_top_bg;


    private Context mContext = this;
    private String mAgentNumStr = "";
    private String mPasswordStr = "";
    private String mIdentifyStr = "";
    /**
     * Last parsed login reply. It is set in NetContent.handleResult and read by
     * saveLoginPreference and toHomeActivity, which therefore run only after a reply has been
     * parsed.
     */
    private MerchantLoginResponseDTO merchantLoginResponseDTO;

    /**
     * Handler given to each NetContent task. ui_show_text passes arg1 to AppToast, and the two
     * dialog ids show or hide the HProgress indicator.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        InitApplication.getInstance().addActivity(this);
        // Binding must come before reSetImage and the setText calls, because they use the injected
        // views.
        ButterKnife.bind(this);

        // 适配不同尺寸图片
        reSetImage();
        // Any exception while reading preferences or decoding the password is only printed. The
        // form stays as filled so far, and auto-login is skipped.
        try {

            mAgentNumStr = BuildConfig.getSharedPreferences("login_agentnum");
            mAgentNumEdit.setText(mAgentNumStr);
            if (BuildConfig.isBooleanPreferences("is_auto_login", false)) {
                mPasswordStr = new HttpEncode().parseDecode(BuildConfig.getSharedPreferences("login_pwd"));
                mPasswordEdit.setText(mPasswordStr);
                mAutoLogin.setChecked(true);
                // The flag suppresses one automatic login and is then cleared, so the next
                // creation with auto-login on logs in again.
                if (BuildConfig.RESATRT_AGINE) {
                    BuildConfig.RESATRT_AGINE = false;
                } else {
                    requestLogin(LOGIN_CODE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 功能：适配不同尺寸图片
     */
    private void reSetImage() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The header height follows the screen width in the ratio 439/751, plus 100 pixels. With a
        // width of 1080, 1080 * 439 / 751 is 631 in integer division, which gives 731.
        int height = dm.widthPixels;
        android.view.ViewGroup.LayoutParams layoutParams = login_top_bg.getLayoutParams();
        int moHeight = height * 439 / 751;
        // Only the existing LayoutParams object is changed. This runs in onCreate before the first
        // layout pass, so that pass uses the new height.
        layoutParams.height = moHeight + 100;
    }

    /**
     * 保存登录信息到Preference中
     */
    private void saveLoginPreference() {
        // Set from the typed number first, then overwritten below with the agent number from the
        // server reply.
        BuildConfig.AGENT_NUNBER = mAgentNumStr;
        // 保存登录的用户名
        BuildConfig.setSharedPreferences("login_agentnum", mAgentNumStr.trim());

        // The password is re-read from the edit box and encoded only when auto-login is checked.
        // If encoding throws, a toast is shown and is_auto_login is still set to true.
        if (mAutoLogin.isChecked()) {
            try {
                BuildConfig.setSharedPreferences("login_pwd",
                        new HttpEncode().createEncode(mPasswordEdit.getText().toString()));
            } catch (Exception e) {
                AppToast.showLongText(mContext, "保存失败");
            }
            BuildConfig.setBooleanPreferences("is_auto_login", true);
        } else {
            BuildConfig.setBooleanPreferences("is_auto_login", false);
        }

        //记录认证状态
        if (merchantLoginResponseDTO.getStatus().equals("0")) {
            BuildConfig.setBooleanPreferences("authstatus", false);
        } else {
            BuildConfig.setBooleanPreferences("authstatus", true);
        }
        BuildConfig.BACK_MASSAGE = merchantLoginResponseDTO.getBackReason();//认证不通过理由说明
        // USER_NAME and SHORT_NAME both take the short name from the reply.
        BuildConfig.USER_NAME = merchantLoginResponseDTO.getShortName();//商户名称
        BuildConfig.SHORT_NAME = merchantLoginResponseDTO.getShortName();//商户名称
        BuildConfig.AUTHENTICATION_STATE = merchantLoginResponseDTO.getMercSts();//存储认证状态
        BuildConfig.CREATE_NAME = merchantLoginResponseDTO.getCreationName();
        BuildConfig.AGENT_NUNBER = merchantLoginResponseDTO.getAgentNumber();
        BuildConfig.MERC_ID = merchantLoginResponseDTO.getMercId(); // 商户编号
        BuildConfig.RCR_ID = merchantLoginResponseDTO.getCrpId();
        BuildConfig.BANK_NO = merchantLoginResponseDTO.getBankNo();
        BuildConfig.AGENT_TYPE = merchantLoginResponseDTO.getAgentType(); // 用户类型
        BuildConfig.AGENT_TELEPHONE = merchantLoginResponseDTO.getTelePhone();
        BuildConfig.AGENT_NAME = merchantLoginResponseDTO.getAgentName();
    }


    /**
     * 功能：登录
     */
    public void onLoginClicked(View view) {
        // Both checks compare the raw text. An agent number made only of spaces passes here and is
        // then sent, trimmed to empty, by requestLogin.
        mAgentNumStr = mAgentNumEdit.getText().toString();
        mPasswordStr = mPasswordEdit.getText().toString();
        if ("".equals(mAgentNumStr)) {
            AppToast.showLongText(mContext, getString(R.string.username_prompt));
        } else if ("".equals(mPasswordStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_prompt));
        } else {
            requestLogin(LOGIN_CODE);
        }
    }

    /**
     * 功能：注册
     */
    public void onRegisterClicked(View view) {
        toRegisterActivity();
    }


    /**
     * 功能：设置密码页面
     */
    public void onForgetPwd() {
        startActivity(new Intent(this, FrogetPasswordActivity.class));
    }

    /**
     * 功能：构建登录请求，并请求数据
     *
     * @param type 请求类型
     */
    private void requestLogin(int type) {
        // Any type other than LOGIN_CODE sends nothing.
        if (type == LOGIN_CODE) {
            MerchantLoginRequestDTO merchantLoginRequestDTO = new MerchantLoginRequestDTO();

            merchantLoginRequestDTO.setCreationName(mAgentNumStr.trim());
            merchantLoginRequestDTO.setPassword(mPasswordStr);
            merchantLoginRequestDTO.setCrpIdNo(mIdentifyStr);
            merchantLoginRequestDTO.setPhoneModel(Build.MODEL);
            merchantLoginRequestDTO.setSysVersionNumber(Build.VERSION.RELEASE);
            merchantLoginRequestDTO.setAppName(getResources().getString(R.string.app_name) + "---20180116");
            ConfigManager configManager = new ConfigManager(mContext);
            merchantLoginRequestDTO.setAppVersion(ConfigManager.getVersionName());
            merchantLoginRequestDTO.setAppBuild(configManager.getVersionCode() + "");
            // Province and city code are always sent empty from this screen.
            merchantLoginRequestDTO.setProvince("");
            merchantLoginRequestDTO.setCityCode("");
            String content = MyGson.toJson(merchantLoginRequestDTO);

            // The whole JSON document travels as the single form field requestData. The action
            // path passed to execute reaches getRequestbyPOST as params[0], alongside POST_URL.
            Map<String, String> mParams = new HashMap();
            mParams.put("requestData", content);

            NetContent netContent = new NetContent(mHandler, type, mParams);
            netContent.execute("pmsMerchantInfoAction/merchantLoginNew.action");
        }
    }

    /**
     * 功能：跳转到主页面
     */
    private void toHomeActivity() {
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.putExtra("imgUrl", merchantLoginResponseDTO.getUrl());
        intent.putExtra("urlson", merchantLoginResponseDTO.getUrlson());
        intent.putExtra("title", merchantLoginResponseDTO.getAllyURL());
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so pressing back in HomeActivity
        // does not return here. The transition call comes after startActivity and finish so that
        // it animates this switch.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void toRegisterActivity() {
        Intent intent = new Intent(mContext, RegisterActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * Subclass of NetAsyncTask. The reply text is kept in result between handleNetworkProcess and
     * handleResult.
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;
        private int mType = LOGIN_CODE;

        public NetContent(Handler pHandler, int type, Map<String, String> pParams) {
            super(pHandler);
            this.mParams = pParams;
            this.mType = type;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // The returned code only tells whether the POST produced any text. handleResult reads
            // result itself.
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A missing or empty reply ends here without any message to the user.
            if (result == null || "".equals(result)) {
                return;
            }

            if (mType == LOGIN_CODE) {
                merchantLoginResponseDTO = MyGson.fromJson(mContext, result,
                        MerchantLoginResponseDTO.class);

                // If parsing yields null, nothing else happens. The static fields below are copied
                // before retCode is checked, so a rejected login also replaces them.
                if (merchantLoginResponseDTO != null) {
                    InitApplication.userNumber = merchantLoginResponseDTO.getAgentNumber();
                    InitApplication.shbImage = merchantLoginResponseDTO.getShbImage();
                    InitApplication.cardUrl = merchantLoginResponseDTO.getNoteOnTheCard();
                    InitApplication.ysfUrl = merchantLoginResponseDTO.getYsfURL();
                    InitApplication.flashPayRule = merchantLoginResponseDTO.getYsfActiveURL();
                    BuildConfig.homePageList = merchantLoginResponseDTO.getAgentRollNotices();
                    BuildConfig.homeAnBeans = merchantLoginResponseDTO.getHomePermissionAlly3();
                    BuildConfig.openTag = merchantLoginResponseDTO.getDirectorDividedSwitch();//董事分润开关
                    //登陆成功之后
                    if (merchantLoginResponseDTO.getRetCode() == 0) {
                        BuildConfig.setSharedPreferences("agent_name", merchantLoginResponseDTO.getAgentNumber());
                        // 保存密码
                        saveLoginPreference();
                        // 跳转到首页
                        toHomeActivity();
                    } else {
                        AppToast.showLongText(mContext, merchantLoginResponseDTO.getRetMessage());
                    }
                }
            }
        }
    }

    //返回键交给退出处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to AppToast.exitSys instead of super.onKeyDown. Every other key keeps the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppToast.exitSys((Activity) mContext);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
