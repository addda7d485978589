package com.tallanex.shbhhr.jsondto;

/**
 * A notice of MerchantLoginResponseDTO (cpmNotice, homePageNotice).
 */
public class PmsAppNotice {
}
