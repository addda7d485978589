/*
 * Holds a terminal compliance response: retCode, retMessage, an accnum string and a list of
 * MercDTO rows. Each row carries a serial number, a standardStatus and a settlementname. All
 * members are plain properties with no logic.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class TerminalComplianceDTO {

    private int retCode;
    private String retMessage;
    private String accnum;
    /**
     * Stored and returned by reference, and null until set.
     */
    private List<MercDTO> merc;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public List<MercDTO> getMerc() {
        return merc;
    }

    public void setMerc(List<MercDTO> merc) {
        this.merc = merc;
    }

    public String getAccnum() {
        return accnum;
    }

    public void setAccnum(String accnum) {
        this.accnum = accnum;
    }

    /**
     * Static nested; a different MercDTO with other fields lives in TerminalComplianceDetailsDTO,
     * so the two are not interchangeable.
     */
    public static class MercDTO {

        /**
         * Kept as a string; no set of allowed values is enforced here.
         */
        private String standardStatus;
        private String settlementname;
        private String serialno;

        public String getSerialno() {
            return serialno;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

        public String getStandardStatus() {
            return standardStatus;
        }

        public void setStandardStatus(String standardStatus) {
            this.standardStatus = standardStatus;
        }

        public String getSettlementname() {
            return settlementname;
        }

        public void setSettlementname(String settlementname) {
            this.settlementname = settlementname;
        }
    }
}
