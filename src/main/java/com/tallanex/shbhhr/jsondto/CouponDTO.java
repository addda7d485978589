/*
 * Coupon answer: one explanatory text plus a TicketinfoListBean per coupon.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class CouponDTO extends BaseDTO {
    private String ticketExplain;
    private List<TicketinfoListBean> ticketinfoList;

    public String getTicketExplain() {
        return ticketExplain;
    }

    public List<TicketinfoListBean> getTicketinfoList() {
        // Null until filled; no empty list is supplied by default.
        return ticketinfoList;
    }

    /**
     * status: 0, 1 or 2 (see CouponAdapter).
     */
    public static class TicketinfoListBean {
        /**
         * Balance, dates and status all stay strings, so the shown text is whatever the answer
         * carried, and status must be compared as text.
         */
        private String id;
        private String ticketBalance;
        private String startTime;
        private String endTime;
        private String status;

        public String getId() {
            return id;
        }

        public String getTicketBalance() {
            return ticketBalance;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
