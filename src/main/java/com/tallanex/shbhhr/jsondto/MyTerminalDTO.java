/*
 * Holds a decoded terminal-list response: result code and message, two activation counts, a
 * caption string and a list of terminal rows. Gson fills the private fields by reflection from
 * keys of the same names. Every value other than retCode is kept as a String exactly as sent.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class MyTerminalDTO {


    /**
     * retCode : 0
     * retMessage : 交易成功
     * activationAccount : 18
     * merc : [{"serialno":"813877538","posmold":"银神","transamt":"4.96","startbusinessdate":"2017-06-01","standardStatus":"27","cutTime":"2017\n晚12:41:39","usepersion":"测\n试"},{"serialno":"3015080003","posmold":"M2","transamt":"5.62","startbusinessdate":"2017-06-01","standardStatus":"6","cutTime":"2017\n晚12:41:27","usepersion":"te\nst"}]
     * showTime : 最近刷卡时间
     */

    private int retCode;
    private String retMessage;
    /**
     * activationAccount is a count sent as text, 18 in the sample. allyActivationAccount below is
     * absent from the sample and stays null when omitted.
     */
    private String activationAccount;
    private String allyActivationAccount;
    /**
     * showTime is a caption supplied by the server in the response rather than taken from app
     * resources.
     */
    private String showTime;
    /**
     * Null when the merc key is absent; each element is one terminal.
     */
    private List<MercBean> merc;

    public String getAllyActivationAccount() {
        return allyActivationAccount;
    }

    public void setAllyActivationAccount(String allyActivationAccount) {
        this.allyActivationAccount = allyActivationAccount;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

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

    public String getActivationAccount() {
        return activationAccount;
    }

    public void setActivationAccount(String activationAccount) {
        this.activationAccount = activationAccount;
    }

    public List<MercBean> getMerc() {
        return merc;
    }

    public void setMerc(List<MercBean> merc) {
        this.merc = merc;
    }

    /**
     * One terminal row. Its lower-case keys such as serialno and posmold must match the JSON
     * exactly.
     */
    public static class MercBean {
        /**
         * serialno : 813877538
         * posmold : 银神
         * transamt : 4.96
         * startbusinessdate : 2017-06-01
         * standardStatus : 27
         * cutTime : 2017
         晚12:41:39
         * usepersion : 测
         试
         */

        private String serialno;
        private String posmold;
        private String transamt;
        private String startbusinessdate;
        /**
         * standardStatus is a String even though the sample sends digits, for example "27".
         */
        private String standardStatus;
        /**
         * cutTime and usepersion can contain embedded newline characters, as in the sample. They
         * are stored unchanged, so the line break survives into whatever displays them.
         */
        private String cutTime;
        private String usepersion;

        public String getStartbusinessdate() {
            return startbusinessdate;
        }

        public void setStartbusinessdate(String startbusinessdate) {
            this.startbusinessdate = startbusinessdate;
        }

        public String getStandardStatus() {
            return standardStatus;
        }

        public void setStandardStatus(String standardStatus) {
            this.standardStatus = standardStatus;
        }

        public String getTransamt() {
            return transamt;
        }

        public void setTransamt(String transamt) {
            this.transamt = transamt;
        }

        public String getUsepersion() {
            return usepersion;
        }

        public void setUsepersion(String usepersion) {
            this.usepersion = usepersion;
        }

        public String getCutTime() {
            return cutTime;
        }

        public void setCutTime(String cutTime) {
            this.cutTime = cutTime;
        }

        public String getSerialno() {
            return serialno;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

        public String getPosmold() {
            return posmold;
        }

        public void setPosmold(String posmold) {
            this.posmold = posmold;
        }
    }
}
