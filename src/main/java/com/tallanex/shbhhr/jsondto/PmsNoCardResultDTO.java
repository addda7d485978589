package com.tallanex.shbhhr.jsondto;

/**
 * Answer to a payment request. Unlike BaseDTO, retCode is text here ("0" is success).
 */
public class PmsNoCardResultDTO {
    private String retCode;
    private String retMessage;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }
}
