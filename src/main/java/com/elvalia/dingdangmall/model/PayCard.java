/*
 * Describes one prepaid card as plain fields set through setters. Amount and discount are floats,
 * so sums built from them can carry binary rounding; for example, 0.1f is not exactly one tenth.
 */
package com.elvalia.dingdangmall.model;

/**
 * A prepaid card that can pay an order: amount, discount and type.
 */
public class PayCard extends Base {

    /**
     * Type, amount and discount default to 0, and the strings default to null until set.
     */
    private int type;
    private String name;
    private String img;
    private float amount;
    private float discount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }
}
