/*
 * Wraps a response that holds summary totals and two lists of AgentProfit records, on top of
 * BaseDTO's members. The lists sit under agentProfit and agentEarnings. The totals, the counts and
 * picUrl are all Strings, kept as the text received.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class AgentProfitDTO extends BaseDTO {
    private String count;
    private String autonym;
    /**
     * agentProfit and agentEarnings share the AgentProfit element type. Each is null until set,
     * and a null list and an empty list are different states that callers must handle.
     */
    private List<AgentProfit> agentProfit;
    private List<AgentProfit> agentEarnings;
    /**
     * Running totals kept as text. Like the per-record amounts, they need parsing, and null means
     * the value was never set.
     */
    private String accumulativeEarnings;
    private String accumulativeBusiness;
    private String countActivator;
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCountActivator() {
        return countActivator;
    }

    public void setCountActivator(String countActivator) {
        this.countActivator = countActivator;
    }

    public String getAccumulativeBusiness() {
        return accumulativeBusiness;
    }

    public void setAccumulativeBusiness(String accumulativeBusiness) {
        this.accumulativeBusiness = accumulativeBusiness;
    }

    public String getAccumulativeEarnings() {
        return accumulativeEarnings;
    }

    public void setAccumulativeEarnings(String accumulativeEarnings) {
        this.accumulativeEarnings = accumulativeEarnings;
    }

    public List<AgentProfit> getAgentEarnings() {
        return agentEarnings;
    }

    public void setAgentEarnings(List<AgentProfit> agentEarnings) {
        this.agentEarnings = agentEarnings;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAutonym() {
        return autonym;
    }

    public void setAutonym(String autonym) {
        this.autonym = autonym;
    }

    public List<AgentProfit> getAgentProfit() {
        return agentProfit;
    }

    public void setAgentProfit(List<AgentProfit> agentProfit) {
        this.agentProfit = agentProfit;
    }
}
