/*
 * Maps a response carrying a numeric result code, a message and a list of distribution records.
 * Each record has a start and end serial number, receiver fields and a terminal count. The outer
 * class holds the status and the list, and the static nested bean holds one record with every
 * field stored as a String.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class AllocationRecordDTO {

    /**
     * retCode : 1000
     * retMessage : 返回成功
     * distributionRecordList : [{"id":"57","numsTerminalOperation":"1","timeOperation":"","receiver":"","agentNumberReceive":"","startSN":"20000078","endSN":"20000078","corporationname":"","postype":"5"}]
     */

    private int retCode;
    private String retMessage;
    /**
     * Null until set, and a missing list is a different state from an empty one. Each entry is a
     * static nested bean that needs no AllocationRecordDTO instance.
     */
    private List<DistributionRecordListBean> distributionRecordList;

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

    public List<DistributionRecordListBean> getDistributionRecordList() {
        return distributionRecordList;
    }

    public void setDistributionRecordList(List<DistributionRecordListBean> distributionRecordList) {
        this.distributionRecordList = distributionRecordList;
    }

    /**
     * Static, so instances can be created on their own, unlike an inner class. In the sample,
     * startSN and endSN are both 20000078 and numsTerminalOperation is 1, so a single serial
     * number pairs with a count of one.
     */
    public static class DistributionRecordListBean {
        /**
         * id : 57
         * numsTerminalOperation : 1
         * timeOperation :
         * receiver :
         * agentNumberReceive :
         * startSN : 20000078
         * endSN : 20000078
         * corporationname :
         * postype : 5
         */

        private String id;
        private String numsTerminalOperation;
        private String timeOperation;
        private String receiver;
        private String agentNumberReceive;
        /**
         * Serial numbers stay as Strings, so leading zeros and long values are kept exactly.
         * Comparing them as text orders them by character rather than by number, so "9" sorts
         * after "10".
         */
        private String startSN;
        private String endSN;
        private String corporationname;
        private String postype;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumsTerminalOperation() {
            return numsTerminalOperation;
        }

        public void setNumsTerminalOperation(String numsTerminalOperation) {
            this.numsTerminalOperation = numsTerminalOperation;
        }

        public String getTimeOperation() {
            return timeOperation;
        }

        public void setTimeOperation(String timeOperation) {
            this.timeOperation = timeOperation;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getAgentNumberReceive() {
            return agentNumberReceive;
        }

        public void setAgentNumberReceive(String agentNumberReceive) {
            this.agentNumberReceive = agentNumberReceive;
        }

        public String getStartSN() {
            return startSN;
        }

        public void setStartSN(String startSN) {
            this.startSN = startSN;
        }

        public String getEndSN() {
            return endSN;
        }

        public void setEndSN(String endSN) {
            this.endSN = endSN;
        }

        public String getCorporationname() {
            return corporationname;
        }

        public void setCorporationname(String corporationname) {
            this.corporationname = corporationname;
        }

        public String getPostype() {
            return postype;
        }

        public void setPostype(String postype) {
            this.postype = postype;
        }
    }
}
