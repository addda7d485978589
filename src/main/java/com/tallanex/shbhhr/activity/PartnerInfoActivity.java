/*
 * Reuses PartnerActivity's page and only replaces the top bar title after super.onCreate has built
 * it.
 */
package com.tallanex.shbhhr.activity;

import android.os.Bundle;

/**
 * 功能：盟友信息（从盟友排行榜进入）。与“我的团队”相同的团队人数、激活台数和推荐人，只是标题不同。
 * 没有自己的 _ViewBinding，ButterKnife 使用父类 PartnerActivity 的。
 */
public class PartnerInfoActivity extends PartnerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopBar.setTitle("盟友信息");
    }
}
