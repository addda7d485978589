/*
 * Holds a terminal record detail: strings for terminal type, counts, time, and a start and end
 * serial number, plus a list of searchPosList strings. It extends BaseDTO and adds no logic, so
 * any checks on the serial range or counts are left to its users.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class TerminalRecordDetailDTO extends BaseDTO {
    private String terminalType;
    private String factNum;
    private String operationnum;
    private String time;
    /**
     * Nothing here checks that startSN comes before endSN, or that either is set.
     */
    private String startSN;
    private String endSN;
    /**
     * Stored by reference and null until set.
     */
    private List<String> searchPosList;

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getFactNum() {
        return factNum;
    }

    public void setFactNum(String factNum) {
        this.factNum = factNum;
    }

    public String getOperationnum() {
        return operationnum;
    }

    public void setOperationnum(String operationnum) {
        this.operationnum = operationnum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartSN() {
        return startSN;
    }

    public void setStartSN(String startSN) {
        this.startSN = startSN;
    }

    public String getEndSN() {
        return endSN;
    }

    public void setEndSN(String endSN) {
        this.endSN = endSN;
    }

    public List<String> getSearchPosList() {
        return searchPosList;
    }

    public void setSearchPosList(List<String> searchPosList) {
        this.searchPosList = searchPosList;
    }
}
