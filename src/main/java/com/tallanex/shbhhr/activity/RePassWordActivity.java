/*
 * Lets a user reset a password. The new password and ID card number are checked locally, then
 * posted as a JSON requestData parameter together with the phone number from the launching intent.
 * A background task performs the POST and, on a zero return code, shows a message and opens the
 * login screen. A click on the complete button reaches complete() through the generated view
 * binding, and mHandler drives the progress dialog and the toasts for the task.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.ChangePasswordRequestDTO;
import com.tallanex.shbhhr.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppLog;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.PwdCheckUtil;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class RePassWordActivity extends BaseActivity {
    private static final String TAG = "RePassWordActivity";

    TopBarView mTopBar;
    EditText mNewpassword;
    EditText user_idcard;

    private Context mContext = this;
    private String mNewpasswordStr= "";
    private String mReIdStr = "";
    private String userNameStr;

    private static final int UPDATE_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repassword);
        // Binding must happen before mTopBar is used on the next line, because the field is only
        // filled by the binding.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        // This is null if the launching intent has no "phone" extra, and the value is sent
        // unchanged as the mobile phone in the request.
        userNameStr = getIntent().getStringExtra("phone");
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.froget_password));
    }

    /**
     * Acts on UI message ids: it dismisses or shows the progress dialog, or shows a toast built
     * from msg.arg1.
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
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;
        /**
         * Selects how handleResult treats the reply, and only UPDATE_CODE is acted on.
         */
        private int mType = 1;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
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
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // Null or empty replies, and any type other than UPDATE_CODE, are ignored without a
            // message.
            if (result != null && !"".equals(result) && mType == UPDATE_CODE) {
                AppLog.i(TAG, "找回密码返回：" + result);
                MerchantRegisterResponseDTO bean = MyGson.fromJson(mContext, result,
                        MerchantRegisterResponseDTO.class);
                if (bean != null) {
                    // A return code of 0 means success. This screen is not finished, so it stays
                    // on the back stack under the login screen.
                    if (bean.getRetCode() == 0) {
                        AppToast.showLongText(mContext,getString(R.string.complete));
                        Intent intent = new Intent(RePassWordActivity.this,LoginActivity.class);
                        startActivity(intent);
                    } else {
                        AppToast.showLongText(mContext, bean.getRetMessage());
                    }
                }
            }

        }
    }

    /**
     * Builds the change-password DTO from the values last read by complete(), so it must run after
     * complete() has copied the fields.
     */
    private void requestFinish(int type) {
        ChangePasswordRequestDTO dto = new ChangePasswordRequestDTO();
        dto.setNewPassword(mNewpasswordStr);
        dto.setCrpIdNo(mReIdStr);
        dto.setMobilePhone(userNameStr);
        String requestData = MyGson.toJson(dto);

        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", requestData);
        new NetCotnent(mHandler, type, params).execute("/pmsMerchantInfoAction/changePassword.action");
    }

    public void complete(){
        mNewpasswordStr = mNewpassword.getText().toString();
        mReIdStr = user_idcard.getText().toString();
        // Checks run in order and stop at the first failure. For example, an empty ID card shows
        // only the card prompt even if the password is also too short. The length test below
        // covers only the lower bound of 6.
        if ("".equals(mNewpasswordStr)) {
            AppToast.showLongText(mContext, getString(R.string.password_one));
        }else if ("".equals(mReIdStr)) {
            AppToast.showLongText(mContext, getString(R.string.please_input_card));
        }else if (!PwdCheckUtil.isContainAll(mNewpasswordStr)){
            AppToast.showLongText(mContext, "密码只能输入6-18位字母和数字的组合");
        }else if (mNewpasswordStr.length()<6){
            AppToast.showLongText(mContext, "密码只能输入6-18位字母和数字的组合");
        }else {
            requestFinish(UPDATE_CODE);
        }
    }
}
