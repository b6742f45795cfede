/*
 * Holds the keeper card's binding state as read from one JSON object; getDetail fills status, num
 * and discount from the keys that match their setters.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.model.Base;

/**
 * Whether the user may bind addresses to the keeper card: status, addresses left and discount.
 */
public class KeeperLockInfo extends Base {

    private int status;
    private int num;
    private String discount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Parses one KeeperLockInfo from JSON.
     */
    public static KeeperLockInfo getDetail(String json) {
        // fastjson fills each field from the key with the matching name; a key missing from the
        // JSON leaves that field at its default: 0 for status and num, null for discount.
        return JSON.parseObject(json, KeeperLockInfo.class);
    }
}
