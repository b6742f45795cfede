/*
 * getAll runs fastjson over the whole reply body in one call. It fills data with WorkerEvalue
 * objects through setData and page through setPage.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of worker evaluations: the answer body's "data" list and its "page".
 */
public class WorkerEvalueAll extends Base {

    /**
     * Both start non-null, so a body that lacks data or page still yields an empty list and a
     * fresh Page.
     */
    private List<WorkerEvalue> data = new ArrayList<WorkerEvalue>();
    private Page page = new Page();

    public List<WorkerEvalue> getData() {
        return data;
    }

    public void setData(List<WorkerEvalue> data) {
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
    public static WorkerEvalueAll getAll(String json) {
        return JSON.parseObject(json, WorkerEvalueAll.class);
    }
}
