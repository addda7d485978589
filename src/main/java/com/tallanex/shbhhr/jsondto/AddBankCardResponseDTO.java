package com.tallanex.shbhhr.jsondto;

/**
 * Answer to adding a bank card. retCode is an Integer here (the caller calls intValue()).
 */
public class AddBankCardResponseDTO {
    private Integer retCode;
    private String retMessage;

    public Integer getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }
}
