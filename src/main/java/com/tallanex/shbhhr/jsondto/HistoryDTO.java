/*
 * Holds a history total plus entries grouped by time, each group holding name and amount pairs;
 * historyAmount is a separate string and is not derived from the groups here.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class HistoryDTO extends BaseDTO {
    private String historyAmount;
    private List<HistoryBean> myIncHistory;

    public String getHistoryAmount() {
        return historyAmount;
    }

    public List<HistoryBean> getMyIncHistory() {
        return myIncHistory;
    }

    public static class HistoryBean {
        private String time;
        private List<HistorySonBean> list;

        public String getTime() {
            return time;
        }

        public List<HistorySonBean> getList() {
            return list;
        }
    }

    /**
     * Leaf row of a HistoryBean list, with amount kept as text.
     */
    public static class HistorySonBean {
        private String name;
        private String amount;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }
    }
}
