/*
 * The review result that getDetail parses with fastjson: an int status code and, when the review
 * failed, the reason text.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * Review state of a worker's service area change and the reason it failed.
 */
public class WorkerAreaStatus extends Base {

    /**
     * It is 0 when the key is absent, and reason stays null in that case.
     */
    private int status;
    private String reason;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Parses one WorkerAreaStatus from JSON.
     */
    public static WorkerAreaStatus getDetail(String json) {
        return JSON.parseObject(json, WorkerAreaStatus.class);
    }
}
