/*
 * Holds a result made of a status code and message, two summary values kept as text, and a list of
 * per-machine detail rows. Fields are reached only through getters and setters that store and
 * return values unchanged, and the detail rows are a static nested type holding merchant, date,
 * serial and amount text.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class EPOSActivationDTO {

    /**
     * A primitive int, so an unset code reads 0.
     */
    private  int retCode ;
    private  String retMessage ;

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

    private String currentScope ;
    private String activeNums ;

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

    /**
     * The field name starts with a capital M while its accessors use the usual
     * getMachineActiveDetailList form; a binder that matches by field name expects the capitalised
     * key, one that matches by accessor expects the lower-case key.
     */
    private List<MachineActiveDetailListBean> MachineActiveDetailList;

    public List<MachineActiveDetailListBean> getMachineActiveDetailList() {
        return MachineActiveDetailList;
    }

    public void setMachineActiveDetailList(List<MachineActiveDetailListBean> MachineActiveDetailList) {
        this.MachineActiveDetailList = MachineActiveDetailList;
    }

    public static class MachineActiveDetailListBean {

        /**
         * "merchantName": "ww",
         * "registeDate": "2017-07-05",
         * "SN": "02000000",
         * "transAmount":"20.00"
         * "activeDate": "2017-07-03"
         */

        // 商户名称。
        private String merchantName;
        /**
         * Dates are plain strings, so their format is whatever the sender supplied; sorting them
         * as text works only if every value uses the same zero-padded pattern.
         */
        private String registeDate;
        private String usePerson;

        /**
         * A separate amount from transAmount; setting one never changes the other, and neither is
         * parsed.
         */
        private String transAmount90 ;

        public String getTransAmount90() {
            return transAmount90;
        }

        public void setTransAmount90(String transAmount90) {
            this.transAmount90 = transAmount90;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getRegisteDate() {
            return registeDate;
        }

        public void setRegisteDate(String registeDate) {
            this.registeDate = registeDate;
        }

        public String getUsePerson() {
            return usePerson;
        }

        public void setUsePerson(String usePerson) {
            this.usePerson = usePerson;
        }

        /**
         * The accessors keep the upper-case spelling, giving getSN and setSN.
         */
        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }

        // sn 号返回。
        private String SN ;
        // 交易金额。
        private String transAmount ;


        private String activeDate;

        public String getActiveDate() {
            return activeDate;
        }

        public void setActiveDate(String activeDate) {
            this.activeDate = activeDate;
        }
    }
}
