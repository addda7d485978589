package com.tallanex.shbhhr.jsondto;

/**
 * Front side of an ID card read by OCR.
 */
public class AliCloudFrontResultDTO {
    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
