/*
 * Sets up a web page screen on top of FlashPayActivity, which supplies the webView field. It adds
 * a top bar whose back text closes the activity, and a load-failure overlay. loadingFailed hides
 * the web view and shows the overlay. Tapping the overlay calls againLoad, which swaps the two
 * back.
 */
package com.tallanex.shbhhr.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.TopBarView;

public class CustomWebViewActivity extends FlashPayActivity implements
        View.OnClickListener {

    private TopBarView topBarView;

    /**
     * Shown when loading fails; tapping it reloads.
     */
    protected RelativeLayout rl_loading_faild;// 加载失败提示，点击重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_web_view);
        initViews();
    }

    private void initViews() {
        rl_loading_faild = findViewById(R.id.rl_loading_faild);
        topBarView = findViewById(R.id.topBarView);
        topBarView.setTitle("云闪付");
        topBarView.getmTvBack().setOnClickListener(this);
        rl_loading_faild.setOnClickListener(this);
    }

    protected void loadingFailed() {
        // webView may be null, so it is checked before use, while the overlay is always toggled.
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        rl_loading_faild.setVisibility(View.VISIBLE);
    }

    protected void againLoad() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        rl_loading_faild.setVisibility(View.GONE);
    }


    /**
     * Passes key handling straight to the parent class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View view) {
        // Only the back text and the failure overlay have this listener.
        switch (view.getId()) {
            case R.id.top_back_tv:
                finish();
                break;
            case R.id.rl_loading_faild:
                againLoad();
                break;
        }
    }
}
