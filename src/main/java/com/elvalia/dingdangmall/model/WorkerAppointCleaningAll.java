/*
 * Wraps a list of Cleaning entries under the info key. getDetail parses a JSON string into it with
 * fastjson and leaves info null when the key is absent.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class WorkerAppointCleaningAll extends Base{
    private List<Cleaning> info;

    public List<Cleaning> getInfo() {
        return info;
    }

    public void setInfo(List<Cleaning> info) {
        this.info = info;
    }

    public static WorkerAppointCleaningAll getDetail(String json){
        return JSON.parseObject(json, WorkerAppointCleaningAll.class);
    }
}
