package com.tallanex.shbhhr.jsondto;

/**
 * Answer to an SMS code request.
 */
public class CaptchaValidationResponseDTO extends BaseDTO {
}
