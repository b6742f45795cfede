/*
 * Holds a skill's id and name with an int checked state; getList parses a JSON array of such
 * objects, and unlike WorkerSkill the state comes from the key checked.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A skill of a worker with its review state (checked).
 */
public class WorkerSkill2 extends Base {

    private String id;
    private String name;
    /**
     * checked is 0 when the reply omits it, the same as an explicit 0.
     */
    private int checked;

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

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    /**
     * Parses a JSON array of WorkerSkill2.
     */
    public static List<WorkerSkill2> getList(String json) {
        return JSON.parseArray(json, WorkerSkill2.class);
    }
}
