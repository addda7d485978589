/*
 * Wraps a single list of value and description pairs under pmsDictionaryList; the list is null
 * when never filled, so iterate only after a null check.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class HomeWarningDTO extends BaseDTO {
    private List<PmsDictionaryListBean> pmsDictionaryList;

    public List<PmsDictionaryListBean> getPmsDictionaryList() {
        return pmsDictionaryList;
    }

    public static class PmsDictionaryListBean {
        private String value;
        private String description;

        public String getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }
    }
}
