/*
 * Models a discount card the user already holds, with balance, used and total amounts and its
 * discount, all as strings; getList parses the server's array into a list of these cards.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A discount card the user owns: balance, used amount and total. A new one has an empty id.
 */
public class CardDiscountMy extends Base {

    /**
     * Defaults to an empty string instead of null, so an object built in code, or parsed from JSON
     * without an id key, can be tested with isEmpty or equals without a null check.
     */
    private String id = "";
    private String title;
    private String img;
    private String amount;
    private String used;
    /**
     * The snake_case name matches the total_amount key of the JSON, which fastjson writes through
     * setTotal_amount.
     */
    private String total_amount;
    private String discount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Parses a JSON array of CardDiscountMy.
     */
    public static List<CardDiscountMy> getList(String json) {
        return JSON.parseArray(json, CardDiscountMy.class);
    }
}
