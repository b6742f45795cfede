/*
 * Holds the order id and pay link that getDetail parses with fastjson; both are text and are null
 * when their keys are absent.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * A client booking waiting for payment: its order id and the pay url shown as QR code.
 */
public class WorkerAppointPay extends Base {

    private String orderId;
    /**
     * The url is used as given; nothing here checks its form.
     */
    private String url;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Parses one WorkerAppointPay from JSON.
     */
    public static WorkerAppointPay getDetail(String json) {
        return JSON.parseObject(json, WorkerAppointPay.class);
    }
}
