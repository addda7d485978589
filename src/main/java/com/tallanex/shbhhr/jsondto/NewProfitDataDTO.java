/*
 * Holds a decoded profit response split into two terminal groups, each with a total and a list of
 * earnings rows, plus an overall sum. Gson reads the keys mPosSum, bPosSum, mPosList and bPosList
 * through fields with exactly those names.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class NewProfitDataDTO {


    /**
     * Integer rather than int, so a missing retCode leaves null, and unboxing it into an int then
     * throws NullPointerException.
     */
    private Integer retCode;
    private String retMessage;
    private String sum;
    private String mPosSum;
    private String bPosSum;
    private List<AgentEarningsDTO> mPosList;
    private List<AgentEarningsDTO> bPosList;

    public Integer getRetCode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public List<AgentEarningsDTO> getmPosList() {
        return mPosList;
    }

    public void setmPosList(List<AgentEarningsDTO> mPosList) {
        this.mPosList = mPosList;
    }

    public List<AgentEarningsDTO> getbPosList() {
        return bPosList;
    }

    public void setbPosList(List<AgentEarningsDTO> bPosList) {
        this.bPosList = bPosList;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getmPosSum() {
        return mPosSum;
    }

    public void setmPosSum(String mPosSum) {
        this.mPosSum = mPosSum;
    }

    public String getbPosSum() {
        return bPosSum;
    }

    public void setbPosSum(String bPosSum) {
        this.bPosSum = bPosSum;
    }

    /**
     * One earnings row with package-private fields; Gson reads them by name regardless of access.
     * All three values are text.
     */
    public class AgentEarningsDTO {
        String business;
        /**
         * earnings stays a String, so a value such as 12.50 keeps its trailing zero.
         */
        String earnings;
        String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEarnings() {
            return earnings;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public void setEarnings(String earnings) {
            this.earnings = earnings;
        }
    }
}
