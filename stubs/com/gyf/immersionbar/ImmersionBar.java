// Stand-in for com.gyf.immersionbar.ImmersionBar (support-library ImmersionBar, not served for this app's
// support library): status-bar styling is left to the theme; every call is a no-op.
package com.gyf.immersionbar;

import android.app.Activity;

public class ImmersionBar {

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        return this;
    }

    public void init() {
    }
}
