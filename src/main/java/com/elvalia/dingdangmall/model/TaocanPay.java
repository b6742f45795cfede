/*
 * Holds an unpaid package order that getDetail parses with fastjson, with its price and the
 * countdown in cancelSecond.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * A package order waiting for payment: price and time left to pay.
 */
public class TaocanPay extends Base {

    private String id;
    private String name;
    /**
     * Unlike most prices in these models, this one is a float rather than text, so fastjson
     * converts it while parsing.
     */
    private float price;
    /**
     * A whole number of seconds; it is 0 when the key is absent, since that is the int default.
     */
    private int cancelSecond;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getCancelSecond() {
        return cancelSecond;
    }

    public void setCancelSecond(int cancelSecond) {
        this.cancelSecond = cancelSecond;
    }

    /**
     * Parses one TaocanPay from JSON.
     */
    public static TaocanPay getDetail(String json) {
        return JSON.parseObject(json, TaocanPay.class);
    }
}
