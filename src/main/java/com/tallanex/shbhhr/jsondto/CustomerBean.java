/*
 * Customer list answer: BaseDTO result fields plus one DrawingBean per customer in cedList.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class CustomerBean extends BaseDTO {
    private List<DrawingBean> cedList;

    public List<DrawingBean> getCedList() {
        return cedList;
    }

    /**
     * Mobile has only a getter, while name and creation time also have setters, so callers can
     * rewrite those two in place.
     */
    public static class DrawingBean {
        private String mobile;
        private String applicationName;
        private String createTime;

        public String getMobile() {
            return mobile;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
