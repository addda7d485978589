/*
 * Holds a two-level dividend result: a status code and message, a list of monthly entries, and
 * inside each entry a list of per-person rows. Every value sits in a private field behind a getter
 * and setter with no checks or conversion, so amounts, months, times and counts pass through as
 * text exactly as set. Both nested types are static, so each can be created with new on its own,
 * without an enclosing record.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class DividendRecordDTO {

    /**
     * A primitive int, so a record whose code was never set reads 0, and callers cannot tell that
     * apart from a code of 0 that was set.
     */
    private  int  retCode ;
    private  String retMessage ;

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

    /**
     * 云代理，做个云代理数据。
     */
    private List<CloudAgentDirectorDividendListBean> cloudAgentDirectorDividendList;

    public List<CloudAgentDirectorDividendListBean> getCloudAgentDirectorDividendList() {
        return cloudAgentDirectorDividendList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * the getter; passing null leaves the getter returning null.
     */
    public void setCloudAgentDirectorDividendList(List<CloudAgentDirectorDividendListBean> cloudAgentDirectorDividendList) {
        this.cloudAgentDirectorDividendList = cloudAgentDirectorDividendList;
    }

    /**
     * One monthly entry; its own fields describe the month as a whole, while dayList breaks the
     * same month down into DayListBean rows.
     */
    public static class CloudAgentDirectorDividendListBean {

        // 获得结算月份
        private String dividendMonth ;

        public String getDividendMonth() {
            return dividendMonth;
        }

        public void setDividendMonth(String dividendMonth) {
            this.dividendMonth = dividendMonth;
        }

        /**
         * The amount is a String, so nothing is rounded or parsed: "12.50" comes back exactly as
         * "12.50", and any total must be computed by the caller after parsing, for example with
         * BigDecimal.
         */
        public String getDividendMoney() {
            return dividendMoney;
        }

        public void setDividendMoney(String dividendMoney) {
            this.dividendMoney = dividendMoney;
        }

        /**
         *

          "dividendMonth":"结算月份",
         "dividendMoney":"分润金额",
         "createTime":"提交时间",
         "starLevel":"合伙人/董事",
         "totalQuantity":"店铺数量"
         */

        // dividendMoney 分润金额。
        private  String dividendMoney ;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        // createTime  提交时间。
        private String createTime ;

        private String starLevel ;

        /**
         * starLevel and totalQuantity are text too; counts must be parsed before comparing,
         * because as strings "10" sorts before "9".
         */
        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public String getTotalQuantity() {
            return totalQuantity;
        }

        public void setTotalQuantity(String totalQuantity) {
            this.totalQuantity = totalQuantity;
        }

        private String totalQuantity;

        /**
         * Starts null; the getter returns whatever was last set, so both null and an empty list
         * reach callers unchanged.
         */
        private List<DayListBean> dayList;

        public List<DayListBean> getDayList() {
            return dayList;
        }

        public void setDayList(List<DayListBean> dayList) {
            this.dayList = dayList;
        }

        /**
         * One row beneath a monthly entry; it repeats the parent's month, money, time, level and
         * count fields and adds a number and a name, and nothing checks that the repeated values
         * match the parent.
         */
        public static class DayListBean {


            // 董事员工编号
            private String  directorNumber ;

            public String getDirectorNumber() {
                return directorNumber;
            }

            public void setDirectorNumber(String directorNumber) {
                this.directorNumber = directorNumber;
            }

            /**
             "directorName":"董事姓名",
             "dividendMonth":"结算月份",
             "dividendMoney":"分润金额",
             "createTime":"提交时间",
             "starLevel":"合伙人/董事",
             "totalQuantity":"店铺数量"
             */

            public String getDividendMonth() {
                return dividendMonth;
            }

            public void setDividendMonth(String dividendMonth) {
                this.dividendMonth = dividendMonth;
            }

            public String getDividendMoney() {
                return dividendMoney;
            }

            public void setDividendMoney(String dividendMoney) {
                this.dividendMoney = dividendMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDirectorName() {
                return directorName;
            }

            public void setDirectorName(String directorName) {
                this.directorName = directorName;
            }

            public String getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(String starLevel) {
                this.starLevel = starLevel;
            }

            public String getTotalQuantity() {
                return totalQuantity;
            }

            public void setTotalQuantity(String totalQuantity) {
                this.totalQuantity = totalQuantity;
            }

            private  String dividendMonth ;

            private  String dividendMoney ;

            private String createTime ;

            private String directorName ;

            private String starLevel ;

            private String totalQuantity;
        }
    }
}
