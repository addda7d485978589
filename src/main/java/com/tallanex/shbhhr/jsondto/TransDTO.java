/*
 * Holds transaction details for a date range: a totalTransSum, a list of per-merchant rows and a
 * list of title strings, on top of what BaseDTO carries. All members are plain properties with no
 * logic.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * 交易详情数据对象
 */
public class TransDTO extends BaseDTO {

    private String dateRange;
    /**
     * Text only and not computed from the rows, so it may not match the sum of their transSum
     * values.
     */
    private String totalTransSum;
    /**
     * Both lists are stored and returned by reference, so a caller that edits the returned list
     * edits this object's list.
     */
    private List<MyMercDetailsListBean> myMercDetailsList;//交易商户列表
    private List<String> showTitle;//listview TITLE

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getTotalTransSum() {
        return totalTransSum;
    }

    public void setTotalTransSum(String totalTransSum) {
        this.totalTransSum = totalTransSum;
    }

    public List<MyMercDetailsListBean> getMyMercDetailsList() {
        return myMercDetailsList;
    }

    public void setMyMercDetailsList(List<MyMercDetailsListBean> myMercDetailsList) {
        this.myMercDetailsList = myMercDetailsList;
    }

    public List<String> getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(List<String> showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Static nested, so rows need no enclosing TransDTO.
     */
    public static class MyMercDetailsListBean {
        //交易总数
        private String transSum;
        //商户名
        private String mercName;
        //商户电话
        private String mobilephone;

        public String getMercName() {
            return mercName;
        }

        public void setMercName(String mercName) {
            this.mercName = mercName;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getTransSum() {
            return transSum;
        }

        public void setTransSum(String transSum) {
            this.transSum = transSum;
        }
    }
}
