/*
 * Holds the account name, clrMerc and bank name for an offline payment, all as read-only text.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Account to pay an offline order to.
 */
public class PaymentDTO extends BaseDTO {
    private String settlementname;
    private String clrMerc;
    private String bankName;

    public String getSettlementname() {
        return settlementname;
    }

    public String getClrMerc() {
        return clrMerc;
    }

    public String getBankName() {
        return bankName;
    }
}
