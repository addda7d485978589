/*
 * The Application object stores itself in a static field when created and builds the location
 * service once with the application context. The session values are public static fields that this
 * class never assigns; userNumber has an initial value and the other session strings start null.
 * Activities registered through addActivity are finished together by exit, which then empties the
 * list.
 */
package com.tallanex.shbhhr.app;

import android.app.Activity;
import android.app.Application;

import com.baidu.location.service.LocationService;

import java.util.LinkedList;
import java.util.List;

/**
 * 功能：应用入口，保存登录会话信息和打开的页面，退出时关闭所有页面
 */
public class InitApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance called before then returns null.
     */
    private static InitApplication instance;

    /** 登录返回的代理商编号 */
    public static String userNumber = "";
    /** 登录返回的图片、办卡说明、云闪付地址和云闪付活动规则 */
    public static String shbImage;
    public static String cardUrl;
    public static String ysfUrl;
    public static String flashPayRule;

    private List<Activity> activityList = new LinkedList<Activity>();
    private LocationService locationService;
    /** 定位得到的纬度、经度和地址，未定位时为 null */
    private Double latitude;
    private Double longitude;
    private String addr;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Passing the application context rather than an activity keeps the service from holding
        // any single page.
        locationService = new LocationService(getApplicationContext());
    }

    public static InitApplication getInstance() {
        return instance;
    }

    /**
     * 功能：记录打开的页面，供退出时关闭
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 功能：关闭所有记录的页面，退出应用
     */
    public void exit() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after finishing means a second exit finds nothing left to close.
        activityList.clear();
    }

    public LocationService getLocationService() {
        return locationService;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getAddr() {
        return addr;
    }
}
