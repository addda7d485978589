/*
 * Address list answer that adds merchantAddress to BaseDTO's result fields; the list is null until
 * filled.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.ArrayList;
import java.util.List;

public class AddressDTO extends BaseDTO {
    private ArrayList<Address> merchantAddress;

    public ArrayList<Address> getMerchantAddress() {
        return merchantAddress;
    }
}
