/*
 * Hosts a WebView whose page is chosen by the integer extra display, and answers the page's
 * file-upload requests with a camera-or-gallery picker. onCreate configures the WebView, reads the
 * extras, then loads either a fixed address or the targetUrl extra depending on display; a top-bar
 * button reloads the page. When the page asks for a file, MyWebChromeClient stores the callback
 * and selectImage offers the two sources. onActivityResult then passes the chosen Uri, or null, to
 * whichever callback field is set and clears it, and ReOnCancelListener answers with null when the
 * choice is dropped. Back steps through the WebView history before the screen closes.
 */
package com.tallanex.shbhhr.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FileManager;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.LPhone;
import com.tallanex.shbhhr.widget.ProgressWebView;
import com.tallanex.shbhhr.widget.TopBarView;

import java.io.File;

public class AssistActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CHOOSE = 2;

    TopBarView mTopBar;
    ProgressWebView home_web;
    /**
     * Callback taking one Uri; mUploadMessagesAboveL takes an array. Each stored callback is
     * answered once and then set to null, so a new chooser request can be stored.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadMessagesAboveL;
    /**
     * Set in openCarcme before the camera starts and returned on RESULT_OK, because the photo is
     * written to this file instead of coming back in the result intent.
     */
    private Uri cameraUri;

    private static final int PIC_CODE = 100;//相册
    private static String picUrl;//相册图片路径
    private static final int MERGUIDE_CODE = 4;//商户指南
    private static final int PLANE_CODE = 5;//平台简介
    private static final int AGENTGUIDE_CODE = 6;//代理商指南
    private static final int NEWS_CODE = 7;//最新提道
    private static final int REGISTER_AGREEMENT = 16;//注册协议
    private static final int AUTH_HTML = 17;//授权书
 
 
    private static final int PRODITDES = 24;//收益说明

    private Context mContext = this;
    private String title;
    private String url;
    /**
     * Falls back to 1 when the intent has no "display" extra.
     */
    private int display;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    break;
            }
        }
    };
    /**
     * Read from the "date" extra; the AUTH_HTML case splits it on '-' and reads three parts as
     * year, month and day.
     */
    private String agentCreateTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assist_layout);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);

        mTopBar.setTitle(getString(R.string.app_name));

        mTopBar.setRightText("刷新");
        // The right-hand text reloads the current page instead of the start address.
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home_web.reload();
            }
        });

        // A wide viewport with overview mode fits the page to the screen width; zoom is on with
        // built-in gestures, but the on-screen zoom buttons are hidden.
        home_web.getSettings().setUseWideViewPort(true);
        home_web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        home_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        home_web.getSettings().setDisplayZoomControls(false);
        home_web.getSettings().setJavaScriptEnabled(true);
        home_web.getSettings().setAllowFileAccess(true);
        home_web.getSettings().setBuiltInZoomControls(true);
        home_web.getSettings().setSupportZoom(true);
        home_web.getSettings().setLoadWithOverviewMode(true);
        home_web.setWebViewClient(new MyWebViewClient());
        home_web.setWebChromeClient(new MyWebChromeClient());
        Intent intent = getIntent();
        agentCreateTime = intent.getStringExtra("date");
        title = intent.getStringExtra("title");
        display = intent.getIntExtra("display", 1);
        url = intent.getStringExtra("targetUrl");
        // A display value with no case here, such as 2 or 5, loads nothing and keeps the app-name
        // title.
        switch (display) {
            case 0:
                mTopBar.setTitle("辅助功能");
                home_web.loadUrl("http://pms.example:8033/LKLM_PMS/change.jsp");
                break;
            case 1:
                mTopBar.setTitle("用户须知");
                home_web.loadUrl("http://pms.example:8023/LKLM_APP/user.html");
                break;
            case 3:
                mTopBar.setTitle("业务规则");
                home_web.loadUrl("http://pms.example:8033/LKLM_PMS/yewuguize.jsp");
                break;
            case MERGUIDE_CODE:
                mTopBar.setTitle("佰创联盟指南");//商户指南
                home_web.loadUrl("http://i.eqxiu.com/s/G6RmbkCW");
                break;
            case AGENTGUIDE_CODE:
                mTopBar.setTitle("考拉云管家指南");
                home_web.loadUrl("http://d.eqxiu.com/s/b4O9Q6rx");
                break;
           
            case NEWS_CODE:
                mTopBar.setTitle("佰创联盟便民服务");
                home_web.loadUrl("http://i.eqxiu.com/s/5RzwK6YN");
                break;
            case AUTH_HTML:
                mTopBar.setTitle("授权书");
                String shortName = BuildConfig.SHORT_NAME;
                String agentNo = BuildConfig.AGENT_NUNBER;
                String[] dates = agentCreateTime.split("-");
    
                // The query string is built from the two build constants and the three date parts,
                // in the order year, month, day.
                String targetUrl = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "shouquanshu.html") + "?mercId=" + shortName + "&refereeAgentNo=" + agentNo + "&year=" + dates[0] + "&month=" + dates[1] + "&day=" + dates[2];
                home_web.loadUrl(targetUrl);
    
                break;
            case REGISTER_AGREEMENT:
                mTopBar.setTitle("佰创联盟协议");
                home_web.loadUrl("http://app.example:8600/ky_appposp/Interpret.html");
                break;
          
            case PRODITDES:
                mTopBar.setTitle("收益说明");
                home_web.loadUrl("https://g.eqxiu.com/s/Yr0uJtDw");
                break;
            // Cases 26 and 25 load the targetUrl extra; only 25 also takes its title from the
            // extra.
            case 26:
                mTopBar.setTitle("活动细则");
                home_web.loadUrl(url);
                break;
            case 27:
                mTopBar.setTitle("隐私协议");
                home_web.loadUrl("http://app.example:8600/ky_appposp/privacyPolicy.html");
                break;
            case 25:
                mTopBar.setTitle(title);
                home_web.loadUrl(url);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void selectImage() {
        // When LPhone.sdcard() fails, no choice is offered and the pending callback is answered
        // with null.
        if (!LPhone.sdcard()) {
            AppToast.showLongText(mContext, "SD卡读写失败");
            // The cancel listener is called directly; its onCancel ignores the dialog argument, so
            // null is accepted.
            new ReOnCancelListener().onCancel(null);
            return;
        }

        String items[] = {"拍照", "图库"};

        // Cancelling the dialog, for example with Back or by touching outside, answers the pending
        // callback with null; item 0 opens the camera and item 1 opens the gallery.
        new AlertDialog.Builder(this).setOnCancelListener(new ReOnCancelListener()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        openCarcme();
                        break;
                    case 1:
                        chosePicture();
                        break;
                }
            }
        }).show();
    }

    private void chosePicture() {
        // Asks for any image content, wrapped in a system chooser; the result comes back under
        // REQUEST_CHOOSE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE);
    }

    /**
     * Returns the Uri from the result intent, or null when no intent came back.
     */
    private Uri afterChosePic(Intent data) {
        if (data == null || data.getData().getPath() == null) {
            return null;
        }
        return data.getData();
    }

    private void openCarcme() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The file name uses the current time in milliseconds, so each photo gets a new file under
        // the cache directory.
        String path = FileManager.getImageCacheDirPathInPhone(this) + "/webview/Images/" + System.currentTimeMillis() + ".jpg";

        File imgFile = new File(path);
        // For a new file only the parent folders are created; an existing file of the same name is
        // deleted before the camera writes to it.
        if (!imgFile.exists()) {
            imgFile.getParentFile().mkdirs();
        } else {
            if (imgFile.exists()) {
                imgFile.delete();
            }
        }
        cameraUri = Uri.fromFile(imgFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The array callback is handled and cleared first; the single-Uri path below then runs
        // only when mUploadMessage is set, and otherwise the method returns before
        // super.onActivityResult.
        if (mUploadMessagesAboveL != null) {// >=Android  5.0
            onActivityResultAboveL(requestCode, resultCode, intent);
        }
        if (mUploadMessage == null) {
            return;
        }
        Uri results = null;

        // results stays null on cancel or on an unknown request code, so the callback is still
        // answered, with null.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            results = cameraUri;
        }

        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            results = afterChosePic(intent);
        }
        mUploadMessage.onReceiveValue(results);
        mUploadMessage = null;
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            results = new Uri[]{cameraUri};
        }

        // Only the result's data string is read, giving a one-element array; no data string leaves
        // results null.
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Answered and cleared even when results is null, for example when the user backs out of
        // the camera.
        mUploadMessagesAboveL.onReceiveValue(results);
        mUploadMessagesAboveL = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back is consumed while the WebView has history; otherwise the activity finishes and
            // the key still goes on to super.
            if (home_web.canGoBack()) {
                home_web.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       
    }

    // webview上传文件时所要调用的onCancel监听
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {

            // Answers whichever callbacks are pending with null and clears them; when neither is
            // set it does nothing.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }

            if (mUploadMessagesAboveL != null) {
                mUploadMessagesAboveL.onReceiveValue(null);
                mUploadMessagesAboveL = null;
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            // Only these two payment URL schemes are handed to an outside app through ACTION_VIEW;
            // every other URL returns false, so the WebView loads it itself.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://")) {
                try {
                    //跳转支付宝、微信
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    //防止没有安装的情况
                    AppToast.showLongText(AssistActivity.this, "调用支付软件失败，请确定是否安装此支付软件");
                    // If no installed app handles the scheme, startActivity throws, a toast is
                    // shown, and false lets the WebView try the URL itself.
                    return false;
                }
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar is hidden; any lower value makes it visible again and sets its
            // progress.
            if (newProgress == 100) {
                home_web.getProgressbar().setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (home_web.getProgressbar().getVisibility() == View.GONE) {
                    home_web.getProgressbar().setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                home_web.getProgressbar().setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // If a callback is still pending, the new one is answered with null instead of opening
            // a second dialog.
            if (mUploadMessagesAboveL != null) {
                filePathCallback.onReceiveValue(null);
            } else {
                mUploadMessagesAboveL = filePathCallback;
                selectImage();
            }
            // Returning true tells the WebView that the app handles this chooser request and will
            // answer filePathCallback.
            return true;
        }
    }

}
