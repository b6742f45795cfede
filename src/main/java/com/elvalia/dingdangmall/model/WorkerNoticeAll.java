/*
 * getAll parses a whole reply body. The data array becomes WorkerNotice objects, each with its own
 * nested WorkerRank lists, and page becomes a Page.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of worker notices: the answer body's "data" list and its "page".
 */
public class WorkerNoticeAll extends Base {

    /**
     * Both fields start non-null, so paging code sees an empty list for a reply without data.
     */
    private List<WorkerNotice> data = new ArrayList<WorkerNotice>();
    private Page page = new Page();

    public List<WorkerNotice> getData() {
        return data;
    }

    public void setData(List<WorkerNotice> data) {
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
    public static WorkerNoticeAll getAll(String json) {
        return JSON.parseObject(json, WorkerNoticeAll.class);
    }
}
