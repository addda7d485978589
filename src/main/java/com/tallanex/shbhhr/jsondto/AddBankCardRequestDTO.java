/*
 * Request body built by the caller through setters alone. No getter reads the fields back, so
 * whatever sends it must read the private fields directly.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Adds a settlement bank card.
 */
public class AddBankCardRequestDTO {
    /**
     * All eight fields are plain strings with no defaults or checks, so any setter left uncalled
     * leaves its field null.
     */
    private String mobilePhone;
    private String agentNumber;
    private String headquartersName;
    private String bankCardNumber;
    private String cityId;
    private String bankCode;
    private String provinceId;
    private String name;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public void setHeadquartersName(String headquartersName) {
        this.headquartersName = headquartersName;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
