package com.tallanex.shbhhr.jsondto;

import java.io.Serializable;

/**
 * Fields every server answer shares. retCode 0 means success; retMessage is the text to show
 * otherwise. Serializable, so a subclass can travel in an Intent or Bundle.
 */
public class BaseDTO implements Serializable {
    private int retCode;
    private String retMessage;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }
}
