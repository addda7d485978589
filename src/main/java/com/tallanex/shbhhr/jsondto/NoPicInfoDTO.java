/*
 * Read-only holder for agentName, bankAccountNumber and corporationIdenNumber, all text with
 * getters only; nothing here masks the numbers.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Identity data already on file.
 */
public class NoPicInfoDTO extends BaseDTO {
    private String agentName;
    private String bankAccountNumber;
    private String corporationIdenNumber;

    public String getAgentName() {
        return agentName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getCorporationIdenNumber() {
        return corporationIdenNumber;
    }
}
