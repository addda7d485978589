/*
 * Holds a decoded income summary: result code and message, several totals, a date range, a list of
 * column titles and a list of income categories. Each category may carry its own list of finer
 * income items. Gson maps each private field by its exact name, so the capitalised
 * MyIncomeDetailsList field matches a capitalised JSON key. Amounts are Strings, so a JSON 4314.6
 * is held as "4314.6" and 2000 as "2000".
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class NewMyProfitDTO {


    /**
     * retCode : 0
     * retMessage : 交易成功
     * amountSum : 4314.6
     * allamountSum : 4314.6
     * allincomeSum : 4314.6
     *  showTitle : ["收入来源","管理奖日收益","分佣奖日收益"]
     * dateRange : 2018-12-04
     * incomeSum : 4314.6
     * MyIncomeDetailsList : [{"amount":2314.6,"income":"管理奖日收益","incomeType":"A","transAmount":0},{"amount":2000,"income":"分佣奖日收益","incomeType":"B","transAmount":0,"specificIncomeType":[{"amount":1000,"income":"波莱诺P100返现","incomeType":"1","transAmount":0},{"amount":500,"income":"银联贴花2.0返现","incomeType":"3","transAmount":0}]}]
     */

    private int retCode;
    private String retMessage;
    /**
     * amountSum, allamountSum, allincomeSum and incomeSum are separate keys. The sample gives all
     * four the same value, but nothing here links or recomputes them.
     */
    private String amountSum;
    private String allamountSum;
    private String allincomeSum;
    private String dateRange;
    private String incomeSum;
    /**
     * showTitle keeps the titles in the order the server sends them; the sample has three.
     */
    private List<String> showTitle;
    /**
     * The upper-case initial is required. Gson looks for the key MyIncomeDetailsList, and a field
     * spelled with a lower-case initial would stay null.
     */
    private List<MyIncomeDetailsListBean> MyIncomeDetailsList;

    public String getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(String amountSum) {
        this.amountSum = amountSum;
    }

    public String getAllamountSum() {
        return allamountSum;
    }

    public void setAllamountSum(String allamountSum) {
        this.allamountSum = allamountSum;
    }

    public String getAllincomeSum() {
        return allincomeSum;
    }

    public void setAllincomeSum(String allincomeSum) {
        this.allincomeSum = allincomeSum;
    }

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

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getIncomeSum() {
        return incomeSum;
    }

    public void setIncomeSum(String incomeSum) {
        this.incomeSum = incomeSum;
    }

    public List<MyIncomeDetailsListBean> getMyIncomeDetailsList() {
        return MyIncomeDetailsList;
    }

    public void setMyIncomeDetailsList(List<MyIncomeDetailsListBean> MyIncomeDetailsList) {
        this.MyIncomeDetailsList = MyIncomeDetailsList;
    }

    public List<String> getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(List<String> showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * One income category. incomeType is a letter code in the sample (A, B), while nested items
     * use digit codes; both are stored as text.
     */
    public static class MyIncomeDetailsListBean {
        /**
         * amount : 2314.6
         * income : 管理奖日收益
         * incomeType : A
         * transAmount : 0.0
         * specificIncomeType : [{"amount":1000,"income":"波莱诺P100返现","incomeType":"1","transAmount":0},{"amount":500,"income":"银联贴花2.0返现","incomeType":"3","transAmount":0}]
         */

        private String incomeType;
        /**
         * transAmount holds the server's text, so a JSON 0 becomes "0" rather than a formatted
         * 0.0.
         */
        private String transAmount;
        private String income;
        private String amount;
        /**
         * Only some categories carry this key; in the sample only the second does. It is null for
         * the others, so readers must check it before iterating.
         */
        private List<SpecificIncomeTypeBean> specificIncomeType;

        public String getIncomeType() {
            return incomeType;
        }

        public void setIncomeType(String incomeType) {
            this.incomeType = incomeType;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<SpecificIncomeTypeBean> getSpecificIncomeType() {
            return specificIncomeType;
        }

        public void setSpecificIncomeType(List<SpecificIncomeTypeBean> specificIncomeType) {
            this.specificIncomeType = specificIncomeType;
        }

        /**
         * Same four keys as the enclosing category but with no further nested list, so the nesting
         * stops at two levels.
         */
        public static class SpecificIncomeTypeBean {
            /**
             * amount : 1000
             * income : 波莱诺P100返现
             * incomeType : 1
             * transAmount : 0.0
             */

            private String incomeType;
            private String transAmount;
            private String income;
            private String amount;

            public String getIncomeType() {
                return incomeType;
            }

            public void setIncomeType(String incomeType) {
                this.incomeType = incomeType;
            }

            public String getTransAmount() {
                return transAmount;
            }

            public void setTransAmount(String transAmount) {
                this.transAmount = transAmount;
            }

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
