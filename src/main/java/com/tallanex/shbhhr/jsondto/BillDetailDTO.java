/*
 * Detail answer for one bill: amount and order type as strings, plus a list of name/value pairs to
 * show as lines.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class BillDetailDTO extends BaseDTO {
    private String amt;
    private String orderType;
    private List<BillInfoListBean> billInfoList;

    public String getAmt() {
        return amt;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<BillInfoListBean> getBillInfoList() {
        return billInfoList;
    }

    /**
     * Static, so it can be built without a BillDetailDTO; its setters let callers build or change
     * pairs themselves.
     */
    public static class BillInfoListBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
