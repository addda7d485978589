/*
 * Formats the current date in the device's default time zone as a day or a month string.
 */
package com.tallanex.shbhhr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：日期工具
 */
public class TimeUtils {

    /**
     * 功能：今天，格式 yyyy-MM-dd
     */
    public static String getCurrentDayTime() {
        // A new SimpleDateFormat on each call means no formatter is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 功能：本月，格式 yyyy-MM
     */
    public static String getCurrentMonthTime() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }
}
