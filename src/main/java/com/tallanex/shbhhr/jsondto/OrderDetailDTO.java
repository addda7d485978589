package com.tallanex.shbhhr.jsondto;

/**
 * One product line of an order; extends1 is the waybill number, extends2 the carrier.
 */
public class OrderDetailDTO {
    private String productName;
    private String productPic;
    private String unit;
    private String agentNo;
    private String extends1;
    private String extends2;

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getUnit() {
        return unit;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public String getExtends1() {
        return extends1;
    }

    public String getExtends2() {
        return extends2;
    }
}
