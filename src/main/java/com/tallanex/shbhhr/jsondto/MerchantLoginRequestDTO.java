/*
 * Collects login credentials together with device, app and location details for one request. It
 * has setters only, so the caller builds it, and whatever serializes it reads the private fields
 * directly. Any field left unset stays null.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Login request.
 */
public class MerchantLoginRequestDTO {
    private String creationName;
    /**
     * Kept exactly as passed in, with no hashing or masking in this class.
     */
    private String password;
    private String crpIdNo;
    private String phoneModel;
    private String sysVersionNumber;
    private String appName;
    private String appVersion;
    private String appBuild;
    private String province;
    private String cityCode;

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCrpIdNo(String crpIdNo) {
        this.crpIdNo = crpIdNo;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setSysVersionNumber(String sysVersionNumber) {
        this.sysVersionNumber = sysVersionNumber;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppBuild(String appBuild) {
        this.appBuild = appBuild;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
