/*
 * Holds a push message whose custom_content is still JSON text. That text can be handed to
 * PushContent.getDetail for a second parse.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * A push message; custom_content holds the JSON of its PushContent.
 */
public class Push extends Base {

    private String custom_content;

    public String getCustom_content() {
        return custom_content;
    }

    public void setCustom_content(String custom_content) {
        this.custom_content = custom_content;
    }

    /**
     * Parses one Push from JSON.
     */
    public static Push getDetail(String json) {
        return JSON.parseObject(json, Push.class);
    }
}
