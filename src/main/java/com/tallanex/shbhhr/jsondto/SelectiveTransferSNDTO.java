/*
 * Holds snList, a list of plain strings, and a list of description entries that each carry one
 * content string.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class SelectiveTransferSNDTO extends BaseDTO {
    private List<String> snList;
    private List<DescriptionBean> description;

    public List<String> getSnList() {
        return snList;
    }

    public List<DescriptionBean> getDescription() {
        return description;
    }

    public static class DescriptionBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
