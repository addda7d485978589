/*
 * Base page whose onCreate styles the status bar through ImmersionBar. Subclasses change the look
 * by overriding setBarScreen, or only the dark-font choice by overriding isBarDarkFont.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 功能：页面基类，创建时设置状态栏
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarScreen();
    }

    /**
     * 功能：设置状态栏，子类可以改写
     */
    public void setBarScreen() {
        // fitsSystemWindows(true) keeps page content clear of the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(isBarDarkFont(), 0.2f)
                .init();
    }

    /**
     * 判断是否是暗状态栏字体
     */
    public boolean isBarDarkFont() {
        return true;
    }
}
