/*
 * Holds the server root URL and joins it with an action path to build request addresses.
 */
package com.tallanex.shbhhr.net;

/**
 * 功能：服务器地址
 */
public class ActionOfUrl {

    public static class JsonAction {
        /** 服务器根地址，可由系统属性 shbhhr.base_url 指定 */
        public static String POST_URL = System.getProperty("shbhhr.base_url", "http://pms.example:8033/LKLM_PMS/");
    }

    /**
     * 功能：拼接请求地址
     */
    public static String getURL(String base, String action) {
        // Plain concatenation with no separator added, so base is expected to end with "/" as
        // POST_URL's default does.
        return base + action;
    }
}
