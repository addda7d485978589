/*
 * Built through setters with a phone number, crpIdNo and the message code to confirm; any unset
 * field stays null, and nothing here checks the code's format.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Checks the SMS code of a forgotten-password request.
 */
public class RetrievePasswordValidationConfirmRequestDTO {
    private String mobilePhone;
    private String crpIdNo;
    private String messageAuthenticationCode;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setCrpIdNo(String crpIdNo) {
        this.crpIdNo = crpIdNo;
    }

    public void setMessageAuthenticationCode(String messageAuthenticationCode) {
        this.messageAuthenticationCode = messageAuthenticationCode;
    }
}
