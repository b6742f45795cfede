/*
 * Wraps a single line of buyer text, parsed from one JSON object by getDetail.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * The latest buyer of a service, shown as one line of text.
 */
public class LastBuyer extends Base {

    /**
     * Defaults to "", so the text can be shown even when the answer lacks an info key.
     */
    private String info = "";

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Parses one LastBuyer from JSON.
     */
    public static LastBuyer getDetail(String json) {
        return JSON.parseObject(json, LastBuyer.class);
    }
}
