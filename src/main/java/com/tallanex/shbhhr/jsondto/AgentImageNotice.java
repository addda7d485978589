package com.tallanex.shbhhr.jsondto;

/**
 * One advertisement of MerchantLoginResponseDTO.agentImagentNotices.
 */
public class AgentImageNotice {
}
