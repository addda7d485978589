/*
 * Holds an ordered list of key and value text pairs; duplicate keys are neither merged nor
 * rejected here.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class MerchantInfoDetailDTO extends BaseDTO {
    private List<MercInfoListBean> mercInfoList;

    public List<MercInfoListBean> getMercInfoList() {
        return mercInfoList;
    }

    public static class MercInfoListBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
