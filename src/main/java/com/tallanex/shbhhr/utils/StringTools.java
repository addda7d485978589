/*
 * Single helper that removes every space from a string and passes null through.
 */
package com.tallanex.shbhhr.utils;

/**
 * 功能：字符串工具
 */
public class StringTools {

    /**
     * 功能：去掉所有空格，如带空格的银行卡号 "6222 0212 3456" 为 "622202123456"
     */
    public static String subString(String str) {
        return str == null ? null : str.replace(" ", "");
    }
}
