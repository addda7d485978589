/*
 * Built through setters only from a phone number, password, mccCd, message code and referee agent
 * number; unset fields stay null, and nothing here checks format or length.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Register request.
 */
public class MerchantRegisterRequestDTO {
    private String mobilePhone;
    /**
     * Held in plain text as passed in.
     */
    private String password;
    private String mccCd;
    private String messageAuthenticationCode;
    private String refereeAgentNo;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMccCd(String mccCd) {
        this.mccCd = mccCd;
    }

    public void setMessageAuthenticationCode(String messageAuthenticationCode) {
        this.messageAuthenticationCode = messageAuthenticationCode;
    }

    public void setRefereeAgentNo(String refereeAgentNo) {
        this.refereeAgentNo = refereeAgentNo;
    }
}
