/*
 * One page of a worker's client bookings; getAll parses it with fastjson into data and page from
 * the answer body.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of worker client bookings: the answer body's "data" list and its "page".
 */
public class WorkerAppointHistoryAll extends Base {

    /**
     * Starts empty, so a body without "data" still gives a list; the getter returns this list
     * itself, so changes made to it reach this object.
     */
    private List<WorkerAppointHistory> data = new ArrayList<WorkerAppointHistory>();
    private Page page = new Page();

    public List<WorkerAppointHistory> getData() {
        return data;
    }

    public void setData(List<WorkerAppointHistory> data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Parses the answer body with "data" and "page".
     */
    public static WorkerAppointHistoryAll getAll(String json) {
        return JSON.parseObject(json, WorkerAppointHistoryAll.class);
    }
}
