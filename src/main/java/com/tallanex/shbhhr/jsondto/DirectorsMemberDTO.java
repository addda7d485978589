/*
 * Carries a total count, a total star level and a list of director rows, all as text. The totals
 * arrive as strings beside the list and are not computed from it here, so they can differ from the
 * list's size or sums.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class DirectorsMemberDTO extends BaseDTO {
    private String totalQuantity;
    private String totalStarLevel;
    /**
     * Null until filled, so a missing list needs a null check, while an empty one can be iterated.
     */
    private List<CloudAgentDirectorInfoListBean> cloudAgentDirectorInfoList;

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getTotalStarLevel() {
        return totalStarLevel;
    }

    public List<CloudAgentDirectorInfoListBean> getCloudAgentDirectorInfoList() {
        return cloudAgentDirectorInfoList;
    }

    /**
     * One director row; starLevel is text, so comparing or adding levels needs parsing, which
     * fails on non-numeric values.
     */
    public static class CloudAgentDirectorInfoListBean {
        private String directorName;
        private String directorNumber;
        private String starLevel;
        private String createTime;

        public String getDirectorName() {
            return directorName;
        }

        public void setDirectorName(String directorName) {
            this.directorName = directorName;
        }

        public String getDirectorNumber() {
            return directorNumber;
        }

        public void setDirectorNumber(String directorNumber) {
            this.directorNumber = directorNumber;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
