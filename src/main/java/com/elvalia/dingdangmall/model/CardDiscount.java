/*
 * Describes one purchasable discount card by id, amount, discount and image, all kept as strings;
 * getList converts the server's JSON array into a list of these cards.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A discount card on sale: price, discount and card image.
 */
public class CardDiscount extends Base {

    private String id;
    /**
     * Stored as text rather than a number, so code that computes with amount or discount must
     * parse it first and handle a malformed value.
     */
    private String amount;
    private String discount;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Parses a JSON array of CardDiscount.
     */
    public static List<CardDiscount> getList(String json) {
        return JSON.parseArray(json, CardDiscount.class);
    }
}
