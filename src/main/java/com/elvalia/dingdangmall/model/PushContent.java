/*
 * Reads the custom content of a push from one JSON object through getDetail, such as the
 * custom_content string of a Push. All four fields are strings, so userType and orderType come
 * back as text and must be compared as strings.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * The custom content of a push: the page to open and the order it is about.
 */
public class PushContent extends Base {

    /**
     * No field has a default, so a key missing from the JSON leaves its field null.
     */
    private String page;
    private String userType;
    private String orderId;
    private String orderType;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Parses one PushContent from JSON.
     */
    public static PushContent getDetail(String json) {
        return JSON.parseObject(json, PushContent.class);
    }
}
