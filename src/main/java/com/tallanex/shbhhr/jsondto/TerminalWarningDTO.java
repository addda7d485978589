/*
 * Holds a terminal warning response: retCode, retMessage, a totalQuantity string and a list of
 * GeneralModelListBean rows. Each row describes one terminal by serial number, posType and
 * merchant id, with a transaction amount, an activation standard and cut-off time fields, all as
 * strings. No member holds logic, so values are read and written exactly as given.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * 机具预警数据对象
 */
public class TerminalWarningDTO {

    /**
     * An int, so it reads 0 when never set.
     */
    private int retCode;
    private String retMessage;
    /**
     * Kept as text and not derived from the list, so it can differ from generalModelList.size().
     */
    private String totalQuantity;
    private List<GeneralModelListBean> generalModelList;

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

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public List<GeneralModelListBean> getGeneralModelList() {
        return generalModelList;
    }

    public void setGeneralModelList(List<GeneralModelListBean> generalModelList) {
        this.generalModelList = generalModelList;
    }

    /**
     * Static nested, so rows can be made without an outer instance.
     */
    public static class GeneralModelListBean {

        private String activeStandard;
        private String mercId;
        /**
         * The amount is kept as a string, so sums or comparisons need parsing first.
         */
        private String transamt;
        /**
         * The three cut-off fields are separate strings and none is computed from another here, so
         * cutOffTimeLeft is not updated when cutOffTime changes.
         */
        private String cutOffTime;
        private String cutOffTimeLeft;
        private String cutOffTimeLeftHead;
        private String posType;
        private String serialno;

        public String getCutOffTimeLeftHead() {
            return cutOffTimeLeftHead;
        }

        public void setCutOffTimeLeftHead(String cutOffTimeLeftHead) {
            this.cutOffTimeLeftHead = cutOffTimeLeftHead;
        }

        public String getPosType() {
            return posType;
        }

        public void setPosType(String posType) {
            this.posType = posType;
        }

        public String getSerialno() {
            return serialno;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

        public String getActiveStandard() {
            return activeStandard;
        }

        public void setActiveStandard(String activeStandard) {
            this.activeStandard = activeStandard;
        }

        public String getMercId() {
            return mercId;
        }

        public void setMercId(String mercId) {
            this.mercId = mercId;
        }

        public String getTransamt() {
            return transamt;
        }

        public void setTransamt(String transamt) {
            this.transamt = transamt;
        }

        public String getCutOffTime() {
            return cutOffTime;
        }

        public void setCutOffTime(String cutOffTime) {
            this.cutOffTime = cutOffTime;
        }

        public String getCutOffTimeLeft() {
            return cutOffTimeLeft;
        }

        public void setCutOffTimeLeft(String cutOffTimeLeft) {
            this.cutOffTimeLeft = cutOffTimeLeft;
        }
    }
}
