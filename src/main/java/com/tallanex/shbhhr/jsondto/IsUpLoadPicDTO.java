package com.tallanex.shbhhr.jsondto;

/**
 * Whether the identity pictures are uploaded; isIdent "0" means not yet, isMessage is the hint.
 */
public class IsUpLoadPicDTO extends BaseDTO {
    private String isIdent;
    private String isMessage;

    public String getIsIdent() {
        return isIdent;
    }

    public String getIsMessage() {
        return isMessage;
    }
}
