/*
 * getAll parses one reply body. fastjson builds a WorkerOrder for each element of data, fills each
 * order's receivers as WorkerInfo objects, and builds a Page from page.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of worker orders: the answer body's "data" list and its "page".
 */
public class WorkerOrderAll extends Base {

    /**
     * The non-null defaults mean an empty page still iterates as zero orders.
     */
    private List<WorkerOrder> data = new ArrayList<WorkerOrder>();
    private Page page = new Page();

    public List<WorkerOrder> getData() {
        return data;
    }

    public void setData(List<WorkerOrder> data) {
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
    public static WorkerOrderAll getAll(String json) {
        return JSON.parseObject(json, WorkerOrderAll.class);
    }
}
