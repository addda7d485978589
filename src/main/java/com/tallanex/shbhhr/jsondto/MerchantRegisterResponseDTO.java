package com.tallanex.shbhhr.jsondto;

/**
 * Answer to register, forgotten password and change password.
 */
public class MerchantRegisterResponseDTO extends BaseDTO {
}
