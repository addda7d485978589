/*
 * Maps a coupon-detail response: a result code, a message, an outer effectiveDate and one
 * ticketinfo object. The ticketinfo object describes a single ticket with its balance, status,
 * order number, dates and POS serial. The ticket is a single object, not a list, and lives in a
 * static nested class.
 */
package com.tallanex.shbhhr.jsondto;

public class CouponDetailDTO {

    /**
     * retCode : 1000
     * retMessage : 返回成功
     * effectiveDate : 30
     * ticketinfo : {"id":94,"ticketBalance":"48.0000","Status":"A","orderNo":"41161","activeDate":"","effectiveDate":"","posSn":"18960010"}
     */

    private int retCode;
    private String retMessage;
    /**
     * Separate from TicketinfoBean's own effectiveDate. In the sample this outer one is "30" while
     * the ticket's is empty, so the two must not be swapped.
     */
    private String effectiveDate;
    private TicketinfoBean ticketinfo;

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

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public TicketinfoBean getTicketinfo() {
        return ticketinfo;
    }

    public void setTicketinfo(TicketinfoBean ticketinfo) {
        this.ticketinfo = ticketinfo;
    }

    public static class TicketinfoBean {
        /**
         * id : 94
         * ticketBalance : 48.0000
         * Status : A
         * orderNo : 41161
         * activeDate :
         * effectiveDate :
         * posSn : 18960010
         */

        private int id;
        /**
         * id is an int, matching the unquoted 94 in the sample. ticketBalance stays a String so
         * "48.0000" keeps its four decimal places.
         */
        private String ticketBalance;
        /**
         * Named with a capital S to match the JSON key Status, while the accessors are getStatus
         * and setStatus. Renaming the field to lowercase would change which key it binds to under
         * field-name mapping.
         */
        private String Status;
        private String orderNo;
        private String activeDate;
        private String effectiveDate;
        private String posSn;

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTicketBalance() {
            return ticketBalance;
        }

        public void setTicketBalance(String ticketBalance) {
            this.ticketBalance = ticketBalance;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPosSn() {
            return posSn;
        }

        public void setPosSn(String posSn) {
            this.posSn = posSn;
        }

        public String getActiveDate() {
            return activeDate;
        }

        public void setActiveDate(String activeDate) {
            this.activeDate = activeDate;
        }
    }
}
