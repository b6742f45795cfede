/*
 * Wraps the single str value the server returns for a payment; getDetail parses the response
 * object and callers read it through getStr.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * The signed Alipay order string (str) that is handed to PayTask.
 */
public class AlipayDetail extends Base {

    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    /**
     * Parses one AlipayDetail from JSON.
     */
    public static AlipayDetail getDetail(String json) {
        return JSON.parseObject(json, AlipayDetail.class);
    }
}
