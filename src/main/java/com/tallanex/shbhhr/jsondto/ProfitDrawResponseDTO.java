package com.tallanex.shbhhr.jsondto;

/**
 * Answer to a withdrawal.
 */
public class ProfitDrawResponseDTO extends BaseDTO {
}
