/*
 * Reads the app's own package info and reports the version name, through the application instance,
 * or the version code, through the context given at construction.
 */
package com.tallanex.shbhhr.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tallanex.shbhhr.app.InitApplication;

/**
 * 功能：应用版本信息
 */
public class ConfigManager {
    private Context context;

    public ConfigManager(Context context) {
        this.context = context;
    }

    /**
     * 功能：版本名称，读取失败时为 ""
     */
    public static String getVersionName() {
        PackageInfo info = packageInfo(InitApplication.getInstance());
        return info == null ? "" : info.versionName;
    }

    /**
     * 功能：版本号，读取失败时为 0
     */
    public int getVersionCode() {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Looks up the calling package itself; NameNotFoundException becomes null, so callers fall
     * back to "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
