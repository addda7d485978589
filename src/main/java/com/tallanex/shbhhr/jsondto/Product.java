/*
 * Holds one product's catalog data together with the buyer's current picks. Catalog fields have
 * getters only, while count and materielSize have setters, so quantity and chosen size are
 * recorded on the same object. It implements Serializable, and every field is a String, int or
 * String array, all serializable types.
 */
package com.tallanex.shbhhr.jsondto;

import java.io.Serializable;

/**
 * A POS product on sale. count is the quantity the user picked; materielSizeSize and colour are
 * the size and colour choices.
 */
public class Product implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
     * renaming fields makes older serialized forms unreadable.
     */
    private String id;
    private String name;
    private String price;
    private String picUrl;
    private String product_img;
    private String status;
    private String activeType;
    private String freight;
    /**
     * productMax and productMin are text, so checking count against them needs parsing, and
     * nothing here keeps count inside them.
     */
    private String productMax;
    private String productMin;
    private String promiseMoney;
    private String quantityPerPack;
    private String ticketEnable;
    private String extends1;
    private String extends3;
    /**
     * Starts at 0 like any int field.
     */
    private int count;
    private String materielSize;
    /**
     * Offered sizes; setMaterielSize stores a chosen value without checking it against this array.
     */
    private String[] materielSizeSize;
    private String[] colour;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getStatus() {
        return status;
    }

    public String getActiveType() {
        return activeType;
    }

    public String getFreight() {
        return freight;
    }

    public String getProductMax() {
        return productMax;
    }

    public String getProductMin() {
        return productMin;
    }

    public String getPromiseMoney() {
        return promiseMoney;
    }

    public String getQuantityPerPack() {
        return quantityPerPack;
    }

    public String getTicketEnable() {
        return ticketEnable;
    }

    public String getExtends1() {
        return extends1;
    }

    public String getExtends3() {
        return extends3;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMaterielSize() {
        return materielSize;
    }

    public void setMaterielSize(String materielSize) {
        this.materielSize = materielSize;
    }

    public String[] getMaterielSizeSize() {
        return materielSizeSize;
    }

    public String[] getColour() {
        return colour;
    }
}
