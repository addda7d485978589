/*
 * Carries one address record: a decimal id, contact and address text, two Short flags, a creation
 * time and two spare text fields. Every String setter trims leading and trailing whitespace and
 * passes null through unchanged, while the id and Short setters store values as given.
 */
package com.tallanex.shbhhr.jsondto;

import java.math.BigDecimal;

public class DpTakeGoodsAddress {
    /**
     * BigDecimal keeps the id exact at any size; compare ids with compareTo, since equals also
     * compares scale and treats 5 and 5.0 as different.
     */
    private BigDecimal id;

    private String mobile;

    private String name;

    private String address;

    private String paymentMobile;

    /**
     * Short wrappers, so either flag can be null when unset; unboxing null into a short throws
     * NullPointerException.
     */
    private Short whetherRecently;

    private Short status;

    private String createTime;

    private String extends1;

    private String extends2;

    public BigDecimal getId() {
        return id;
    }

    public void setId(BigDecimal id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        // Example: " abc " is stored as "abc", while a value of only spaces becomes the empty
        // string, not null.
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public String getPaymentMobile() {
        return paymentMobile;
    }

    public void setPaymentMobile(String paymentMobile) {
        this.paymentMobile = paymentMobile == null ? null : paymentMobile.trim();
    }

    public Short getWhetherRecently() {
        return whetherRecently;
    }

    public void setWhetherRecently(Short whetherRecently) {
        this.whetherRecently = whetherRecently;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? null : createTime.trim();
    }

    public String getExtends1() {
        return extends1;
    }

    public void setExtends1(String extends1) {
        this.extends1 = extends1 == null ? null : extends1.trim();
    }

    public String getExtends2() {
        return extends2;
    }

    public void setExtends2(String extends2) {
        this.extends2 = extends2 == null ? null : extends2.trim();
    }
}
