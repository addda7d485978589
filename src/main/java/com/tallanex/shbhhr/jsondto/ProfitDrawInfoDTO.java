/*
 * Holds three balances, an amount, a tip list, a bank tail and clrMerc, all as read-only text.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * Withdrawable balances; amounts are text such as "0.00".
 */
public class ProfitDrawInfoDTO extends BaseDTO {
    /**
     * Text such as "0.00" must be parsed before comparing, and BigDecimal parses it without the
     * binary rounding of double.
     */
    private String activationBalance;
    private String profitBalance;
    private String invoiceBalance;
    private String amount;
    /**
     * Plain strings kept in the order received, and null when absent.
     */
    private List<String> tips;
    private String bankTail;
    private String clrMerc;

    public String getActivationBalance() {
        return activationBalance;
    }

    public String getProfitBalance() {
        return profitBalance;
    }

    public String getInvoiceBalance() {
        return invoiceBalance;
    }

    public String getAmount() {
        return amount;
    }

    public List<String> getTips() {
        return tips;
    }

    public String getBankTail() {
        return bankTail;
    }

    public String getClrMerc() {
        return clrMerc;
    }
}
