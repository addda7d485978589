/*
 * Gathers what an order screen needs in one answer: product and address lists, a product policy,
 * freight values, an order number, codeUrl and ticket figures. Every field has a getter and no
 * setter, so nothing here checks that freight, ticketAmount or ticketBalance parse as numbers.
 */
package com.tallanex.shbhhr.jsondto;

import java.util.List;

/**
 * Answer to the product list and order calls.
 */
public class EnsureOrderDTO extends BaseDTO {
    /**
     * Each Product carries a count and materielSize that callers can set, so this list can hold
     * the user's picks as well as the catalog data.
     */
    private List<Product> product;
    private List<MerChantAddress> merchantAddress;
    private ProductPolicyBean productPolicy;
    private String freight;
    private String freightFull;
    private String orderNum;
    private String codeUrl;
    private String ticket;
    private String ticketAmount;
    private String ticketBalance;

    public List<Product> getProduct() {
        return product;
    }

    public List<MerChantAddress> getMerchantAddress() {
        return merchantAddress;
    }

    public ProductPolicyBean getProductPolicy() {
        return productPolicy;
    }

    public String getFreight() {
        return freight;
    }

    public String getFreightFull() {
        return freightFull;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }

    public String getTicketBalance() {
        return ticketBalance;
    }

    /**
     * value is a picture URL, levelmark the detail page URL.
     */
    public static class ProductPolicyBean {
        private String value;
        private String levelmark;

        public String getValue() {
            return value;
        }

        public String getLevelmark() {
            return levelmark;
        }
    }
}
