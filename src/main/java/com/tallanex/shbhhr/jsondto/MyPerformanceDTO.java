/*
 * Holds a decoded performance response: result code and message, a date-range string, one summary
 * for a member, a list of team member rows and a list of per-member totals. Gson fills the private
 * fields by reflection from keys of the same names, so the field names are the wire contract; that
 * read does not use the setters. Every count, sum and date is kept as a String. Numeric JSON
 * values therefore arrive as their literal text, and any arithmetic needs parsing first.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class MyPerformanceDTO {

    /**
     * retCode : 0
     * retMessage : 交易成功
     * dateRange : 2019-01~2019-01
     * memberPerformance : {...}
     * myTeamDetailsList : [{...}]
     * myPerformanceMember : [{...}]
     */

    private int retCode;
    private String retMessage;
    /**
     * dateRange appears as a start~end pair in the sample; it is kept as one unsplit String.
     */
    private String dateRange;
    /**
     * Null if the response has no memberPerformance object.
     */
    private MemberPerformanceBean memberPerformance;
    /**
     * Team rows; null when the key is missing, empty when the server sends [].
     */
    private List<MyTeamDetailsListBean> myTeamDetailsList;
    /**
     * The key has a singular name but holds an array. The field must keep this exact name for Gson
     * to find it.
     */
    private List<MyPerformanceMemberBean> myPerformanceMember;

    /**
     * A primitive int, so a response without retCode reads as 0, the value the sample shows for
     * success.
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

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public MemberPerformanceBean getMemberPerformance() {
        return memberPerformance;
    }

    public void setMemberPerformance(MemberPerformanceBean memberPerformance) {
        this.memberPerformance = memberPerformance;
    }

    public List<MyTeamDetailsListBean> getMyTeamDetailsList() {
        return myTeamDetailsList;
    }

    public void setMyTeamDetailsList(List<MyTeamDetailsListBean> myTeamDetailsList) {
        this.myTeamDetailsList = myTeamDetailsList;
    }

    public List<MyPerformanceMemberBean> getMyPerformanceMember() {
        return myPerformanceMember;
    }

    public void setMyPerformanceMember(List<MyPerformanceMemberBean> myPerformanceMember) {
        this.myPerformanceMember = myPerformanceMember;
    }

    /**
     * Summary figures for one agent: name, activity and partner counts, transaction sum,
     * registration date, two phone fields and an agent number.
     */
    public static class MemberPerformanceBean {
        /**
         * agentName : 哈哈哈
         * activeCount : 2
         * transSum : 0
         * registerDate : 2017-06-13
         * totalPartner : 1
         * newPartner : 0
         * mobilephone : 13000000000
         * fullPhoneNo : 13000000000
         * agentNumber : 6010170000078
         */

        private String agentName;
        /**
         * Counts such as activeCount, totalPartner and newPartner are Strings. A JSON 2 is stored
         * as "2" and must be parsed before comparison or addition.
         */
        private String activeCount;
        private String transSum;
        private String registerDate;
        private String totalPartner;
        private String newPartner;
        /**
         * mobilephone and fullPhoneNo are separate keys, filled independently; nothing here
         * derives one from the other.
         */
        private String mobilephone;
        private String fullPhoneNo;
        /**
         * agentNumber is text, so long digit strings keep their exact form instead of being read
         * as a number.
         */
        private String agentNumber;

        public String getTotalPartner() {
            return totalPartner;
        }

        public void setTotalPartner(String totalPartner) {
            this.totalPartner = totalPartner;
        }

        public String getNewPartner() {
            return newPartner;
        }

        public void setNewPartner(String newPartner) {
            this.newPartner = newPartner;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getActiveCount() {
            return activeCount;
        }

        public void setActiveCount(String activeCount) {
            this.activeCount = activeCount;
        }

        public String getTransSum() {
            return transSum;
        }

        public void setTransSum(String transSum) {
            this.transSum = transSum;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getFullPhoneNo() {
            return fullPhoneNo;
        }

        public void setFullPhoneNo(String fullPhoneNo) {
            this.fullPhoneNo = fullPhoneNo;
        }

        public String getAgentNumber() {
            return agentNumber;
        }

        public void setAgentNumber(String agentNumber) {
            this.agentNumber = agentNumber;
        }
    }

    /**
     * One team member row. agentName and mobilephone are not in the sample and stay null when
     * omitted.
     */
    public static class MyTeamDetailsListBean {
        /**
         * activeCount : 26
         * transSum : 0
         * registerDate : 2017-06-14
         * newPartner : 1
         * agentNumber : 6010170000089
         * posType :
         */

        private String agentName;
        private String activeCount;
        private String transSum;
        private String registerDate;
        private String newPartner;
        private String mobilephone;
        private String agentNumber;
        /**
         * posType may arrive as an empty string, as in the sample, which differs from the null
         * left when the key is missing.
         */
        private String posType;

        public String getNewPartner() {
            return newPartner;
        }

        public void setNewPartner(String newPartner) {
            this.newPartner = newPartner;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getActiveCount() {
            return activeCount;
        }

        public void setActiveCount(String activeCount) {
            this.activeCount = activeCount;
        }

        public String getTransSum() {
            return transSum;
        }

        public void setTransSum(String transSum) {
            this.transSum = transSum;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getAgentNumber() {
            return agentNumber;
        }

        public void setAgentNumber(String agentNumber) {
            this.agentNumber = agentNumber;
        }

        public String getPosType() {
            return posType;
        }

        public void setPosType(String posType) {
            this.posType = posType;
        }
    }
    /**
     * Per-member transaction total with no sample. Gson ignores any key other than agentName,
     * transSum and agentNumber.
     */
    public static class MyPerformanceMemberBean {

        private String agentName;
        /**
         * transSum is text, so sort or add only after parsing; as strings, "10" orders before "9".
         */
        private String transSum;
        private String agentNumber;


        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }


        public String getTransSum() {
            return transSum;
        }

        public void setTransSum(String transSum) {
            this.transSum = transSum;
        }


        public String getAgentNumber() {
            return agentNumber;
        }

        public void setAgentNumber(String agentNumber) {
            this.agentNumber = agentNumber;
        }

    }
}
