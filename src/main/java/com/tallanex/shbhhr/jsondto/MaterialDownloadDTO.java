/*
 * Holds a head URL and a list of image entries, each with two URL strings; nothing here checks the
 * form of any URL.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class MaterialDownloadDTO extends BaseDTO {
    private String headurl;
    /**
     * Null until filled, and getImage hands out this same list rather than a copy.
     */
    private List<ImageBean> image;

    public String getHeadurl() {
        return headurl;
    }

    public List<ImageBean> getImage() {
        return image;
    }

    /**
     * url1 is the full picture, url2 its thumbnail.
     */
    public static class ImageBean {
        private String url1;
        private String url2;

        public String getUrl1() {
            return url1;
        }

        public String getUrl2() {
            return url2;
        }
    }
}
