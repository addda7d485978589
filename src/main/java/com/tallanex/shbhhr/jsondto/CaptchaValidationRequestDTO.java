package com.tallanex.shbhhr.jsondto;

/**
 * Asks for an SMS code; mark tells what for (0 register, 1 forgotten password).
 */
public class CaptchaValidationRequestDTO {
    private String mobilePhone;
    private int mark;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
