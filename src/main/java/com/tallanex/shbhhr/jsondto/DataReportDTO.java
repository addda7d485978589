/*
 * Report query filled only through setters. Its three string fields get no defaults or checks, so
 * any left unset stay null.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Data report query.
 */
public class DataReportDTO {
    private String agentNumber;
    private String type;
    private String applicationName;

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }
}
