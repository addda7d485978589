/*
 * Thin static wrappers over android.util.Log, so call sites log through one class.
 */
package com.tallanex.shbhhr.utils;

import android.content.Context;
import android.util.Log;

/**
 * 功能：日志
 */
public class AppLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * 功能：记录需要上报的错误
     */
    public static void umeng(Context context, String msg) {
        // Only writes an error-level log entry under a fixed tag; context is not used.
        Log.e("umeng", msg);
    }
}
