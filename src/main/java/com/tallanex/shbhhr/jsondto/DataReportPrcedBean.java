/*
 * Report answer with two pairs of counts as ints and two lists of DrawingBean entries, one for
 * created records and one for uploaded records.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * Counts and lists of a data report.
 */
public class DataReportPrcedBean extends BaseDTO {
    /**
     * Ints start at 0, so a count missing from the answer reads as zero rather than absent.
     */
    private int createCount;
    private int createCounthhr;
    private int uploadCount;
    private int uploadCounthhr;
    private List<DrawingBean> createList;
    private List<DrawingBean> uploadList;

    public int getCreateCount() {
        return createCount;
    }

    public int getCreateCounthhr() {
        return createCounthhr;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public int getUploadCounthhr() {
        return uploadCounthhr;
    }

    /**
     * Nothing ties a count to its list's size; the two come separately from whatever fills the
     * object.
     */
    public List<DrawingBean> getCreateList() {
        return createList;
    }

    public List<DrawingBean> getUploadList() {
        return uploadList;
    }

    public static class DrawingBean {
        private String applicationName;
        private String bankName;
        private String address;
        private String createDate;

        public String getApplicationName() {
            return applicationName;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
