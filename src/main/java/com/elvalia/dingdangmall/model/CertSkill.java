/*
 * Holds one skill certification with its text, an int status and a reason string; getList parses
 * the server's array, and a missing status key leaves the default 0.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A skill certification of the user with its review status.
 */
public class CertSkill extends Base {

    private String text;
    /**
     * No range check is made here; any int the JSON holds is stored as it is.
     */
    private int status;
    private String reason;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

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
     * Parses a JSON array of CertSkill.
     */
    public static List<CertSkill> getList(String json) {
        return JSON.parseArray(json, CertSkill.class);
    }
}
