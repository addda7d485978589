package com.tallanex.shbhhr.jsondto;

/**
 * One ordered item of a settle request (see SettleRequestDTO.materiel); amount is
 * singleNum times the unit price.
 */
public class MaterialDTO {
    private String id;
    private String amount;
    private String singleNum;
    private String size;

    public void setId(String id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSingleNum(String singleNum) {
        this.singleNum = singleNum;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
