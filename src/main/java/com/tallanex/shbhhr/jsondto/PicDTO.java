package com.tallanex.shbhhr.jsondto;

/**
 * One picture (or page, when picUrl ends in .html) of a business school item.
 */
public class PicDTO {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
