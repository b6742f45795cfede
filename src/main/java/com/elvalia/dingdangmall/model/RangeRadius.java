/*
 * Holds only the address text of one service range, null until setAddress is called.
 */
package com.elvalia.dingdangmall.model;

/**
 * A service range of a seller shown on the personal page.
 */
public class RangeRadius extends Base {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
