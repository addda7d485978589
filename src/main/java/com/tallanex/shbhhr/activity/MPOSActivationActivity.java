/*
 * Reuses the POS activation detail screen, passing POS type 1 and its own title.
 */
package com.tallanex.shbhhr.activity;

/**
 * 功能：MPOS 团队激活详情
 */
public class MPOSActivationActivity extends POSActivationActivity {

    @Override
    protected int getPosType() {
        return 1;
    }

    @Override
    protected String getTitleText() {
        return "MPOS激活详情";
    }
}
