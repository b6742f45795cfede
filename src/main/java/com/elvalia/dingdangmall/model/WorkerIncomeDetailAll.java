/*
 * getAll parses a reply body whose data array becomes WorkerIncomeDetail objects and whose page
 * object becomes a Page, both set through the matching setters.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of income details: the answer body's "data" list and its "page".
 */
public class WorkerIncomeDetailAll extends Base {

    /**
     * The initialized list and Page mean a reply with no data key gives zero rows, not null;
     * calling setData(null) would undo that.
     */
    private List<WorkerIncomeDetail> data = new ArrayList<WorkerIncomeDetail>();
    private Page page = new Page();

    public List<WorkerIncomeDetail> getData() {
        return data;
    }

    public void setData(List<WorkerIncomeDetail> data) {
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
    public static WorkerIncomeDetailAll getAll(String json) {
        return JSON.parseObject(json, WorkerIncomeDetailAll.class);
    }
}
