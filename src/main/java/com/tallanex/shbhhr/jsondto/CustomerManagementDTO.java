/*
 * Customer list query built through setters alone. A filter that is never set stays null, which is
 * not the same value as the empty string the no-filter rule expects.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Customer list query; empty strings mean no filter.
 */
public class CustomerManagementDTO {
    private String agentNumber;
    private String type;
    private String mobile;
    private String applicationName;
    /**
     * The date is a plain string, and its format is not checked here.
     */
    private String createDate;

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
