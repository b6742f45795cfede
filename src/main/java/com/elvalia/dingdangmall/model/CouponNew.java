/*
 * Describes a new-user coupon for the home page, built in bulk by getList. getList hands a JSON
 * array to fastjson and gets one CouponNew per element, filled through the setters. All five
 * fields are plain text with no defaults, so a key absent from an element leaves that field null.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A new-user coupon shown on the home page.
 */
public class CouponNew extends Base {

    private String name;
    private String amount;
    private String allAmount;
    private String skillType;
    private String validDay;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public String getSkillType() {
        return skillType;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    public String getValidDay() {
        return validDay;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    /**
     * Parses a JSON array of CouponNew.
     */
    public static List<CouponNew> getList(String json) {
        // An empty JSON array yields an empty list, and the list keeps the order of the array's
        // elements.
        return JSON.parseArray(json, CouponNew.class);
    }
}
