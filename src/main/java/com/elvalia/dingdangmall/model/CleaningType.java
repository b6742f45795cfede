/*
 * Groups a type name and pay_name with the info list of CleaningInfo options; getList parses the
 * server's array, and fastjson fills each nested CleaningInfo with its price objects in the same
 * pass.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * A cleaning type with the ways it can be bought.
 */
public class CleaningType extends Base {

    private String name;
    private String pay_name;
    /**
     * info starts empty, so a type sent without options still gives a non-null list.
     */
    private List<CleaningInfo> info = new ArrayList<CleaningInfo>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public List<CleaningInfo> getInfo() {
        return info;
    }

    public void setInfo(List<CleaningInfo> info) {
        this.info = info;
    }

    /**
     * Parses a JSON array of CleaningType.
     */
    public static List<CleaningType> getList(String json) {
        return JSON.parseArray(json, CleaningType.class);
    }
}
