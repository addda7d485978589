/*
 * Built through setters to request payment of an order, carrying merchant and agent ids, order
 * number, type, dealgrade, clearType, amount and typeNo.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Payment request for an order (quick pay or scan pay).
 */
public class PmsNoCardTransInfoDTO {
    private String mercId;
    private String agentNo;
    private String orderNum;
    /**
     * An int, unlike the other fields, so it is 0 rather than null when setType is never called.
     */
    private int type;
    private String dealgrade;
    private String clearType;
    /**
     * Text, so the caller formats the amount, and nothing here checks that it is numeric or
     * positive.
     */
    private String payAmount;
    private String typeNo;

    public void setMercId(String mercId) {
        this.mercId = mercId;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDealgrade(String dealgrade) {
        this.dealgrade = dealgrade;
    }

    public void setClearType(String clearType) {
        this.clearType = clearType;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setTypeNo(String typeNo) {
        this.typeNo = typeNo;
    }
}
