/*
 * Shows a web page inside a WebView, building its address from a fixed base plus the user number
 * with its letter H or h replaced by 9, while a progress bar tracks loading. The WebViewClient
 * shows and hides the bar as pages start and finish, and it cancels loads that have certificate
 * errors. The WebChromeClient feeds progress into the bar and turns JavaScript alerts into native
 * dialogs, and the page can call getClient through the interface named android. The back key walks
 * the web history before leaving the screen.
 */
package com.tallanex.shbhhr.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;

public class RecommendationCardActivity extends BaseActivity {



    private ProgressBar progressBar;
    private WebView webView;
    private String id;
    private String url="http://pay.example/pmsNew/stepall.html?mid=106282&qcode=-";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_recommendation_card);
       init();

    }
    
    public void init() {
        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webView);
        // Only upper-case H is replaced when it is present, and every occurrence of it is
        // replaced, e.g. H12H3 becomes 91293. Lower-case h is handled only when there is no H.
        if(InitApplication.userNumber.contains("H")){
            id = InitApplication.userNumber.replace("H","9");
        }else if(InitApplication.userNumber.contains("h")){
            id = InitApplication.userNumber.replace("h","9");
        }
        webView.loadUrl(url+id);
        //注册供网页调用的接口
        webView.addJavascriptInterface(this, "android");
        // 设置Web视图
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();//获取webview属性
        settings.setJavaScriptEnabled(true);//是否设置支持javascript
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式,不启用缓存
        settings.setSupportZoom(false);//是否支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false); //设置不可访问文件
        settings.setDatabaseEnabled(true);//启用数据库
        settings.setDomStorageEnabled(true);//开启DOM形式存储
        settings.setSaveFormData(true);//保存表单数据
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is one, and otherwise the normal activity
        // back handling runs.
        if (webView.canGoBack()&&keyCode== KeyEvent.KEYCODE_BACK){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private WebViewClient webViewClient=new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { 
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView refuse the page instead of proceeding past an invalid
            // certificate.
            handler.cancel();//证书有误时不加载
        }
    };

    private WebChromeClient webChromeClient=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            Log.i("webtag","网页标题:"+s);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();

            return true;
        }
    };
    
    @JavascriptInterface
    public void getClient(String str) {
        Log.i("webtag","html调用客户端:"+str);
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView releases its resources, and the field is cleared so that it is
        // not used again.
        super.onDestroy();
        webView.destroy();
        webView = null;
    }
}
