/*
 * Result of finding an order from an appointment number: the order id and order number as strings,
 * plus an int status flag. getDetail parses all three from one JSON object; a missing isFlag reads
 * as 0 and a missing id or number as null.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * 通过预约单号获取订单id的json信息
 */
public class CleaningOrderId extends Base {
    private String orderId;//订单id
    private int isFlag;//订单状态

    private String orderNo;//订单号

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(int isFlag) {
        this.isFlag = isFlag;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public static CleaningOrderId getDetail(String jsonString)
    {
        return JSON.parseObject(jsonString, CleaningOrderId.class);
    }
}
