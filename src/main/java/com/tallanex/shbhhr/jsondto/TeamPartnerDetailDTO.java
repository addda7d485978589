/*
 * Holds a team-partner detail response: a numeric retCode with retMessage, a dateRange and
 * realNameCount as text, a list of per-member rows and a list of showTitle strings. The rows are
 * instances of the nested MyTeamDetailsListBean, and every field in both classes is a plain
 * property with no logic.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class TeamPartnerDetailDTO {

    private int retCode;
    private String retMessage;
    private String dateRange;
    private String realNameCount;
    /**
     * The setter stores the list it is given and the getter returns that same list, so the caller
     * and this object share one list. It is null when unset.
     */
    private List<MyTeamDetailsListBean> myTeamDetailsList;
    /**
     * Plain strings with no link in this class to the row fields; matching them to columns is left
     * to the reader.
     */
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

    public String getRealNameCount() {
        return realNameCount;
    }

    public void setRealNameCount(String realNameCount) {
        this.realNameCount = realNameCount;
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
     * Static nested, so it can be created without an enclosing TeamPartnerDetailDTO.
     * TeamTradeDetailDTO has a different class with the same simple name, so code that uses both
     * needs the qualified names.
     */
    public static class MyTeamDetailsListBean {

        private String agentName;
        private String registerDate;
        private String mobilephone;
        private String fullPhoneNo;
        private String agentScale;

        public String getFullPhoneNo() {
            return fullPhoneNo;
        }

        public void setFullPhoneNo(String fullPhoneNo) {
            this.fullPhoneNo = fullPhoneNo;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public String getAgentScale() {
            return agentScale;
        }

        public void setAgentScale(String agentScale) {
            this.agentScale = agentScale;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }
    }
}
