/*
 * Represents a third-level service with its custom items. getList turns a JSON array into these
 * through fastjson, and each element's info array becomes IndustryThirdInfo objects.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * A third-level service with its custom items.
 */
public class IndustryThird extends Base {

    private String id;
    private String industry_name;
    /**
     * Starts empty, so a service whose JSON has no info key still gives an empty list. It becomes
     * null only if the JSON or setInfo supplies null.
     */
    private List<IndustryThirdInfo> info = new ArrayList<IndustryThirdInfo>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public List<IndustryThirdInfo> getInfo() {
        return info;
    }

    public void setInfo(List<IndustryThirdInfo> info) {
        this.info = info;
    }

    /**
     * Parses a JSON array of IndustryThird.
     */
    public static List<IndustryThird> getList(String json) {
        return JSON.parseArray(json, IndustryThird.class);
    }
}
