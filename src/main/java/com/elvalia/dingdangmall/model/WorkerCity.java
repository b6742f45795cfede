/*
 * Wraps one city name; getList turns a JSON array of objects that each have a name key into a list
 * of these, in array order.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A city where workers can be certified or booked.
 */
public class WorkerCity extends Base {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Parses a JSON array of WorkerCity.
     */
    public static List<WorkerCity> getList(String json) {
        return JSON.parseArray(json, WorkerCity.class);
    }
}
