/*
 * Describes one order with ids, two amounts, freight, a URL, a status and its product lines.
 * Status is the only field with a setter, so callers can update it locally while the other fields
 * stay as received.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * One order of the order list. status: 1 waiting for payment, 4 done, 5 closed.
 */
public class Order {
    private String id;
    private String orderId;
    private String factAmount;
    private String realAmount;
    private String freight;
    private String url;
    /**
     * Stored as text, and a value outside 1, 4 and 5 is not rejected here.
     */
    private String status;
    private List<OrderDetailDTO> detail;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getFactAmount() {
        return factAmount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getFreight() {
        return freight;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<OrderDetailDTO> getDetail() {
        return detail;
    }
}
