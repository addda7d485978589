/*
 * Holds a decoded merchant-list response: a result code and message, one agent summary object and
 * a list of merchant rows. Gson fills the private fields directly by reflection from keys with the
 * same names, without calling the setters. Renaming a field therefore breaks the mapping even when
 * its getter and setter are kept.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class MyMerchantDTO {
    /**
     * retCode : 0
     * retMessage : 交易成功
     * agentInfo : {"range":1,"transAmt":21,"mercAmt":21,"transName":"一刷"}
     * mercInfoList : [{"service":"本月新增","posTypeName":"银神POS(_M2RISG)","totalTransAmt":1.5,"sn":"3015080003","mercName":"test","totalCount":1,"activeDate":"2017-06-01","mercId":"000010101000200","transAmt":0,"activeStatus":"0"},{"service":"本月新增","posTypeName":"银神POS","totalTransAmt":1.5,"sn":"813877538","mercName":"测试","totalCount":2,"activeDate":"2017-06-10","mercId":"000010101000200","transAmt":0,"activeStatus":"0"}]
     */

    private int retCode;
    private String retMessage;
    /**
     * Stays null if the key is missing. The sample sends range, transAmt and mercAmt as JSON
     * numbers, which Gson stores as their literal text in these String fields, so 21 becomes "21".
     */
    private AgentInfoBean agentInfo;
    /**
     * Null when the key is absent and an empty list when the server sends []; each element is one
     * merchant row.
     */
    private List<MercInfoListBean> mercInfoList;

    /**
     * Returns 0 when the response had no retCode key, because the field is a primitive int; the
     * sample's successful response also carries 0.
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

    public AgentInfoBean getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(AgentInfoBean agentInfo) {
        this.agentInfo = agentInfo;
    }

    public List<MercInfoListBean> getMercInfoList() {
        return mercInfoList;
    }

    public void setMercInfoList(List<MercInfoListBean> mercInfoList) {
        this.mercInfoList = mercInfoList;
    }

    /**
     * Agent totals; every field is a String, so numeric values arrive as text and readers must
     * parse them before doing arithmetic.
     */
    public static class AgentInfoBean {
        /**
         * range : 1
         * transAmt : 21
         * mercAmt : 21
         * transName : 一刷
         */

        private String range;
        /**
         * mercName is not in the sample above and stays null when the server omits it.
         */
        private String mercName;
        private String transAmt;
        private String mercAmt;
        private String transName;

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getMercName() {
            return mercName;
        }

        public void setMercName(String mercName) {
            this.mercName = mercName;
        }

        public String getTransAmt() {
            return transAmt;
        }

        public void setTransAmt(String transAmt) {
            this.transAmt = transAmt;
        }

        public String getMercAmt() {
            return mercAmt;
        }

        public void setMercAmt(String mercAmt) {
            this.mercAmt = mercAmt;
        }

        public String getTransName() {
            return transName;
        }

        public void setTransName(String transName) {
            this.transName = transName;
        }
    }

    /**
     * One merchant row. Amounts such as totalTransAmt keep the server's text, so 1.5 becomes
     * "1.5", while totalCount is an int and is read as a number.
     */
    public static class MercInfoListBean {
        /**
         * service : 本月新增
         * posTypeName : 银神POS(_M2RISG)
         * totalTransAmt : 1.5
         * sn : 3015080003
         * mercName : test
         * totalCount : 1
         * activeDate : 2017-06-01
         * mercId : 000010101000200
         * transAmt : 0.0
         * activeStatus : 0
         */

        private String service;
        private String posTypeName;
        private String totalTransAmt;
        private String sn;
        private String mercName;
        /**
         * Because this is an int, a missing key reads as 0 and a fractional value such as 1.5
         * makes the whole Gson read fail.
         */
        private int totalCount;
        private String activeDate;
        /**
         * mercId is text, so the leading zeros in the sample are kept; a numeric type would drop
         * them.
         */
        private String mercId;
        private String transAmt;
        /**
         * activeStatus is compared as a String, so readers must test "0" rather than 0.
         */
        private String activeStatus;

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getPosTypeName() {
            return posTypeName;
        }

        public void setPosTypeName(String posTypeName) {
            this.posTypeName = posTypeName;
        }

        public String getTotalTransAmt() {
            return totalTransAmt;
        }

        public void setTotalTransAmt(String totalTransAmt) {
            this.totalTransAmt = totalTransAmt;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getMercName() {
            return mercName;
        }

        public void setMercName(String mercName) {
            this.mercName = mercName;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getActiveDate() {
            return activeDate;
        }

        public void setActiveDate(String activeDate) {
            this.activeDate = activeDate;
        }

        public String getMercId() {
            return mercId;
        }

        public void setMercId(String mercId) {
            this.mercId = mercId;
        }

        public String getTransAmt() {
            return transAmt;
        }

        public void setTransAmt(String transAmt) {
            this.transAmt = transAmt;
        }

        public String getActiveStatus() {
            return activeStatus;
        }

        public void setActiveStatus(String activeStatus) {
            this.activeStatus = activeStatus;
        }
    }
}
