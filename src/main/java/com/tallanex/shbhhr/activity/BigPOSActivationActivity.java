/*
 * Supplies posType 2 and its title to the shared activation list in POSActivationActivity.
 */
package com.tallanex.shbhhr.activity;

/**
 * 功能：大POS 团队激活详情
 */
public class BigPOSActivationActivity extends POSActivationActivity {

    @Override
    protected int getPosType() {
        return 2;
    }

    @Override
    protected String getTitleText() {
        return "大POS激活详情";
    }
}
