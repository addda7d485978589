/*
 * Runs the first step of password recovery: the user requests an SMS code for a phone number, then
 * submits phone, code and ID card number. On success it moves to RePassWordActivity with the
 * phone. Both requests go through the inner NetCotnent task, whose mType tells handleResult which
 * response type to parse. The click handlers copy the input fields into the String members before
 * each request. A successful code request starts the countdown on the code button, and a
 * successful check or onDestroy stops it.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.shbhhr.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.shbhhr.jsondto.MerchantRegisterResponseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.RetrievePasswordValidationConfirmRequestDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppLog;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.TimeCount;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class FrogetPasswordActivity extends BaseActivity {
	private static final String TAG = "FrogetPasswordActivity";
	/**
	 * Request kinds passed to NetCotnent; they choose the parser and the follow-up in
	 * handleResult.
	 */
	private static final int VERIFIED_CODE = 1;
	private static final int NEXT_CODE = 2;
	
	/** 上下文 */
	private Context mContext = this;
	
	/** 用户名 */
	private String mUsernameStr = "";
	private String mVerifiedStr = "";//验证码
	private String mUserIdCard = "";//身份证号
	/** 自定义顶部栏 */
	@BindView(R.id.topbar)
	TopBarView mTopBar;
	
	/** 用户输入框 */
	@BindView(R.id.usernameEdit)
	EditText mUsernameEdit;
	@BindView(R.id.userIdCardEdit)
	EditText userIdCardEdit;
	@BindView(R.id.verifiedEdit)
	EditText mVerifiedEdit;
	
	/** 获取验证码按钮 */
	@BindView(R.id.verifiedBtn)
	Button mVerifiedBtn;

	/**
	 * Created on the first successful code request and reused afterwards; null until then, hence
	 * the checks before cancel.
	 */
	private TimeCount mTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frogetpassword);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		
		mTopBar.setTitle(getResources().getString(R.string.froget_password));
	}
	
	@Override
	protected void onDestroy() {
		// Stops a running countdown so it does not outlive the activity.
		if(mTime != null){
			mTime.cancel();
		}
		super.onDestroy();
	}
	
	@OnClick(R.id.verifiedBtn)
	public void onLoginClicked(View v) {
		mUsernameStr = mUsernameEdit.getText().toString();//手机号
		// 验证手机号
		if (!FormatTools.checkPhone(mUsernameStr)) {
			AppToast.showLongText(mContext, getString(R.string.correct_phone));
			return;
		}
		// Any old code is cleared so a code typed for an earlier SMS is not submitted with the new
		// one.
		String vs = mVerifiedEdit.getText().toString();
		if(!vs.equals("")){
			mVerifiedEdit.setText("");
		}
		requestVerified(VERIFIED_CODE);
	}
	/**
	 * 获取验证码
	 * @param typeCode 请求类型
	 */
	private void requestVerified(int typeCode) {
		CaptchaValidationRequestDTO captch = new CaptchaValidationRequestDTO();
		captch.setMobilePhone(mUsernameStr);
		// The reply goes to the VERIFIED_CODE branch of handleResult because typeCode travels
		// inside the task.
		captch.setMark(1);
		String requestjson = MyGson.toJson(captch);
		AppLog.i("获取验证码请求：", requestjson);
		HashMap<String, String> mParams = new HashMap<String, String>();
		mParams.put("requestData", requestjson);
		NetCotnent verfiedContent = new NetCotnent(mHandler,typeCode, mParams);
		verfiedContent.execute(new String[]{"/pmsMessageAction/captchaValidation.action"});
	}
	/**
	 * 下一步接口验证
	 * @param typeCode 请求类型
	 */
	private void requestNext(int typeCode){
		RetrievePasswordValidationConfirmRequestDTO captch = new RetrievePasswordValidationConfirmRequestDTO();
		// Reads the members set by next(), so it must be called only after next() has copied the
		// three fields.
		captch.setCrpIdNo(mUserIdCard);
		captch.setMessageAuthenticationCode(mVerifiedStr);
		captch.setMobilePhone(mUsernameStr);

		String requestjson = MyGson.toJson(captch);
		AppLog.i("验证请求：", requestjson);
		HashMap<String, String> mParams = new HashMap<String, String>();
		mParams.put("requestData", requestjson);
		NetCotnent verfiedContent = new NetCotnent(mHandler,typeCode, mParams);
		verfiedContent.execute(new String[]{"/pmsMerchantInfoAction/changePasswordValidationConfirm.action"});
	}
	@OnClick(R.id.nextBtn)
	public void next(View view){
		// All three inputs are read again on each click, so the request uses what is on screen
		// now.
		mUsernameStr = mUsernameEdit.getText().toString();//手机号
		mVerifiedStr = mVerifiedEdit.getText().toString();//验证码
		mUserIdCard = userIdCardEdit.getText().toString();//身份证号
		// 手机号验证
		if (!FormatTools.checkPhone(mUsernameStr)) {
			AppToast.showLongText(mContext, getString(R.string.correct_phone));
			return;
		}else if(mUsernameStr.equals("")){
			AppToast.showLongText(mContext, getString(R.string.empty_phone));
			return;
		}else
		if("".equals(mVerifiedStr)){
			AppToast.showLongText(mContext, getString(R.string.verified_code));
		}else{
			//下一步
			requestNext(NEXT_CODE);
		}
	}

	public class NetCotnent extends NetAsyncTask{
		private String result;
		private Map<String, String> mParams;
		/**
		 * The default is replaced by the constructor argument, which fixes how handleResult reads
		 * the reply.
		 */
		private int mType = VERIFIED_CODE;
		public NetCotnent(Handler handler,int type, Map<String, String> mParams) {
			super(handler);
			this.mParams = mParams;
			this.mType = type;
			setDialogId(1);//需要显示对话框
		}
		@Override
		protected String handleNetworkProcess(String... url) throws Exception {
			// Keeps the body in result for handleResult; returns "0" when a body came back and "1"
			// when the post returned null.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url[0], mParams);
			if (result != null) {
				return "0";
			}else {
				return "1";
			}
		}
		@Override
		protected void handlePreExecute() {
		}
		@Override
		protected void handleResult() {
			// For a missing or empty body nothing is shown, and the button and countdown stay as
			// they were.
			if (result == null || "".equals(result)) 
				return;
			switch (mType) {
			case VERIFIED_CODE:
				AppLog.i(TAG, "获取验证码返回："+result);
				CaptchaValidationResponseDTO info = MyGson.fromJson(mContext, result, CaptchaValidationResponseDTO.class);
				if (info != null) {
					//处理网络返回结果集
					if(info.getRetCode() == 0){
						AppToast.showLongText(mContext, getString(R.string.verified_success));
						if(mTime == null){
							mTime = new TimeCount(mVerifiedBtn);
						}
						mTime.start();
					}else{
						AppToast.showLongText(mContext, info.getRetMessage());
					}
				}
				break;
			case NEXT_CODE:
				AppLog.i(TAG, "忘记密码下一步："+result);
				MerchantRegisterResponseDTO infodto = MyGson.fromJson(mContext, result, MerchantRegisterResponseDTO.class);
				if (infodto != null) {
					if(infodto.getRetCode() == 0){
						// The countdown is cancelled and the button reset here, so returning from
						// the next screen shows a usable code button.
						if(mTime != null){
							mTime.cancel();
						}
						mVerifiedBtn.setText("验证码");
						mVerifiedBtn.setClickable(true);
						Intent intent = new Intent(mContext, RePassWordActivity.class);
						// mUsernameStr holds the phone from the latest click on either button; the
						// next screen receives it as "phone".
						intent.putExtra("phone", mUsernameStr);
						startActivity(intent);
					}else{
						AppToast.showLongText(mContext, infodto.getRetMessage());
					}
				}
				break;
			
			}
		}
	}
	
	/** 网络返回消息处理 */
	private Handler mHandler = new Handler(){
		// Same three what codes as in FlashPayRecordActivity: show or hide progress, or toast the
		// value in arg1; other codes are ignored.
		public void handleMessage(Message msg){
			switch (msg.what) {
			case R.id.ui_show_dialog:
				//弹出进度
				if(mContext != null)
					HProgress.show(mContext, null);
				break;
			case R.id.ui_dismiss_dialog:
				//关闭进度
				HProgress.dismiss();
				break;
			case R.id.ui_show_text:
				if(mContext != null)
					AppToast.showLongText(mContext, msg.arg1);
				break;
			}
		};
	};
}
