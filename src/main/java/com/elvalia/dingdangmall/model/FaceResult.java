/*
 * Carries the outcome of a face verification, read from one JSON object by getDetail through the
 * setters.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * Result of the face verification: the status and the reason it failed.
 */
public class FaceResult extends Base {

    /**
     * Status is an int, so an answer without a status key leaves it at 0, the Java default.
     */
    private int status;
    private String reasonS;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReasonS() {
        return reasonS;
    }

    public void setReasonS(String reasonS) {
        this.reasonS = reasonS;
    }

    /**
     * Parses one FaceResult from JSON.
     */
    public static FaceResult getDetail(String json) {
        return JSON.parseObject(json, FaceResult.class);
    }
}
