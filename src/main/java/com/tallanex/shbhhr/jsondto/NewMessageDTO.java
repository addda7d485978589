/*
 * Holds a list of messages, each with an id, content and creation time as text.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class NewMessageDTO extends BaseDTO {
    private List<ListnoticeBean> listnotice;

    public List<ListnoticeBean> getListnotice() {
        return listnotice;
    }

    /**
     * One message; content is "title，text".
     */
    public static class ListnoticeBean {
        private String id;
        /**
         * Splitting this on the full-width comma gives title and text, but content without that
         * comma yields a single part, and extra commas yield more than two.
         */
        private String content;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
