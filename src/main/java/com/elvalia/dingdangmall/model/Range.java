/*
 * Models one service range of a shop as province, city and county ids with their names, plus a
 * radius label; getList turns a JSON array into these through fastjson. The ids are ints and the
 * names are strings, set independently, and nothing here keeps an id matching its name.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A service range of a shop: province, city and county (-1 means all) and the radius label.
 */
public class Range extends Base {

    private String id;
    /**
     * A JSON answer without this key leaves it at 0, which is not the -1 used for all. The same
     * holds for city_id and county_id.
     */
    private int pro_id;
    private String pro_name;
    private int city_id;
    private String city_name;
    private int county_id;
    private String county_name;
    /**
     * Kept as text, so the label is shown exactly as received.
     */
    private String radius;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getCounty_id() {
        return county_id;
    }

    public void setCounty_id(int county_id) {
        this.county_id = county_id;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    /**
     * Parses a JSON array of Range.
     */
    public static List<Range> getList(String json) {
        return JSON.parseArray(json, Range.class);
    }
}
