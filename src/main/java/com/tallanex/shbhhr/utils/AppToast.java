/*
 * Static helpers for toasts and for exiting on a double back press; the time of the last press is
 * kept in a static field shared by all activities.
 */
package com.tallanex.shbhhr.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tallanex.shbhhr.app.InitApplication;

/**
 * 功能：提示信息
 */
public class AppToast {
    /** 上次按返回键的时间 */
    private static long exitTime;

    public static void showLongText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 功能：显示字符串资源 resId
     */
    public static void showLongText(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showShortText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void makeToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 功能：两秒内连按两次返回键退出应用
     */
    public static void exitSys(Activity activity) {
        // exitTime starts at 0, so the first press always shows the hint; a second press within
        // 2000 ms, e.g. 1500 ms later, exits through InitApplication.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            InitApplication.getInstance().exit();
        }
    }
}
