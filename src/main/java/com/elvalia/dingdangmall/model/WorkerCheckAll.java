/*
 * Groups two lists of WorkerCheck entries, one for parts and one for objects. getAll parses both
 * together from one JSON string using fastjson.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class WorkerCheckAll extends Base{

    public List<WorkerCheck> getRoom() {
        return room;
    }

    public void setRoom(List<WorkerCheck> room) {
        this.room = room;
    }

    public List<WorkerCheck> getObje() {
        return obje;
    }

    public void setObje(List<WorkerCheck> obje) {
        this.obje = obje;
    }

    private List<WorkerCheck> room;//部位

    private List<WorkerCheck> obje;//物件


    /**
     * Either list is null if its key is absent.
     */
    public static WorkerCheckAll getAll(String json){
        return JSON.parseObject(json, WorkerCheckAll.class);
    }
}
