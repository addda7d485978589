/*
 * Holds two lists, dtos and mercDto, that share one key and value row type, so code that reads one
 * list can read the other.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class TerminalDetailDTO extends BaseDTO {
    private List<DtosBean> dtos;
    private List<DtosBean> mercDto;

    public List<DtosBean> getDtos() {
        return dtos;
    }

    public List<DtosBean> getMercDto() {
        return mercDto;
    }

    public static class DtosBean {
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
