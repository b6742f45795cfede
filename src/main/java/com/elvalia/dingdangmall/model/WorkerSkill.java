/*
 * Holds one skill's id, name and an int isSelected flag; getList parses a JSON array of such
 * objects into a list.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A skill a worker can choose when applying.
 */
public class WorkerSkill extends Base {

    private String id;
    private String name;
    /**
     * isSelected is 0 when absent, and setIsSelected lets a caller change it after parsing, on the
     * same object the list holds.
     */
    private int isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Parses a JSON array of WorkerSkill.
     */
    public static List<WorkerSkill> getList(String json) {
        return JSON.parseArray(json, WorkerSkill.class);
    }
}
