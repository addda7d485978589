/*
 * Binding record answer: a display time, the bound account and one TerminalBindingsBean per
 * terminal.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class ConfigRecordDTO extends BaseDTO {
    private String showTime;
    private String bindingAccount;
    private List<TerminalBindingsBean> terminalBindings;

    public String getShowTime() {
        return showTime;
    }

    public String getBindingAccount() {
        return bindingAccount;
    }

    /**
     * Null until filled, not an empty list.
     */
    public List<TerminalBindingsBean> getTerminalBindings() {
        return terminalBindings;
    }

    /**
     * Each binding holds the merchant name, mobile, possn, posType and creation time as strings
     * with getters only, so callers cannot change an entry once it is filled.
     */
    public static class TerminalBindingsBean {
        private String mercName;
        private String mobile;
        private String possn;
        private String posType;
        private String createTime;

        public String getMercName() {
            return mercName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPossn() {
            return possn;
        }

        public String getPosType() {
            return posType;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
