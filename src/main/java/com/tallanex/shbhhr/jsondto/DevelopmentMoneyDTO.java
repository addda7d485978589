/*
 * Fund answer: two balances and card fields as strings, plus a list of description lines that each
 * hold one content string.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * Development fund balances and withdrawal notes.
 */
public class DevelopmentMoneyDTO extends BaseDTO {
    private String developmoney;
    private String promisemoney;
    private List<DescriptionBean> description;
    private String cardtail;
    private String cardnum;

    public String getDevelopmoney() {
        return developmoney;
    }

    public String getPromisemoney() {
        return promisemoney;
    }

    public List<DescriptionBean> getDescription() {
        return description;
    }

    public String getCardtail() {
        return cardtail;
    }

    public String getCardnum() {
        return cardnum;
    }

    /**
     * Content has only a getter, so only whatever fills the object sets it; the list itself is
     * null until filled.
     */
    public static class DescriptionBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
