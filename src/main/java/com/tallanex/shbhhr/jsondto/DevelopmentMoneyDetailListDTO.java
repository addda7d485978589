/*
 * Holds a response with two lists of money records, billList and deList, with every row kept as
 * text. The two lists have getters only, so they stay null unless something writes the private
 * fields directly, and callers need a null check before iterating.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class DevelopmentMoneyDetailListDTO extends BaseDTO {
    private List<BillListBean> billList;
    private List<DeListBean> deList;

    /**
     * Hands out the stored list itself, so changes made through it show in this object.
     */
    public List<BillListBean> getBillList() {
        return billList;
    }

    public List<DeListBean> getDeList() {
        return deList;
    }

    /**
     * Row of billList, with amt and createTime kept as strings, so sums or date sorting need
     * parsing first; ordernum has no setter, unlike the other three fields.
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

    /**
     * Row of deList where every field has a getter and a setter, all raw text with no checks.
     */
    public static class DeListBean {
        private String agentName;
        private String amt;
        private String createTime;

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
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
