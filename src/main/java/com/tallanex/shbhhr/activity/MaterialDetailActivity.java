/*
 * Shows one image from the intent's "url" under a fixed title, using the same layout as
 * PicDetailActivity.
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
 * 功能：素材详情。显示热门传播里点击的素材图片 "url"。
 */
public class MaterialDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        TopBarView topBar = findViewById(R.id.topBarView);
        topBar.setActivity(this);
        topBar.setTitle("素材详情");
        InitApplication.getInstance().addActivity(this);
        // Glide follows this activity's lifecycle. DiskCacheStrategy.ALL keeps both the original
        // and the resized data on disk, so reopening the same URL can skip the download.
        Glide.with(this).load(getIntent().getStringExtra("url"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) findViewById(R.id.iv_detail));
    }
}
