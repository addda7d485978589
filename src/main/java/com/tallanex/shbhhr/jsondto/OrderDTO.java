/*
 * Wraps the order list; getOrderMain returns null when it was never filled.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

public class OrderDTO extends BaseDTO {
    private List<Order> orderMain;

    public List<Order> getOrderMain() {
        return orderMain;
    }
}
