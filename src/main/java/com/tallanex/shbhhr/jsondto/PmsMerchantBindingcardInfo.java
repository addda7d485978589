package com.tallanex.shbhhr.jsondto;

/**
 * The bound settlement card; clrMerc is the card number.
 */
public class PmsMerchantBindingcardInfo extends BaseDTO {
    private String clrMerc;
    private String bankname;
    private String name;

    public String getClrMerc() {
        return clrMerc;
    }

    public String getBankname() {
        return bankname;
    }

    public String getName() {
        return name;
    }
}
