/*
 * Wraps a list of agent number and account name pairs as text; duplicates and empty names are not
 * filtered here.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class ServiceProviderDTO extends BaseDTO {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String agentNumber;
        private String accountName;

        public String getAgentNumber() {
            return agentNumber;
        }

        public String getAccountName() {
            return accountName;
        }
    }
}
