/*
 * Wraps a list of notice records together with a status code and message. The outer class has a
 * getter and setter for each field; each notice is an inner PmsAppNotice whose fields all have
 * getters, but only agentPhone has a setter.
 */
package com.tallanex.shbhhr.jsondto;

import java.math.BigDecimal;
import java.util.List;

public class HotActivityDTO {

    /**
     * Integer rather than int, so an unset code is null, not 0; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer retCode;

    private String retMessage;

    private List<PmsAppNotice> listnotice;

    public Integer getRetCode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public List<PmsAppNotice> getListnotice() {
        return listnotice;
    }

    public void setListnotice(List<PmsAppNotice> listnotice) {
        this.listnotice = listnotice;
    }

    /**
     * Not static, so creating one needs an enclosing HotActivityDTO, as in outer.new
     * PmsAppNotice(); since only agentPhone has a setter, the other fields stay null unless filled
     * by reflection.
     */
    public class PmsAppNotice {


        private String id;

        /**
         * noticeType, groupId, status and close are BigDecimal; compare them with compareTo, since
         * equals treats 1 and 1.0 as different.
         */
        private BigDecimal noticeType;

        private String agentPhone;

        private String readStatus;

        private String content;

        private String picUrl;

        private BigDecimal groupId;

        private BigDecimal status;

        private BigDecimal close;

        private String targetUrl;

        private String createTime;

        private String extends1;

        private String extends2;

        private String province;

        private String city;

        public String getAgentPhone() {
            return agentPhone;
        }

        public void setAgentPhone(String agentPhone) {
            this.agentPhone = agentPhone;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public String getId() {
            return id;
        }

        public BigDecimal getNoticeType() {
            return noticeType;
        }

        public String getContent() {
            return content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public BigDecimal getGroupId() {
            return groupId;
        }

        public BigDecimal getStatus() {
            return status;
        }

        public BigDecimal getClose() {
            return close;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExtends1() {
            return extends1;
        }

        public String getExtends2() {
            return extends2;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
