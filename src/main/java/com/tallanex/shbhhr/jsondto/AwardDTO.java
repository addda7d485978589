/*
 * Holds six purchase and POS-activation counts, split into the agent's own figures and team-wide
 * figures, on top of BaseDTO's members. Every count is a String, so callers parse it before adding
 * or comparing. A count that was never set stays null rather than 0.
 */
package com.tallanex.shbhhr.jsondto;

public class AwardDTO extends BaseDTO {

    private String purchasingNumber;
    private String teamPurchasingNumber;
    /**
     * activePosNum and notActivePosNum are two separate values, and nothing here checks that they
     * add up to any total. The team pair below works the same way.
     */
    private String activePosNum;
    private String notActivePosNum;
    private String teamActivePosNum;
    private String teamNotActivePosNum;

    public String getPurchasingNumber() {
        return purchasingNumber;
    }

    public void setPurchasingNumber(String purchasingNumber) {
        this.purchasingNumber = purchasingNumber;
    }

    public String getActivePosNum() {
        return activePosNum;
    }

    public void setActivePosNum(String activePosNum) {
        this.activePosNum = activePosNum;
    }

    public String getNotActivePosNum() {
        return notActivePosNum;
    }

    public void setNotActivePosNum(String notActivePosNum) {
        this.notActivePosNum = notActivePosNum;
    }

    public String getTeamPurchasingNumber() {
        return teamPurchasingNumber;
    }

    public void setTeamPurchasingNumber(String teamPurchasingNumber) {
        this.teamPurchasingNumber = teamPurchasingNumber;
    }

    public String getTeamActivePosNum() {
        return teamActivePosNum;
    }

    public void setTeamActivePosNum(String teamActivePosNum) {
        this.teamActivePosNum = teamActivePosNum;
    }

    public String getTeamNotActivePosNum() {
        return teamNotActivePosNum;
    }

    public void setTeamNotActivePosNum(String teamNotActivePosNum) {
        this.teamNotActivePosNum = teamNotActivePosNum;
    }
}
