/*
 * Plays a video by loading the "url" extra in a WebView with JavaScript and DOM storage on, under
 * the "title" extra as the title. The WebView's pause, resume and destroy follow the activity
 * lifecycle.
 */
package com.tallanex.shbhhr.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 功能：视频播放。用网页打开传入的视频地址 "url"，标题为 "title"。
 */
public class VideoWebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_web_view);
        TopBarView topBar = findViewById(R.id.topBarView);
        mWebView = findViewById(R.id.web_view);
        topBar.setActivity(this);
        topBar.setTitle(getIntent().getStringExtra("title"));
        InitApplication.getInstance().addActivity(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 视频不需要点击就能播放
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onPause() {
        // 离开页面时停止播放
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and must not be used after this call.
        mWebView.destroy();
        super.onDestroy();
    }
}
