/*
 * Maps a response carrying a result code, a message and a list of policy entries. Each entry
 * describes a device, an app version, sharing-permission flags and a policy page path. Gson's
 * SerializedName annotation lets the field policyType read the JSON key polocyType, while the list
 * field keeps the polocylist spelling so its key matches by name. Each PolocylistBean is a static
 * nested class with only String fields, so values such as "1" or "11" stay as text.
 */
package com.tallanex.shbhhr.jsondto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthenticationPolicyDTO {

    /**
     * retCode : 1000
     * retMessage : 返回成功
     * polocylist : [{"createDate":"","deviceIdName":"androidID","deviceIdValue":"","appVersion":"1","appOsType":"1","relatedCompanyShareAuth":"11","thirdPartyShareAuth":"11","transferTothirdPartyAuth":"11","publicDisclosureAuth":"11","polocyType":"11","policyName":"11","mobile":"","appAuthorizationNumber":"","sensitiveDataNumber":"","policyUrl":"/media/activity/urlmonitor/user241.html"},{"createDate":"","deviceIdName":"androidID","deviceIdValue":"","appVersion":"1","appOsType":"1","relatedCompanyShareAuth":"00","thirdPartyShareAuth":"00","transferTothirdPartyAuth":"00","publicDisclosureAuth":"00","polocyType":"00","policyName":"00","mobile":"","appAuthorizationNumber":"","sensitiveDataNumber":"","policyUrl":""}]
     */

    private int retCode;
    private String retMessage;
    /**
     * Named polocylist to match the JSON key exactly, since Gson maps by field name by default.
     * Renaming it without a SerializedName annotation would leave the list null after parsing.
     */
    private List<PolocylistBean> polocylist;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public List<PolocylistBean> getPolocylist() {
        return polocylist;
    }

    public void setPolocylist(List<PolocylistBean> polocylist) {
        this.polocylist = polocylist;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing AuthenticationPolicyDTO. The
     * two sample entries differ only in their flag values, "11" versus "00", and in policyUrl,
     * which is a path in the first entry and empty in the second. Code reading policyUrl must
     * therefore handle an empty string.
     */
    public static class PolocylistBean {
        /**
         * createDate :
         * deviceIdName : androidID
         * deviceIdValue :
         * appVersion : 1
         * appOsType : 1
         * relatedCompanyShareAuth : 11
         * thirdPartyShareAuth : 11
         * transferTothirdPartyAuth : 11
         * publicDisclosureAuth : 11
         * polocyType : 11
         * policyName : 11
         * mobile :
         * appAuthorizationNumber :
         * sensitiveDataNumber :
         * policyUrl : /media/activity/urlmonitor/user241.html
         */

        private String createDate;
        private String deviceIdName;
        /**
         * deviceIdName names the kind of identifier and deviceIdValue carries its value. Both are
         * free text with no format check in this class.
         */
        private String deviceIdValue;
        private String appVersion;
        private String appOsType;
        /**
         * Sharing-permission flags arrive as two-character strings such as "11" or "00". They stay
         * as text and are not converted to booleans here.
         */
        private String relatedCompanyShareAuth;
        private String thirdPartyShareAuth;
        private String transferTothirdPartyAuth;
        private String publicDisclosureAuth;
        /**
         * Maps the JSON key polocyType onto policyType. Without this annotation Gson would look
         * for a key named policyType, find none and leave the field null.
         */
        @SerializedName("polocyType")
        private String policyType;
        private String policyName;
        private String mobile;
        private String appAuthorizationNumber;
        private String sensitiveDataNumber;
        /**
         * In the sample this is a path, not a full URL, so it must be joined with a host before
         * loading. It may also be empty.
         */
        private String policyUrl;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPolicyType() {
            return policyType;
        }

        public void setPolicyType(String policyType) {
            this.policyType = policyType;
        }

        public String getPolicyName() {
            return policyName;
        }

        public void setPolicyName(String policyName) {
            this.policyName = policyName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDeviceIdName() {
            return deviceIdName;
        }

        public void setDeviceIdName(String deviceIdName) {
            this.deviceIdName = deviceIdName;
        }

        public String getDeviceIdValue() {
            return deviceIdValue;
        }

        public void setDeviceIdValue(String deviceIdValue) {
            this.deviceIdValue = deviceIdValue;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppOsType() {
            return appOsType;
        }

        public void setAppOsType(String appOsType) {
            this.appOsType = appOsType;
        }

        public String getRelatedCompanyShareAuth() {
            return relatedCompanyShareAuth;
        }

        public void setRelatedCompanyShareAuth(String relatedCompanyShareAuth) {
            this.relatedCompanyShareAuth = relatedCompanyShareAuth;
        }

        public String getThirdPartyShareAuth() {
            return thirdPartyShareAuth;
        }

        public void setThirdPartyShareAuth(String thirdPartyShareAuth) {
            this.thirdPartyShareAuth = thirdPartyShareAuth;
        }

        public String getTransferTothirdPartyAuth() {
            return transferTothirdPartyAuth;
        }

        public void setTransferTothirdPartyAuth(String transferTothirdPartyAuth) {
            this.transferTothirdPartyAuth = transferTothirdPartyAuth;
        }

        public String getPublicDisclosureAuth() {
            return publicDisclosureAuth;
        }

        public void setPublicDisclosureAuth(String publicDisclosureAuth) {
            this.publicDisclosureAuth = publicDisclosureAuth;
        }

        public String getAppAuthorizationNumber() {
            return appAuthorizationNumber;
        }

        public void setAppAuthorizationNumber(String appAuthorizationNumber) {
            this.appAuthorizationNumber = appAuthorizationNumber;
        }

        public String getSensitiveDataNumber() {
            return sensitiveDataNumber;
        }

        public void setSensitiveDataNumber(String sensitiveDataNumber) {
            this.sensitiveDataNumber = sensitiveDataNumber;
        }

        public String getPolicyUrl() {
            return policyUrl;
        }

        public void setPolicyUrl(String policyUrl) {
            this.policyUrl = policyUrl;
        }
    }
}
