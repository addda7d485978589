package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * Menu of POS types to filter a list by.
 */
public class OtherMenuDTO extends BaseDTO {
    private List<PosListBean> posList;

    public List<PosListBean> getPosList() {
        return posList;
    }

    /**
     * key is the request type, value the name shown.
     */
    public static class PosListBean {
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
