package com.tallanex.shbhhr.activity;

import android.webkit.WebView;

/**
 * 功能：云闪付网页页面的基类，webView 为子类显示的网页
 */
public class FlashPayActivity extends BaseActivity {
    protected WebView webView;
}
