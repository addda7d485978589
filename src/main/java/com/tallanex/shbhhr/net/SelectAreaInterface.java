/*
 * Receiver for a province/city picker, which reports each choice both as a numeric code and as
 * display text.
 */
package com.tallanex.shbhhr.net;

/**
 * 功能：选择省市后的回调，code 为地区编号，text 为地区名称
 */
public interface SelectAreaInterface {
    void provinceValueListener(int code);

    void cityValueListener(int code);

    void provinceTextValueListener(String text);

    void cityTextValueListener(String text);
}
