package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * Bill type names to filter by.
 */
public class BillTypeDTO extends BaseDTO {
    private List<String> profitNos;

    public List<String> getProfitNos() {
        return profitNos;
    }
}
