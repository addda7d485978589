/*
 * Holds a decoded response listing machines awaiting activation: result code and message, a scope
 * value, an activation count and a list of machine rows. Gson maps the capitalised
 * MachineActiveDetailList and SN fields to keys of exactly those names. Every value other than
 * retCode is kept as a String.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class NoActivationDTO {


    /**
     * retCode : 0
     * retMessage : 交易成功
     * currentScope : 1
     * activeNums : 6
     * MachineActiveDetailList : [{"SN":"0001","awardDeadLine":"2017年08月15日","warehousingTime":"2017-06-14"},{"SN":"确保对所购","awardDeadLine":"2017年12月01日","warehousingTime":"2017-06-14"},{"SN":"2222","awardDeadLine":"2017年08月18日","warehousingTime":"2017-06-09"}]
     */

    private int retCode;
    private String retMessage;
    /**
     * currentScope is a code kept as text, "1" in the sample; its values are set by the server.
     */
    private String currentScope;
    private String activeNums;
    /**
     * Null when the key is absent. The upper-case first letter must stay so the field matches the
     * key.
     */
    private List<MachineActiveDetailListBean> MachineActiveDetailList;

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

    public String getCurrentScope() {
        return currentScope;
    }

    public void setCurrentScope(String currentScope) {
        this.currentScope = currentScope;
    }

    public String getActiveNums() {
        return activeNums;
    }

    public void setActiveNums(String activeNums) {
        this.activeNums = activeNums;
    }

    public List<MachineActiveDetailListBean> getMachineActiveDetailList() {
        return MachineActiveDetailList;
    }

    public void setMachineActiveDetailList(List<MachineActiveDetailListBean> MachineActiveDetailList) {
        this.MachineActiveDetailList = MachineActiveDetailList;
    }

    /**
     * One machine row. usePerson is absent from the sample and stays null unless the server sends
     * it.
     */
    public static class MachineActiveDetailListBean {
        /**
         * SN : 0001
         * awardDeadLine : 2017年08月15日
         * warehousingTime : 2017-06-14
         */

        private String SN;
        private String usePerson;
        /**
         * The two dates use different formats in the sample: one uses Chinese year, month and day
         * characters, the other yyyy-MM-dd. Both are stored unparsed, so comparing them needs
         * separate parsing.
         */
        private String awardDeadLine;
        private String warehousingTime;

        public String getUsePerson() {
            return usePerson;
        }

        public void setUsePerson(String usePerson) {
            this.usePerson = usePerson;
        }

        /**
         * SN is free text; the sample even holds non-digit characters, so it must not be treated
         * as a number.
         */
        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }


        public String getWarehousingTime() {
            return warehousingTime;
        }

        public void setWarehousingTime(String warehousingTime) {
            this.warehousingTime = warehousingTime;
        }

        public String getAwardDeadLine() {
            return awardDeadLine;
        }

        public void setAwardDeadLine(String awardDeadLine) {
            this.awardDeadLine = awardDeadLine;
        }
    }
}
