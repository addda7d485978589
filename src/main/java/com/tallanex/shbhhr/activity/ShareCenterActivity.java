/*
 * Menu page with two entries that open IntroduceCardActivity and PromotionDataActivity. The
 * activity itself is the click listener for both entries.
 */
package com.tallanex.shbhhr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 功能：分享中心。进入推荐办卡和推广数据。
 */
public class ShareCenterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_center);
        TopBarView topBar = findViewById(R.id.topBarView);
        topBar.setActivity(this);
        topBar.setTitle("分享中心");
        InitApplication.getInstance().addActivity(this);
        // Both entries share this activity as their listener, so a new entry needs its own
        // setOnClickListener here and a case in onClick.
        findViewById(R.id.tv_introduce_card).setOnClickListener(this);
        findViewById(R.id.tv_promotion_data).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id other than the two registered ones does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_introduce_card://推荐办卡
                startActivity(new Intent(this, IntroduceCardActivity.class));
                break;
            case R.id.tv_promotion_data://推广数据
                startActivity(new Intent(this, PromotionDataActivity.class));
                break;
        }
    }
}
