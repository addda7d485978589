/*
 * Launch screen that, on its first resume, starts the application's location service and then runs
 * the version check through UpdateApk. On Android O and later it first checks whether this app may
 * install packages. If it may not, a dialog either sends the user to the system's unknown-sources
 * settings, with the version check deferred to onActivityResult, or, on cancel, runs the check at
 * once. UpdateApk receives mHandler, and that handler's ui_show_text message moves on through
 * updateApk.toLoginActivity.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.UpdateApk;
import com.tallanex.shbhhr.widget.CommomAlertDialog;

import java.util.Map;

/**
 * 功能：app启动页面，引导页面
 */

public class LoadingActivity extends BaseActivity {
	/**
	 * Guards onResume so the location start and the permission or version check happen once, even
	 * though the activity resumes again when the user comes back from settings.
	 */
	private boolean mFirstEnter = true;
	private boolean haveInstallPermission;
	private Activity mContext = this;
	private InitApplication initApp;
	UpdateApk updateApk = null;
	/**
	 * Reacts only to ui_show_text. updateApk is created in onCreate, before any version request
	 * can post a message here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == R.id.ui_show_text) {
				updateApk.toLoginActivity();
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		initApp = InitApplication.getInstance();
		initApp.addActivity(this);
		updateApk = new UpdateApk(mContext,true,mHandler);
	}




	@Override
	public void onResume() {
		super.onResume();
		if (mFirstEnter) {
			initApp.getLocationService().start();
			mFirstEnter = false;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// canRequestPackageInstalls exists only from API 26, hence the SDK check around
				// it.
				haveInstallPermission = getPackageManager().canRequestPackageInstalls();
				if (!haveInstallPermission) {
					new CommomAlertDialog(mContext, R.style.dialog_new, "需要打开允许来自此来源"
							+ "，请去设置中开启此权限", new CommomAlertDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							if (confirm) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
									startInstallPermissionSettingActivity();
								}
								dialog.dismiss();

							} else {
								dialog.dismiss();
								updateApk.versionRequest(mHandler);
							}
						}
					}).setTitle("安装权限").show();
				}else {
					//调用版本更新
					updateApk.versionRequest(mHandler);
				}
			}else {
				//调用版本更新
				updateApk.versionRequest(mHandler);
			}
		}
	}


	public class NetCotnent extends NetAsyncTask {
		private String result;
		private Map<String, String> mParams;

		public NetCotnent(Handler pHandler, Map<String, String> pParams) {
			super(pHandler);
			this.mParams = pParams;
			this.setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			if (result != null) {
				return "0";
			} else {
				return "1";
			}
		}

		@Override
		protected void handleResult() {
			if (result != null && !"".equals(result)) {

			}
		}
	}

    /**
     * 在8.0以上手机，没有未知来源应用安装权限时，跳转设置开启
     */
    private void startInstallPermissionSettingActivity() {
		Uri packageURI = Uri.parse("package:" + getPackageName());
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
		// The result comes back in onActivityResult under the same request code, whether or not
		// the user granted the permission.
		startActivityForResult(intent, 10086);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The version check runs on return from settings regardless of resultCode.
		if (requestCode == 10086) {
			updateApk.versionRequest(mHandler);
		}
	}
}
