/*
 * Holds the service-card amount as a string, so callers parse it before any arithmetic, and an int
 * cardLength that stays 0 when its key is absent; getDetail fills both from one JSON object.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * 我的服务卡
 */
public class CardEntityMy extends Base {
    private String amount;//金额
    private int cardLength;//可用长度，用于控制卡支付的length

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getCardLength() {
        return cardLength;
    }

    public void setCardLength(int cardLength) {
        this.cardLength = cardLength;
    }


    public static CardEntityMy getDetail(String jsonString)
    {
        return JSON.parseObject(jsonString, CardEntityMy.class);
    }

}
