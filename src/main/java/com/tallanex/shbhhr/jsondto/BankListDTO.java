/*
 * Bank list answer: BaseDTO's result fields plus the banks, which are null until filled.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.ArrayList;
import java.util.List;

public class BankListDTO extends BaseDTO {
    private ArrayList<Bank> list;

    public ArrayList<Bank> getList() {
        return list;
    }
}
