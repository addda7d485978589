// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics, not served by any registry): no analytics
// service here, so reports are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void reportError(Context context, Throwable error) {
    }
}
