package com.tallanex.shbhhr.jsondto;

/**
 * One bank of the bank list.
 */
public class Bank {
    private String bankname;
    private String bankid;

    public String getBankname() {
        return bankname;
    }

    public String getBankid() {
        return bankid;
    }
}
