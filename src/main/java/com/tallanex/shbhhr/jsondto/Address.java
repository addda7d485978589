/*
 * Delivery address read through getters only and filled by whatever builds it. It is Serializable,
 * so it can be put into an Intent or Bundle.
 */
package com.tallanex.shbhhr.jsondto;

import java.io.Serializable;

/**
 * A delivery address. status "1" marks the default address.
 */
public class Address implements Serializable {
    private String id;
    private String name;
    private String mobile;
    private String city;
    private String address;
    /**
     * This is a string, so the default check compares with "1" as text.
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }
}
