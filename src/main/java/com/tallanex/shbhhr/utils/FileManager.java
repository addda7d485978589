/*
 * Chooses cache directories for images, preferring the external cache when storage is mounted.
 */
package com.tallanex.shbhhr.utils;

import android.content.Context;

import java.io.File;

/**
 * 功能：图片缓存目录
 */
public class FileManager {

    /**
     * 功能：图片缓存目录，有 SD 卡时在 SD 卡上，以 "/" 结尾
     */
    public static String getImageCacheDirPath(Context context) {
        // getExternalCacheDir can still return null, so the internal cache is the fallback; the
        // images subfolder is not created here.
        File dir = LPhone.sdcard() ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath() + "/images/";
    }

    /**
     * 功能：手机内部存储的缓存目录，不以 "/" 结尾
     */
    public static String getImageCacheDirPathInPhone(Context context) {
        return context.getCacheDir().getPath();
    }
}
