/*
 * Password change request filled through setters only. Any setter left uncalled leaves its field
 * null, and no value is checked or encoded here.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Sets a new password.
 */
public class ChangePasswordRequestDTO {
    private String newPassword;
    private String crpIdNo;
    private String mobilePhone;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setCrpIdNo(String crpIdNo) {
        this.crpIdNo = crpIdNo;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
