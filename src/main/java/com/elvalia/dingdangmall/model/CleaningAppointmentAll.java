/*
 * Wraps the full appointment list. getDetail parses a JSON object whose info key holds an array,
 * and each element becomes one CleaningAppointment; info stays null if that key is absent.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 所有预约情况
 */
public class CleaningAppointmentAll extends Base {

    private List<CleaningAppointment> info;

    public List<CleaningAppointment> getInfo() {
        return info;
    }

    public void setInfo(List<CleaningAppointment> info) {
        this.info = info;
    }

    public static CleaningAppointmentAll getDetail(String jsonString)
    {
        return JSON.parseObject(jsonString, CleaningAppointmentAll.class);
    }
}
