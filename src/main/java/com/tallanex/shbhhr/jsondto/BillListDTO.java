/*
 * Bill list answer: total and withdrawable amounts kept as unparsed strings, plus one BillListBean
 * per bill.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class BillListDTO extends BaseDTO {
    private String amount;
    private String withdrawalAmount;
    private List<BillListBean> billList;

    public String getAmount() {
        return amount;
    }

    /**
     * Kept apart from amount, and nothing here ties the two values together.
     */
    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public List<BillListBean> getBillList() {
        return billList;
    }

    /**
     * Each entry carries order number, type, amount and time as strings. The order number has no
     * setter, so only whatever fills the object sets it, while callers can change the other three.
     */
    public static class BillListBean {
        private String ordernum;
        private String orderType;
        private String amt;
        private String createTime;

        public String getOrdernum() {
            return ordernum;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getAmt() {
            return amt;
        }

        public void setAmt(String amt) {
            this.amt = amt;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
