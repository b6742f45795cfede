/*
 * Holds two cleaning-check lists, one under the JSON key obje and one under room. getAll parses
 * both from a single JSON object into CleaningCheck elements, and a list whose key is missing
 * stays null.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 清洁检查实体
 */
public class CleaningCheckAll extends Base {
    private List<CleaningCheck> obje;//物体
    private List<CleaningCheck> room;

    public List<CleaningCheck> getRoom() {
        return room;
    }

    public void setRoom(List<CleaningCheck> room) {
        this.room = room;
    }

    public List<CleaningCheck> getObje() {
        return obje;
    }

    public void setObje(List<CleaningCheck> obje) {
        this.obje = obje;
    }

    public static CleaningCheckAll getAll(String jsonString)
    {
        return JSON.parseObject(jsonString, CleaningCheckAll.class);
    }
}
