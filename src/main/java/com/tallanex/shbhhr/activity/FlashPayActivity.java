/*
 * Base for web pages. Because setContentView is overridden, any subclass that sets a layout gets a
 * WebView with JavaScript enabled, loading the intent's "url", with loadingFailed() called when a
 * load error is reported.
 */
package com.tallanex.shbhhr.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallanex.shbhhr.R;

/**
 * 功能：云闪付网页页面的基类，webView 为子类显示的网页（布局里的 R.id.webView）：
 * setContentView 后加载传入的 "url"，加载失败时调用 loadingFailed()。
 */
public class FlashPayActivity extends BaseActivity {
    protected WebView webView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The subclass layout must contain R.id.webView, or the next line fails.
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadingFailed();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** 网页加载失败，子类显示失败提示 */
    protected void loadingFailed() {
    }
}
