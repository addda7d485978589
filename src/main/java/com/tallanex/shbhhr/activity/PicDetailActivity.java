/*
 * Loads one image URL from the intent into R.id.iv_detail with Glide, and uses a second extra as
 * the top bar title.
 */
package com.tallanex.shbhhr.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 功能：图片详情。显示首页轮播图的详情图片 "targetUrl"，标题为 "title"。
 */
public class PicDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        TopBarView topBar = findViewById(R.id.topBarView);
        topBar.setActivity(this);
        // The title is taken from the intent, unlike MaterialDetailActivity, which uses a fixed
        // title on the same layout.
        topBar.setTitle(getIntent().getStringExtra("title"));
        InitApplication.getInstance().addActivity(this);
        // The image is cached on disk in all forms, so opening the same banner again can reuse it.
        Glide.with(this).load(getIntent().getStringExtra("targetUrl"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) findViewById(R.id.iv_detail));
    }
}
