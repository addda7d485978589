/*
 * Reports whether external storage is mounted for reading and writing.
 */
package com.tallanex.shbhhr.utils;

import android.os.Environment;

/**
 * 功能：手机状态
 */
public class LPhone {

    /**
     * 功能：SD 卡是否可读写
     */
    public static boolean sdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
