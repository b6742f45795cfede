/*
 * getAll parses the full reply body in one pass, with fastjson building a WorkerFwf for each
 * element under data and a Page for page.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of service point changes: the answer body's "data" list and its "page".
 */
public class WorkerFwfAll extends Base {

    /**
     * The defaults keep both fields non-null when the keys are missing, so callers can loop over
     * data without a null check.
     */
    private List<WorkerFwf> data = new ArrayList<WorkerFwf>();
    private Page page = new Page();

    public List<WorkerFwf> getData() {
        return data;
    }

    public void setData(List<WorkerFwf> data) {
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
    public static WorkerFwfAll getAll(String json) {
        return JSON.parseObject(json, WorkerFwfAll.class);
    }
}
