package com.tallanex.shbhhr.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 功能：使用 Fragment 的页面的基类
 */
public class BaseFragmentActivity extends FragmentActivity {
}
