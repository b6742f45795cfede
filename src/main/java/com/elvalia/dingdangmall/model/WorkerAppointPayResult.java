/*
 * The payment state that getDetail parses with fastjson, together with the booking's order number.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * Payment state of a client booking: status 1 is paid.
 */
public class WorkerAppointPayResult extends Base {

    /**
     * It is 0 when the key is absent, and that is not the paid value.
     */
    private int status;
    private String orderNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Parses one WorkerAppointPayResult from JSON.
     */
    public static WorkerAppointPayResult getDetail(String json) {
        return JSON.parseObject(json, WorkerAppointPayResult.class);
    }
}
