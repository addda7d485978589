/*
 * Maps a team chart response: a result code and message, a date-range label, two totals as
 * Strings, and a table given as column titles plus rows of String cells.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class ChartDTO {

    /**
     * retCode : 1000
     * retMessage : 返回成功
     * totalTransSum : 0
     * dateRange : 1month
     * totalActiveCount : 0
     * myTeamDetailsArrayList : [["3452","","","","","0/0","0"],["3463","","","","","0/0","0"],["3499","","","","","0/0","0"],["3500","","","","","0/0","0"]]
     * showTitle : ["代理号","代理商名称","级别","推荐人","入网时间","激活数","交易额"]
     */

    private int retCode;
    private String retMessage;
    /**
     * A label such as "1month" in the sample, kept as text.
     */
    private String dateRange;
    private String totalTransSum;
    private String totalActiveCount;
    /**
     * Each inner list is one row whose cells line up by position with showTitle. In the sample
     * every row has seven cells and showTitle has seven titles, so cell i belongs under title i.
     * Nothing here checks that the lengths match, and empty cells arrive as "" rather than null.
     */
    private List<List<String>> myTeamDetailsArrayList;
    private List<String> showTitle;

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

    public String getTotalTransSum() {
        return totalTransSum;
    }

    public void setTotalTransSum(String totalTransSum) {
        this.totalTransSum = totalTransSum;
    }

    public String getTotalActiveCount() {
        return totalActiveCount;
    }

    public void setTotalActiveCount(String totalActiveCount) {
        this.totalActiveCount = totalActiveCount;
    }

    public List<List<String>> getMyTeamDetailsArrayList() {
        return myTeamDetailsArrayList;
    }

    public void setMyTeamDetailsArrayList(List<List<String>> myTeamDetailsArrayList) {
        this.myTeamDetailsArrayList = myTeamDetailsArrayList;
    }

    public List<String> getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(List<String> showTitle) {
        this.showTitle = showTitle;
    }
}
