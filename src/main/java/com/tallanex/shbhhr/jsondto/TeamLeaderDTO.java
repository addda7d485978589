/*
 * Holds a team-leader response with a numeric retCode, a retMessage, and strings for the money and
 * period values, each with a plain getter and setter. Amounts stay as text, so formatting or
 * arithmetic is left to whoever reads them.
 */
package com.tallanex.shbhhr.jsondto;

public class TeamLeaderDTO {

    private String depmoney;
    private String nomoney;
    private String perioddate;
    /**
     * A primitive int, so if it is never set it reads 0 rather than null.
     */
    private int retCode;
    private String retMessage;
    private String totalmoney;
    private String drawmoney;

    public String getDepmoney() {
        return depmoney;
    }

    public void setDepmoney(String depmoney) {
        this.depmoney = depmoney;
    }

    public String getNomoney() {
        return nomoney;
    }

    public void setNomoney(String nomoney) {
        this.nomoney = nomoney;
    }

    public String getPerioddate() {
        return perioddate;
    }

    public void setPerioddate(String perioddate) {
        this.perioddate = perioddate;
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

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getDrawmoney() {
        return drawmoney;
    }

    public void setDrawmoney(String drawmoney) {
        this.drawmoney = drawmoney;
    }
}
