/*
 * Registers a new account by phone number in two network steps. One button requests a verification
 * code for the entered phone, and the register button, after local checks, posts the phone,
 * password, code and referee agent number. Both calls go through the inner NetAsyncTask subclass,
 * whose type code decides how the JSON reply is parsed. A successful code reply starts the
 * TimeCount on the code button, and a successful registration stores the phone in shared
 * preferences and moves to login. The register button stays disabled while a registration runs.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.shbhhr.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.shbhhr.jsondto.MerchantRegisterRequestDTO;
import com.tallanex.shbhhr.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppLog;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.PwdCheckUtil;
import com.tallanex.shbhhr.utils.TimeCount;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";

    EditText mUsernameEdit;
    EditText mVerifiedEdit;
    EditText mPasswordOneEdit;
    EditText mPasswordTwoEdit;
    TextView mtv_arguement;
    CheckBox mCheckBox;
    ImageView bg_register;
    Button mVerifiedBtn;
    Button regisButton;
    TextView mtv_agree;

    /**
     * This is the "ouda.preferences" file, opened in onCreate, and saveUserPreference writes the
     * registered phone into it.
     */
    private SharedPreferences userPrefs;
    private Context mContext = this;
    private String mVerifiedStr = "";
    private String mPwdOneStr = "";
    /**
     * Read from the second password field in onRegisterClicked and sent as the referee agent
     * number.
     */
    private String refereeAgentNo = "";
    private String mccCd;//TODO MCC没有
    private String mUsernameStr = "";

    private static final int VERIFIED_CODE = 1;
    private static final int REGISTER_CODE = 2;
    /**
     * Null until the first successful code request, and cancelled in onDestroy.
     */
    private TimeCount mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register_activity);
        // Binding must come before reSetImage, which reads bg_register.
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        userPrefs = getSharedPreferences("ouda.preferences", MODE_PRIVATE);
        SpannableString ss = new SpannableString("请设置密码(密码有6-18位数字和字母组成)");
        ss.setSpan(new AbsoluteSizeSpan(30), 0, 5, ss.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(24), 5, ss.length(), ss.SPAN_EXCLUSIVE_EXCLUSIVE);

        reSetImage();
    }

    /**
     * Sizes the header image to the screen width as height = 100 + width * 439 / 751, using
     * integer pixels. For example, a 1080 px wide screen gives 100 + 631 = 731.
     */
    private void reSetImage() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = this.bg_register.getLayoutParams();
        // 按 751x439 的图片比例计算高度
        layoutParams.height = (100 + widthPixels * 439 / 751);
    }

    @Override
    protected void onDestroy() {
        // Stops the TimeCount, if one was created, before the activity is torn down.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }


    /**
     * Stores the registered phone under the BuildConfig.AGENT_NUNBER key, and commit writes
     * synchronously.
     */
    private void saveUserPreference() {
        SharedPreferences.Editor editor = this.userPrefs.edit();
        editor.putString(BuildConfig.AGENT_NUNBER, mUsernameStr);
        editor.commit();
    }

    public void finishThis() {
        finish();
    }

    /**
     * Flips the agreement checkbox, which onRegisterClicked requires to be checked.
     */
    public void pinClick() {
        if (!mCheckBox.isChecked()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
    }

    /**
     * Opens AssistActivity with the display extra 16, and toPolicy below does the same with 27.
     */
    public void arguement() {
        Intent intent = new Intent(RegisterActivity.this,
                AssistActivity.class);
        intent.putExtra("display", 16);
        startActivity(intent);
    }

    public void toPolicy(){
        Intent intent = new Intent(RegisterActivity.this,
                AssistActivity.class);
        intent.putExtra("display", 27);
        startActivity(intent);
    }

    /**
     * Requests a code for the entered phone once it passes FormatTools.checkPhone. Any code
     * already typed is cleared so that an old code is not submitted with the new one.
     */
    public void onLoginClicked(View view) {
        mUsernameStr = mUsernameEdit.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, this.getString(R.string.correct_phone));
        } else {
            if (!mVerifiedEdit.getText().toString().equals(""))
                mVerifiedEdit.setText("");
            requestVerified(VERIFIED_CODE);
        }
    }

    public void onRegisterClicked(View view) {
        mUsernameStr = mUsernameEdit.getText().toString();
        mVerifiedStr = mVerifiedEdit.getText().toString();
        mPwdOneStr = mPasswordOneEdit.getText().toString();
        refereeAgentNo = mPasswordTwoEdit.getText().toString();
        // Checks stop at the first failure in this order: phone format, code, password, referee
        // field, agreement box, character mix, then minimum length 6. For example, an unticked box
        // is reported even when the password is too short.
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        } else if ("".equals(mVerifiedStr)) {
            AppToast.showLongText(mContext, getString(R.string.verified_code));
        } else if ("".equals(mPwdOneStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_one));
        } else if ("".equals(refereeAgentNo)) {
            AppToast.showLongText(mContext, getString(R.string.password_two));
        } else if (!mCheckBox.isChecked()) {
            AppToast.showLongText(mContext, getString(R.string.reader));
        }else if (!PwdCheckUtil.isContainAll(mPwdOneStr)){
            AppToast.makeToast(this,"密码只能输入6-18位字母和数字的组合");
        }else if (mPwdOneStr.length()<6){
            AppToast.makeToast(this,"密码只能输入6-18位字母和数字的组合");
        }
        else {
            // Disabled to stop a second registration while this one runs, and handleResult
            // re-enables it on failure.
            regisButton.setClickable(false);
            requestRegister(REGISTER_CODE);
        }
    }

    // ////////////////////////网络请求///////////////////////////////////

    public class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int mType = 1;
        private String result;

        public NetCotnent(Handler handler, int type,
                          Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... url) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url[0],
                    mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply is handled only for registration, where the button is
            // re-enabled. A failed code request shows nothing here.
            if (result != null && !"".equals(result)) {
                switch (mType) {
                    case VERIFIED_CODE:
                        AppLog.i(TAG, "获取验证码返回：" + result);
                        CaptchaValidationResponseDTO bean = MyGson.fromJson(
                                mContext, result,
                                CaptchaValidationResponseDTO.class);
                        if (bean != null) {
                            if (bean.getRetCode() == 0) {
                                AppToast.showLongText(mContext, getString(R.string.verified_success));
                                // The TimeCount is built once for mVerifiedBtn and restarted on
                                // later successful requests.
                                if (mTime == null) {
                                    mTime = new TimeCount(mVerifiedBtn);
                                }
                                mTime.start();
                            } else {
                                AppToast.showLongText(mContext, bean.getRetMessage());
                            }
                        }
                        break;
                    case REGISTER_CODE:
                        AppLog.i(TAG, "注册返回：" + result);
                        MerchantRegisterResponseDTO bean1 = MyGson.fromJson(
                                mContext, result,
                                MerchantRegisterResponseDTO.class);
                        if (bean1 != null) {
                            // On success the phone is saved and the screen leaves for login. This
                            // activity is finished there, so the button stays disabled.
                            if (bean1.getRetCode() == 0) {
                                saveUserPreference();
                                toLoginActivity();
                            } else {
                                regisButton.setClickable(true);
                                AppToast.showLongText(mContext, bean1.getRetMessage());
                            }
                        } else {
                            // The reply parsed to null, so the button is re-enabled to let the
                            // user retry.
                            regisButton.setClickable(true);
                        }
                        break;
                }
            } else if (mType == REGISTER_CODE) {
                regisButton.setClickable(true);
            }
        }
    }

    /**
     * Code requests use type VERIFIED_CODE, so handleResult parses the reply as a
     * CaptchaValidationResponseDTO.
     */
    private void requestVerified(int type) {
        CaptchaValidationRequestDTO dto = new CaptchaValidationRequestDTO();
        dto.setMobilePhone(mUsernameStr);
        dto.setMark(0);
        String requestData = MyGson.toJson(dto);
        AppLog.i("获取验证码请求：", requestData);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requestData);

        new NetCotnent(mHandler, type, params)
                .execute("pmsMessageAction/captchaValidation.action");
    }

    private void requestRegister(int type) {
        MerchantRegisterRequestDTO dto = new MerchantRegisterRequestDTO();
        dto.setMobilePhone(mUsernameStr);
        dto.setPassword(mPwdOneStr);
        dto.setMccCd(mccCd);
        dto.setMessageAuthenticationCode(mVerifiedStr);
        dto.setRefereeAgentNo(refereeAgentNo);

        String requestData = MyGson.toJson(dto);
        // 请求中含有密码，日志只记录手机号
        AppLog.i("注册请求：", mUsernameStr);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requestData);
        new NetCotnent(mHandler, type, params)
                .execute("pmsMerchantInfoAction/merchantRegister.action");
    }

    /**
     * Starts LoginActivity with a "test" extra, finishes this screen, and then sets the slide
     * transition, which applies to the switch just started.
     */
    private void toLoginActivity() {
        Intent LoginIntent = new Intent(mContext, LoginActivity.class);
        Bundle b = new Bundle();
        b.putString("test", "test");
        LoginIntent.putExtras(b);
        startActivity(LoginIntent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Acts on UI message ids: it dismisses or shows the progress dialog, or shows a toast from
     * msg.arg1.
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
            }
        }
    };
}
