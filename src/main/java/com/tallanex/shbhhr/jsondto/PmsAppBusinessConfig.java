package com.tallanex.shbhhr.jsondto;

/**
 * One business switch of MerchantLoginResponseDTO.list.
 */
public class PmsAppBusinessConfig {
}
