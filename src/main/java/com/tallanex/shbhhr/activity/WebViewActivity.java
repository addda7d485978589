/*
 * Shows a web page from the "url" extra in a WebView with JavaScript and DOM storage enabled. The
 * title bar is set to each page title as the WebView reports it. The back key walks the WebView
 * history first and only leaves the activity when there is nothing left to go back to, and the
 * WebView is destroyed with the activity.
 */
package com.tallanex.shbhhr.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 功能：网页。加载传入的 "url"，标题取网页标题。
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Kept as a field because the title callback updates it after onCreate returns, each time a
     * page reports its title.
     */
    private TopBarView mTopBar;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mTopBar = findViewById(R.id.topBarView);
        mWebView = findViewById(R.id.web_view);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTopBar.setTitle(title);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页里后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            // Returning true consumes the key, so the activity stays open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
