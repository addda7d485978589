/*
 * Holds two lists, posList and serviceList, that share one row type with value, levelmark and
 * description text.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class MerChantConfigRateDTO extends BaseDTO {
    private List<ServiceListBean> posList;
    private List<ServiceListBean> serviceList;

    public List<ServiceListBean> getPosList() {
        return posList;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    /**
     * Row type used by both lists, so a change to its fields changes how both lists are read.
     */
    public static class ServiceListBean {
        private String value;
        private String levelmark;
        private String description;

        public String getValue() {
            return value;
        }

        public String getLevelmark() {
            return levelmark;
        }

        public String getDescription() {
            return description;
        }
    }
}
