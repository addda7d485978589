/*
 * Maps a dividend response: a result code, a message, several totals kept as Strings, and a list
 * of per-record director entries. Each entry has a creation time, star level, transaction amount
 * and divided money, stored as four String fields in a static nested bean. The list field and its
 * accessors keep an uppercase first letter so the field name matches the JSON key
 * CloudAgentDirectorInfoList.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class DirectorsDividendsDTO {

    /**
     * retCode : 1000
     * retMessage : 返回成功
     * totalQuantity : 0
     * updateTime :
     * CloudAgentDirectorInfoList : [{"createTime":"","starLevel":"0","transamt":"0","dividedMoney":"0"}]
     * allDividendMoney :
     * totalTransamt :
     * totalDividend :
     * directorDer :
     */

    private int retCode;
    private String retMessage;
    private String totalQuantity;
    /**
     * Totals stay as text. An absent or empty total is null or "" and is not treated as zero here,
     * so callers must handle both before parsing.
     */
    private String allDividendMoney;
    private String totalTransamt;
    private String totalDividend;
    private String directorDer;
    /**
     * The leading capital is part of the key mapping. Renaming the field to camel case would stop
     * it binding to CloudAgentDirectorInfoList under field-name mapping, leaving the list null.
     */
    private List<CloudAgentDirectorInfoListBean> CloudAgentDirectorInfoList;

    public String getAllDividendMoney() {
        return allDividendMoney;
    }

    public void setAllDividendMoney(String allDividendMoney) {
        this.allDividendMoney = allDividendMoney;
    }

    public String getTotalTransamt() {
        return totalTransamt;
    }

    public void setTotalTransamt(String totalTransamt) {
        this.totalTransamt = totalTransamt;
    }

    public String getTotalDividend() {
        return totalDividend;
    }

    public void setTotalDividend(String totalDividend) {
        this.totalDividend = totalDividend;
    }

    public String getDirectorDer() {
        return directorDer;
    }

    public void setDirectorDer(String directorDer) {
        this.directorDer = directorDer;
    }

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

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public List<CloudAgentDirectorInfoListBean> getCloudAgentDirectorInfoList() {
        return CloudAgentDirectorInfoList;
    }

    public void setCloudAgentDirectorInfoList(List<CloudAgentDirectorInfoListBean> CloudAgentDirectorInfoList) {
        this.CloudAgentDirectorInfoList = CloudAgentDirectorInfoList;
    }

    /**
     * Static, so entries can be built without a DirectorsDividendsDTO instance. Its amounts are
     * text and need parsing before arithmetic.
     */
    public static class CloudAgentDirectorInfoListBean {
        /**
         * createTime :
         * starLevel : 0
         * transamt : 0
         * dividedMoney : 0
         */

        private String createTime;
        private String starLevel;
        private String transamt;
        private String dividedMoney;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public String getTransamt() {
            return transamt;
        }

        public void setTransamt(String transamt) {
            this.transamt = transamt;
        }

        public String getDividedMoney() {
            return dividedMoney;
        }

        public void setDividedMoney(String dividedMoney) {
            this.dividedMoney = dividedMoney;
        }
    }
}
