/*
 * Checks with the server whether a newer build exists, and either offers it for download or lets
 * the calling page continue. versionRequest sends this install's version code and name on a
 * VersionTask. handleResult then shows the update dialog or calls goOn. goOn and the decline
 * button both report to mHandler, which the constructor sets and each versionRequest call
 * replaces. goOn only reports when the object was built with fromLaunch set to true.
 */
package com.tallanex.shbhhr.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.activity.LoginActivity;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：启动时检查版本。服务器有更新的版本时提示下载；没有更新、不更新或请求失败时，
 * 向页面的 Handler 发送 R.id.ui_show_text，页面收到后调用 toLoginActivity 进入登录。
 * 请求 pmsAppVersionAction/checkVersion.action，requestData 为 {appType:"android", versionCode, versionName}，
 * 应答为 {retCode, retMessage, versionCode, versionName, downloadUrl}。
 */
public class UpdateApk {
    /**
     * Relative action path; VersionTask posts it to ActionOfUrl.JsonAction.POST_URL together with
     * the form fields.
     */
    private static final String VERSION_ACTION = "pmsAppVersionAction/checkVersion.action";
    private Activity mActivity;
    /** 启动页调用时为 true：检查后进入登录 */
    private boolean mFromLaunch;
    /**
     * Handler that goOn messages; it can be null, in which case goOn sends nothing.
     */
    private Handler mHandler;

    public UpdateApk(Activity activity, boolean fromLaunch, Handler handler) {
        this.mActivity = activity;
        this.mFromLaunch = fromLaunch;
        this.mHandler = handler;
    }

    /**
     * 功能：请求服务器的最新版本，结果通过 handler 通知页面
     */
    public void versionRequest(Handler handler) {
        // Stored so that a later decline or a "no update" result reports to the same Handler the
        // task was given.
        mHandler = handler;
        Map<String, String> request = new HashMap<String, String>();
        request.put("appType", "android");
        // The local version code is sent as a decimal string; handleResult compares the server's
        // versionCode against the same ConfigManager value.
        request.put("versionCode", new ConfigManager(mActivity).getVersionCode() + "");
        request.put("versionName", ConfigManager.getVersionName());
        Map<String, String> params = new HashMap<String, String>();
        // The whole request map goes as one JSON string in the single form field "requestData".
        params.put("requestData", MyGson.toJson(request));
        // VERSION_ACTION becomes params[0] in handleNetworkProcess.
        new VersionTask(handler, params).execute(VERSION_ACTION);
    }

    /**
     * 功能：进入登录页并关闭启动页
     */
    public void toLoginActivity() {
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        // Finishing the launch page takes it off the back stack, so Back from the login page does
        // not return to it.
        mActivity.finish();
    }

    /** 不更新，继续启动流程 */
    private void goOn() {
        // If the object was not built for launch, or no Handler was given, declining or finding no
        // update does nothing.
        if (mFromLaunch && mHandler != null) {
            mHandler.sendEmptyMessage(R.id.ui_show_text);
        }
    }

    private void showUpdateDialog(String versionName, final String downloadUrl) {
        // The dialog cannot be cancelled, so Back or an outside tap cannot close it without a
        // choice. "Update" does not call goOn, so the launch flow does not continue from that
        // button.
        new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本")
                .setMessage("新版本 " + versionName + " 已发布，是否现在更新？")
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW hands the download URL to whichever installed app handles
                        // it, such as a browser.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining continues the launch the same way as when no newer version is
                        // found.
                        goOn();
                    }
                })
                .show();
    }

    private class VersionTask extends NetAsyncTask {
        private Map<String, String> mParams;
        /**
         * Raw response body, or null when the request returned nothing; handleResult reads it
         * after the network step.
         */
        private String result;

        VersionTask(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Returns "1" when there is no body and "0" otherwise.
            return result == null ? "1" : "0";
        }

        @Override
        protected void handleResult() {
            // 请求失败时 NetAsyncTask 已发送 ui_show_text
            if (result == null) {
                return;
            }
            try {
                // The body is decoded with HttpEncode.parseDecode before JSON parsing; a decode or
                // parse error goes to the catch block and then to goOn.
                JSONObject answer = new JSONObject(new HttpEncode().parseDecode(result));
                String downloadUrl = answer.optString("downloadUrl");
                // Example: with a local code of 12 and an answer of retCode 0, versionCode 13 and
                // a non-empty downloadUrl, the dialog is shown. With versionCode 12, or with
                // retCode missing (read as -1), goOn runs instead. A missing versionCode reads as
                // 0.
                if (answer.optInt("retCode", -1) == 0
                        && answer.optInt("versionCode") > new ConfigManager(mActivity).getVersionCode()
                        && !"".equals(downloadUrl)) {
                    showUpdateDialog(answer.optString("versionName"), downloadUrl);
                    return;
                }
            } catch (Exception e) {
                // The exception is only logged; control then falls through to goOn, so the page is
                // still told to continue.
                e.printStackTrace();
            }
            goOn();
        }
    }
}
