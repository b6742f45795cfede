/*
 * Holds a start and an end time as strings, parsed by getDetail from one JSON object with
 * startTime and endTime keys.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * The working hours of a worker day.
 */
public class WorkerDayTime extends Base {

    /**
     * Both times stay exactly as sent, and nothing here checks that startTime comes before
     * endTime.
     */
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Parses one WorkerDayTime from JSON.
     */
    public static WorkerDayTime getDetail(String json) {
        return JSON.parseObject(json, WorkerDayTime.class);
    }
}
