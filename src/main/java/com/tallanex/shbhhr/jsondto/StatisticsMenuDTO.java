/*
 * Holds a two-level menu: a list of groups with key and value, each holding its own list of key
 * and value entries.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class StatisticsMenuDTO extends BaseDTO {
    private List<PbList1Bean> pbList1;

    public List<PbList1Bean> getPbList1() {
        return pbList1;
    }

    /**
     * A menu group; pdList holds its entries (may be empty).
     */
    public static class PbList1Bean {
        private String key;
        private String value;
        /**
         * The class note says this may be empty, and it stays null if absent, so check both before
         * showing entries.
         */
        private List<PdListBean> pdList;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public List<PdListBean> getPdList() {
            return pdList;
        }

        public static class PdListBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
