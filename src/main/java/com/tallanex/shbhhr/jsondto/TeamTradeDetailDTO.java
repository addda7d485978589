/*
 * Holds a team-trade detail response with the same outer layout as the partner detail one:
 * retCode, retMessage, dateRange, a list of rows and showTitle, but with totalTransSum in place of
 * a count. Each row is the nested MyTeamDetailsListBean, holding per-agent counts and a trade sum,
 * all as strings.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class TeamTradeDetailDTO {

    /**
     * An int, so an absent value reads 0.
     */
    private int retCode;
    private String retMessage;
    private String dateRange;
    private String totalTransSum;
    /**
     * Shares its list with the caller in both directions, since neither accessor copies.
     */
    private List<MyTeamDetailsListBean> myTeamDetailsList;
    private List<String> showTitle;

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

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getTotalTransSum() {
        return totalTransSum;
    }

    public void setTotalTransSum(String totalTransSum) {
        this.totalTransSum = totalTransSum;
    }

    public List<MyTeamDetailsListBean> getMyTeamDetailsList() {
        return myTeamDetailsList;
    }

    public void setMyTeamDetailsList(List<MyTeamDetailsListBean> myTeamDetailsList) {
        this.myTeamDetailsList = myTeamDetailsList;
    }

    public List<String> getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(List<String> showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Static nested and distinct from the type of the same simple name in TeamPartnerDetailDTO.
     * The two share only agentName, so importing the wrong one shows up as missing accessors.
     */
    public static class MyTeamDetailsListBean {

        /**
         * The counts and the sum are strings, so totals across rows need parsing first.
         */
        private String standardCount;
        private String activeCount;
        private String agentName;
        private String newPartner;
        private String transSum;

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getNewPartner() {
            return newPartner;
        }

        public void setNewPartner(String newPartner) {
            this.newPartner = newPartner;
        }

        public String getActiveCount() {
            return activeCount;
        }

        public void setActiveCount(String activeCount) {
            this.activeCount = activeCount;
        }

        public String getStandardCount() {
            return standardCount;
        }

        public void setStandardCount(String standardCount) {
            this.standardCount = standardCount;
        }

        public String getTransSum() {
            return transSum;
        }

        public void setTransSum(String transSum) {
            this.transSum = transSum;
        }
    }
}
