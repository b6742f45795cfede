/*
 * Holds the result of looking up a physical card: its amount, the str text shown with it and
 * endTime, all as strings; getDetail parses one JSON object into this bean.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * A physical prepaid card looked up by its code: value, rule text and end date.
 */
public class CardEntity extends Base {

    private String amount;
    private String str;
    /**
     * The end date is kept as the server's text; no parsing or expiry check happens here.
     */
    private String endTime;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Parses one CardEntity from JSON.
     */
    public static CardEntity getDetail(String json) {
        return JSON.parseObject(json, CardEntity.class);
    }
}
