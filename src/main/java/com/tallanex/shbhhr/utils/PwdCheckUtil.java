/*
 * Single password-rule check.
 */
package com.tallanex.shbhhr.utils;

/**
 * 功能：密码规则：6-18 位，只含字母和数字，且字母和数字都有
 */
public class PwdCheckUtil {

    public static boolean isContainAll(String pwd) {
        // The lookaheads need at least one digit and one letter, e.g. "abc123" passes and "abcdef"
        // fails.
        return pwd != null && pwd.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,18}");
    }
}
