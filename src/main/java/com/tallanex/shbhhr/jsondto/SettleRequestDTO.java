/*
 * Carries one settle request as a flat set of string fields plus a list of MaterialDTO items, each
 * field with a plain getter and setter and no checks between them. It extends BaseDTO, so whatever
 * that base declares travels with it. Counts, amounts and the freight are all held as text, so
 * parsing, validation and any defaulting fall to the code that fills or reads the object. A field
 * that is never set stays null.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.ArrayList;

/**
 * Setters accept any value, including null and empty strings, and overwrite the previous one.
 * Nothing ties the fields together, so setting num is not checked against the size of materiel.
 */
public class SettleRequestDTO extends BaseDTO {
    //返现方式

    private String type;
    //ID
    private String id;
    //经纪人编号
    private String agentNo;
    //物流公司
    private String deliveryMethod;
    private String payment;//付款方式
    private String buyPosType;//购买的pos机 程序代码
    private String posType;//申请返现的pos机 程序代码
    private String commodityType;//物品
    /**
     * Held as a string, so a caller that needs arithmetic must parse it and handle a null or
     * non-numeric value itself.
     */
    private String num;//总数量
    /**
     * Declared as the concrete ArrayList type, so setMateriel only accepts an ArrayList, not any
     * List.
     */
    private ArrayList<MaterialDTO> materiel;//所有pos机集合
    private String tgName;//提货人
    private String tgMobile;//提货人手机
    private String tgAddress;//提货地址
    private String paymentMobile;//平台支付账号
    private String factAmount;//金额
    private String url;    //图片链接
    private String message; //留言
    private String newType;
    private String ticket;//图片
    //运费
    private String freight;

    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }

    public String getNewType() {
        return newType;
    }

    public void setNewType(String newType) {
        this.newType = newType;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }


    public String getBuyPosType() {
        return buyPosType;
    }

    public void setBuyPosType(String buyPosType) {
        this.buyPosType = buyPosType;
    }

    public String getFreight() {
        return freight;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getTgName() {
        return tgName;
    }

    public void setTgName(String tgName) {
        this.tgName = tgName;
    }

    public String getTgMobile() {
        return tgMobile;
    }

    public void setTgMobile(String tgMobile) {
        this.tgMobile = tgMobile;
    }

    public String getTgAddress() {
        return tgAddress;
    }

    public void setTgAddress(String tgAddress) {
        this.tgAddress = tgAddress;
    }

    public String getFactAmount() {
        return factAmount;
    }

    public void setFactAmount(String factAmount) {
        this.factAmount = factAmount;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaymentMobile() {
        return paymentMobile;
    }

    public void setPaymentMobile(String paymentMobile) {
        this.paymentMobile = paymentMobile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object.
     */
    public ArrayList<MaterialDTO> getMateriel() {
        return materiel;
    }

    /**
     * Keeps the reference it is given; a null argument leaves getMateriel returning null.
     */
    public void setMateriel(ArrayList<MaterialDTO> materiel) {
        this.materiel = materiel;
    }

}
