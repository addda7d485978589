/*
 * Carries an agent number and a mobile phone number as the two String fields of a bank-card list
 * request; both start as null and are not checked.
 */
package com.tallanex.shbhhr.jsondto;

public class BindingBankCardListRequestDTO {

    /**
     * agentNumber :
     * mobilePhone :
     */

    private String agentNumber;
    private String mobilePhone;

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
