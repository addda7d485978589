/*
 * Collects a set of summary figures: account name, agent type, a list of date labels, totals and
 * counts for transactions, activations and partners, and a status code and message. Every figure
 * is a String with no parsing, so each getter returns exactly what was set, null included, and any
 * formatting or arithmetic falls to the caller.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class HomeTopDTO {

    private String accountName ;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    private String agentType ;

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    /**
     * Keeps the caller's list reference; nothing ties its length or order to any other field.
     */
    private List<String> dateList ;

    private String sumTransAmt;

    /**
     * To add amounts, parse with BigDecimal: "10.10" plus "0.20" gives exactly 10.30, which double
     * arithmetic does not guarantee.
     */
    public String getSumTransAmt() {
        return sumTransAmt;
    }

    public void setSumTransAmt(String sumTransAmt ){
        this.sumTransAmt = sumTransAmt;
    }

    private String activationCount ;

    public String getActivationCount() {
        return activationCount;
    }

    public void setActivationCount(String activationCount) {
        this.activationCount = activationCount;
    }

    public String getAllyCount() {
        return allyCount;
    }

    public void setAllyCount(String allyCount) {
        this.allyCount = allyCount;
    }

    private String allyCount ;


    /**
     "sumTransAmt" :  "累计交易额"，
     "activationCount": "激活数量",
     "allyCount": "联盟人数"
     "retCode": 1,
     "retMessage": "成功",
     */
    private int retCode ;



    /**
     * retCode is a primitive int, so a result whose code was never set reports 0.
     */
    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    private String  retMessage ;



    /**
     *     "sumTransAmt": "",  (累计交易额)
     *     "newPartnersToday" :"今日新增合伙人"，
     *     "todayActivation" : "今日激活"，
     *     "activationOfMonth" : "本月激活"，
     *     "tradeVolumeMonth" :"本月交易额"，
     *     "allyCount":""  (联盟人数)
     */
    public String getNewPartnersToday() {
        return newPartnersToday;
    }

    public void setNewPartnersToday(String newPartnersToday) {
        this.newPartnersToday = newPartnersToday;
    }

    /**
     * newPartnersToday, todayActivation, activationOfMonth and tradeVolumeMonth are independent
     * text fields; none is derived from sumTransAmt or activationCount, so keeping them consistent
     * is up to whoever fills them.
     */
    private String newPartnersToday ;

    public String getTodayActivation() {
        return todayActivation;
    }

    public void setTodayActivation(String todayActivation) {
        this.todayActivation = todayActivation;
    }

    private String todayActivation;

    public String getActivationOfMonth() {
        return activationOfMonth;
    }

    public void setActivationOfMonth(String activationOfMonth) {
        this.activationOfMonth = activationOfMonth;
    }

    private String activationOfMonth ;
    public String getTradeVolumeMonth() {
        return tradeVolumeMonth;
    }

    public void setTradeVolumeMonth(String tradeVolumeMonth) {
        this.tradeVolumeMonth = tradeVolumeMonth;
    }

    private String tradeVolumeMonth ;

}
