/*
 * Wraps pmsDictionaryList, a list of key and value text pairs, whose row class ends in DTO yet is
 * only one entry of that list.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class PosTypeDTO extends BaseDTO {
    private List<PmsDictionaryListDTO> pmsDictionaryList;

    public List<PmsDictionaryListDTO> getPmsDictionaryList() {
        return pmsDictionaryList;
    }

    public static class PmsDictionaryListDTO {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
