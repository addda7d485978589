package com.tallanex.shbhhr.jsondto;

/**
 * One banner of the home page (MerchantLoginResponseDTO.agentRollNotices).
 */
public class AgentRoll {
    private String picUrl;
    private String targetUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
