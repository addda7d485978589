/*
 * Only wraps a withdrawal DrawingBean. That class is distinct from the like-named ones in
 * CustomerBean and DataReportPrcedBean, so uses must qualify it by its outer name.
 */
package com.tallanex.shbhhr.jsondto;

public class CrashDetailsDTO {
    /**
     * One withdrawal; status "1" or "4" (see CrashDetailAdapter).
     */
    public static class DrawingBean {
        private String factAmount;
        private String time;
        private String status;

        public String getFactAmount() {
            return factAmount;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
