package com.tallanex.shbhhr.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.AgentRoll;
import com.tallanex.shbhhr.jsondto.MerchantLoginResponseDTO;

import java.util.List;

/**
 * 功能：应用配置（SharedPreferences）和登录后的会话信息
 */
public class BuildConfig {
    private static final String PREFERENCES_NAME = "shbhhr_config";

    /** 登录返回的用户信息 */
    public static String AGENT_NUNBER = "";
    public static String AGENT_NAME = "";
    public static String AGENT_TELEPHONE = "";
    public static String AGENT_TYPE = "";
    public static String AUTHENTICATION_STATE = "";
    public static String BACK_MASSAGE = "";
    public static String BANK_NO = "";
    public static String CREATE_NAME = "";
    public static String MERC_ID = "";
    public static String RCR_ID = "";
    public static String SHORT_NAME = "";
    public static String USER_NAME = "";
    /** 首页，会话失效时与当前页面一起关闭 */
    public static Context HOME_CONTEXT;
    /** 会话失效后重新进入登录页时为 true，此时不自动登录 */
    public static boolean RESATRT_AGINE = false;
    /** 首页滚动公告 */
    public static List<AgentRoll> homePageList;
    /** 首页功能入口 */
    public static List<MerchantLoginResponseDTO.HomeAnBean> homeAnBeans;
    /** 董事分润开关，"0" 为打开 */
    public static String openTag;
    /** 机具奖励的达标和激活状态选项 */
    public static List<String> standardStatusList;
    public static List<String> activeStatusList;

    private static SharedPreferences preferences() {
        return InitApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 功能：读取字符串配置，没有时为 ""
     */
    public static String getSharedPreferences(String key) {
        return preferences().getString(key, "");
    }

    public static void setSharedPreferences(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean isBooleanPreferences(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void setBooleanPreferences(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
