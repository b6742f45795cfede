/*
 * Carries one str message from the server's cancel check; getDetail maps the JSON object's str key
 * onto the field through setStr.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * Answer of the cancel-order check: the message shown to the user.
 */
public class CancelInfo extends Base {

    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    /**
     * Parses one CancelInfo from JSON.
     */
    public static CancelInfo getDetail(String json) {
        return JSON.parseObject(json, CancelInfo.class);
    }
}
