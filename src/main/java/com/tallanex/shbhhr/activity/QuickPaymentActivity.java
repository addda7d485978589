/*
 * Opens a payment page in a WebView, passing the amount and order number from the launching intent
 * as query parameters. A WebViewClient shows the progress bar while each page loads and reveals
 * the WebView when loading ends. A WebChromeClient feeds load progress to the bar and shows page
 * alerts as native dialogs.
 */
package com.tallanex.shbhhr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

public class QuickPaymentActivity extends BaseActivity {
    WebView webView;
    TopBarView mTopBar;
    private ProgressBar progressBar;
    private String url2 = "http://pay.example:8600/ky_appposp/OrderCommit/wapShortcut.jsp?amount=";
    private String money;
    private String orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_payment);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("快捷支付");
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        // Missing extras are null and end up as the text "null" in the query string.
        orderNum = intent.getStringExtra("orderNum");
        getUrl();

    }

    public void getUrl() {

        progressBar = findViewById(R.id.progressbar);
        // With money "100" and orderNum "A1", this appends "100&orderNum=A1" to url2.
        webView.loadUrl(url2+money+"&orderNum="+orderNum);
        webView.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);//支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该 WebView不可缩放
        settings.setUseWideViewPort(true);//调整图片至适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Defers to the default behaviour, so links open inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // Made visible here once a page has finished loading.
            webView.setVisibility(View.VISIBLE);

        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        // The alert is confirmed at once, not when the dialog is dismissed, so page script
        // continues while the dialog is up; returning true stops the WebView from showing its own
        // alert.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100.
            progressBar.setProgress(newProgress);

        }
    };
}
