/*
 * Plain holder for a name, mobile, city and address, all text with getters only, so callers cannot
 * change them through this class.
 */
package com.tallanex.shbhhr.jsondto;

/**
 * Default delivery address sent with an order answer.
 */
public class MerChantAddress {
    private String name;
    private String mobile;
    private String city;
    private String address;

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
}
