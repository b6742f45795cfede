/*
 * Describes one purchase option: its name, info_type, pay name and int pay_type, plus two price
 * structures, CleaningPayInfo in pay_info and CleaningPayInfoNew in pay_info_new. getDetail parses
 * a single object and getList an array, which fits Cleaning.info holding either shape.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A way to buy a cleaning service (by time, by block, ...) with its price info.
 */
public class CleaningInfo extends Base {

    private String name;
    private String info_type;
    private String pay_name;
    /**
     * pay_type is an int, so a missing key reads as 0; nothing here ties its value to which of the
     * two price structures is filled.
     */
    private int pay_type;
    /**
     * Either price object is null when the JSON lacks its key, so reading through it needs a null
     * check.
     */
    private CleaningPayInfo pay_info;
    private CleaningPayInfoNew pay_info_new;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo_type() {
        return info_type;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public CleaningPayInfo getPay_info() {
        return pay_info;
    }

    public void setPay_info(CleaningPayInfo pay_info) {
        this.pay_info = pay_info;
    }

    public CleaningPayInfoNew getPay_info_new() {
        return pay_info_new;
    }

    public void setPay_info_new(CleaningPayInfoNew pay_info_new) {
        this.pay_info_new = pay_info_new;
    }

    /**
     * Parses one CleaningInfo from JSON.
     */
    public static CleaningInfo getDetail(String json) {
        return JSON.parseObject(json, CleaningInfo.class);
    }

    /**
     * Parses a JSON array of CleaningInfo.
     */
    public static List<CleaningInfo> getList(String json) {
        // Each array element is parsed the same way as getDetail, nested price objects included.
        return JSON.parseArray(json, CleaningInfo.class);
    }
}
