/*
 * Keeps a static list of activities that close finishes together, skipping any that are already
 * finishing.
 */
package com.tallanex.shbhhr.app;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 功能：记录一组页面，可以一起关闭
 */
public class CloseActivity {
    /**
     * Static, so registered activities stay referenced until close empties the list.
     */
    private static List<Activity> activityList = new LinkedList<Activity>();

    public static void add(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 功能：关闭记录的所有页面
     */
    public static void close() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
