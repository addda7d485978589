/*
 * Holds a terminal compliance detail response with retCode, retMessage and two lists, one of
 * StandardlistDTO rows and one of MercDTO rows. The two nested row types share amountSum,
 * standardAmount, state and endtime. StandardlistDTO adds activedate, slevel and several name and
 * description strings. Only the list field carries a Gson annotation; every other member is a
 * plain property, so all values keep the text they arrive with.
 */
package com.tallanex.shbhhr.jsondto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TerminalComplianceDetailsDTO {

    private int retCode;
    private String retMessage;
    /**
     * By default Gson matches JSON keys to field names case-sensitively, so this annotation lets a
     * key spelled Standardlist fill the lowercase field, and the same spelling is used when
     * serialising. Removing it, or renaming the key, would leave the list null.
     */
    @SerializedName("Standardlist")
    private List<StandardlistDTO> standardlist;
    /**
     * Unannotated, so by default it binds only to a key named exactly merc.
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

    /**
     * Returns the stored list itself, not a copy; it is null when the response had no such key.
     */
    public List<StandardlistDTO> getStandardlist() {
        return standardlist;
    }

    public void setStandardlist(List<StandardlistDTO> standardlist) {
        this.standardlist = standardlist;
    }

    /**
     * Static nested and separate from TerminalComplianceDTO.MercDTO, which has different fields.
     */
    public static class MercDTO {
        private String amountSum;
        private String standardAmount;
        private String state;
        /**
         * Start and end times are kept as strings, so comparing or formatting them needs parsing
         * by the caller.
         */
        private String starttime;
        private String endtime;
        /**
         * Named standardlevel here, while the matching StandardlistDTO field is slevel, so each
         * binds only to its own key.
         */
        private String standardlevel;

        public String getStandardlevel() {
            return standardlevel;
        }

        public void setStandardlevel(String standardlevel) {
            this.standardlevel = standardlevel;
        }

        public String getAmountSum() {
            return amountSum;
        }

        public void setAmountSum(String amountSum) {
            this.amountSum = amountSum;
        }

        public String getStandardAmount() {
            return standardAmount;
        }

        public void setStandardAmount(String standardAmount) {
            this.standardAmount = standardAmount;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }


    }

    /**
     * Rows bound from the Standardlist key. Fields with the name suffix sit beside same-stem value
     * fields, such as amountSum and amountSumname, and each is stored on its own.
     */
    public static class StandardlistDTO {

        private String endtime;
        private String state;
        private String activedate;
        private String slevel;
        private String amountSum;
        private String descriptionname;
        /**
         * Both description strings are stored as given, with no relation checked between them.
         */
        private String descriptionstr;
        private String amountSumname;
        private String statename;
        private String endtimename;
        private String standardAmount;

        public String getDescriptionstr() {
            return descriptionstr;
        }

        public void setDescriptionstr(String descriptionstr) {
            this.descriptionstr = descriptionstr;
        }

        public String getAmountSum() {
            return amountSum;
        }

        public void setAmountSum(String amountSum) {
            this.amountSum = amountSum;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }


        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }


        public String getSlevel() {
            return slevel;
        }

        public void setSlevel(String slevel) {
            this.slevel = slevel;
        }

        public String getActivedate() {
            return activedate;
        }

        public void setActivedate(String activedate) {
            this.activedate = activedate;
        }

        public String getStandardAmount() {
            return standardAmount;
        }

        public void setStandardAmount(String standardAmount) {
            this.standardAmount = standardAmount;
        }

        public String getDescriptionname() {
            return descriptionname;
        }

        public void setDescriptionname(String descriptionname) {
            this.descriptionname = descriptionname;
        }

        public String getAmountSumname() {
            return amountSumname;
        }

        public void setAmountSumname(String amountSumname) {
            this.amountSumname = amountSumname;
        }

        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public String getEndtimename() {
            return endtimename;
        }

        public void setEndtimename(String endtimename) {
            this.endtimename = endtimename;
        }
    }
}
