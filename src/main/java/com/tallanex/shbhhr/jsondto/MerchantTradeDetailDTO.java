/*
 * Holds a labeled total and a list of trade groups, each with its own name, amount, time and a
 * nested day list of rows that have the same three fields. Totals at each level are stored text,
 * not sums computed here, so they can disagree with the rows beneath them.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class MerchantTradeDetailDTO extends BaseDTO {
    private String toltalAmountName;
    private String toltalAmount;
    private List<TransDetailBean> transDetail;

    public String getToltalAmountName() {
        return toltalAmountName;
    }

    public String getToltalAmount() {
        return toltalAmount;
    }

    public List<TransDetailBean> getTransDetail() {
        return transDetail;
    }

    /**
     * One group of trades; day holds its rows.
     */
    public static class TransDetailBean {
        private String name;
        private String amount;
        private String transTime;
        private List<DayBean> day;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getTransTime() {
            return transTime;
        }

        public List<DayBean> getDay() {
            return day;
        }

        /**
         * Same three text fields as its parent group, with no further nesting.
         */
        public static class DayBean {
            private String name;
            private String amount;
            private String transTime;

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }

            public String getTransTime() {
                return transTime;
            }
        }
    }
}
