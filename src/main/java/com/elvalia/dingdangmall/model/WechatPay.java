/*
 * The answer to a payment request, parsed by getDetail with fastjson; the caller reads prepayId or
 * str for the channel it asked for, and either one is null when the answer lacks its key.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * Answer of a payment request: the WeChat prepayId, or the Alipay order string (str).
 */
public class WechatPay extends Base {

    private String prepayId;
    private String str;

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    /**
     * Parses one WechatPay from JSON.
     */
    public static WechatPay getDetail(String json) {
        return JSON.parseObject(json, WechatPay.class);
    }
}
