/*
 * Holds two lists of code and name pairs, posTypeList and poslist, whose row classes have
 * identical fields but are separate types.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class SelectiveTransferPosTypeDTO extends BaseDTO {
    private List<PosTypeListBean> posTypeList;
    /**
     * Spelled poslist in lower case, unlike posTypeList, and read through getPoslist.
     */
    private List<PosListBean> poslist;

    public List<PosTypeListBean> getPosTypeList() {
        return posTypeList;
    }

    public List<PosListBean> getPoslist() {
        return poslist;
    }

    public static class PosTypeListBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class PosListBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
