/*
 * Small static helpers for today's date string and a digits-only check.
 */
package com.tallanex.shbhhr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：通用工具
 */
public class Utils {

    /**
     * 功能：今天，格式 yyyy-MM-dd
     */
    public static String getTime() {
        // Formats with the device's default locale and time zone, so the date is the local
        // calendar day.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 功能：是否全为数字
     */
    public static boolean isInteger(String str) {
        // "\d+" needs at least one ASCII digit and nothing else. "123" gives true; "", null, "-1"
        // and "1.5" give false. Digit strings of any length give true.
        return str != null && str.matches("\\d+");
    }
}
