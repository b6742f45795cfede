/*
 * Holds one coupon received for an exchange code. It is filled by fastjson from one JSON object
 * through the setters, and getDetail is the entry point that builds it.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * A coupon received for an exchange code: amount, rule text and valid days.
 */
public class CouponExchange extends Base {

    /**
     * All three fields are text with no default. Amount and validDay read back exactly as the
     * answer sent them, and a key missing from the JSON leaves its field null.
     */
    private String amount;
    private String desc;
    private String validDay;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValidDay() {
        return validDay;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    /**
     * Parses one CouponExchange from JSON.
     */
    public static CouponExchange getDetail(String json) {
        return JSON.parseObject(json, CouponExchange.class);
    }
}
