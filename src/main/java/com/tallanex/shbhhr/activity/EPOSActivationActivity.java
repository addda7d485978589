/*
 * Supplies posType 3 and its title to the shared activation list in POSActivationActivity.
 */
package com.tallanex.shbhhr.activity;

/**
 * 功能：EPOS 团队激活详情
 */
public class EPOSActivationActivity extends POSActivationActivity {

    @Override
    protected int getPosType() {
        return 3;
    }

    @Override
    protected String getTitleText() {
        return "EPOS激活详情";
    }
}
