/*
 * Holds a trade amount and a profit total beside a list of dated groups, each listing per-POS rows
 * with their own trade amount and profit. The top totals are stored text, not sums built from the
 * rows here.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class StatisticsDTO extends BaseDTO {
    private String transAmount;
    private String profitSum;
    private List<StatisticDetailListBean> statisticDetailList;

    public String getTransAmount() {
        return transAmount;
    }

    public String getProfitSum() {
        return profitSum;
    }

    public List<StatisticDetailListBean> getStatisticDetailList() {
        return statisticDetailList;
    }

    public static class StatisticDetailListBean {
        private String date;
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Per-row values are text, so adding them to check a group or the top totals needs parsing
         * first.
         */
        public static class ListBean {
            private String posName;
            private String transAmount;
            private String machineAwardPfofit;

            public String getPosName() {
                return posName;
            }

            public String getTransAmount() {
                return transAmount;
            }

            public String getMachineAwardPfofit() {
                return machineAwardPfofit;
            }
        }
    }
}
