/*
 * Holds one agent's profit or earnings record as text fields, plus a list of per-item breakdowns,
 * for binding to a JSON response. Every value is a String, amounts and counts included, so figures
 * such as "0.00" keep their exact text and callers must parse them before doing arithmetic. It
 * inherits BaseDTO's members and is the element type of both lists in AgentProfitDTO. The
 * breakdown type is declared as an inner class, so each breakdown instance is tied to an enclosing
 * AgentProfit.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class AgentProfit extends BaseDTO {
    /**
     * Amount fields such as business, earnings, fixedAmount, transProfit and transAmount stay as
     * Strings. A value that was never set is null rather than zero, so parsing code must check for
     * null first.
     */
    private String business;
    private String earnings;
    private String transDate;
    private String fixedAmount;
    private String transProfit;
    private String agentType;
    private String transAmount;
    private String name;
    private String createTime;
    private String agentNo;
    private String alreadyRealName;
    private String noRealName;
    private String transMonth;
    private String activator;
    private String partnerSize;
    private String newPartner;
    /**
     * Breakdown rows for this record, null until set. The getter returns the stored list itself,
     * so changes made through it show up in this object.
     */
    private List<AgentEarningsSonDTO> agentEarningSon;
    private String phone;

    public List<AgentEarningsSonDTO> getAgentEarningSon() {
        return agentEarningSon;
    }

    public void setAgentEarningSon(List<AgentEarningsSonDTO> agentEarningSon) {
        this.agentEarningSon = agentEarningSon;
    }

    public String getNewPartner() {
        return newPartner;
    }

    public void setNewPartner(String newPartner) {
        this.newPartner = newPartner;
    }

    public String getActivator() {
        return activator;
    }

    public void setActivator(String activator) {
        this.activator = activator;
    }

    public String getPartnerSize() {
        return partnerSize;
    }

    public void setPartnerSize(String partnerSize) {
        this.partnerSize = partnerSize;
    }

    public String getAlreadyRealName() {
        return alreadyRealName;
    }

    public void setAlreadyRealName(String alreadyRealName) {
        this.alreadyRealName = alreadyRealName;
    }

    public String getNoRealName() {
        return noRealName;
    }

    public void setNoRealName(String noRealName) {
        this.noRealName = noRealName;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTransMonth() {
        return transMonth;
    }

    public void setTransMonth(String transMonth) {
        this.transMonth = transMonth;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getFixedAmount() {
        return fixedAmount;
    }

    public void setFixedAmount(String fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public String getTransProfit() {
        return transProfit;
    }

    public void setTransProfit(String transProfit) {
        this.transProfit = transProfit;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Non-static inner class, so building one outside AgentProfit needs an enclosing instance, as
     * in record.new AgentEarningsSonDTO(), and each instance keeps a reference to that
     * AgentProfit. Its three String fields share names with the outer record's business, earnings
     * and name fields, but they are separate values.
     */
    public class AgentEarningsSonDTO {
        /**
         * business : 0.00
         * earnings : 0.00
         * name :
         */

        private String business;
        private String earnings;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getEarnings() {
            return earnings;
        }

        public void setEarnings(String earnings) {
            this.earnings = earnings;
        }
    }
}
