/*
 * getAll parses the reply body in one fastjson call, turning the data array into
 * WorkerNoticeEvalue objects and page into a Page through the setters.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of notice comments: the answer body's "data" list and its "page".
 */
public class WorkerNoticeEvalueAll extends Base {

    /**
     * The defaults make an empty reply give zero comments rather than null. getData returns this
     * list itself, so adding to it changes the object.
     */
    private List<WorkerNoticeEvalue> data = new ArrayList<WorkerNoticeEvalue>();
    private Page page = new Page();

    public List<WorkerNoticeEvalue> getData() {
        return data;
    }

    public void setData(List<WorkerNoticeEvalue> data) {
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
    public static WorkerNoticeEvalueAll getAll(String json) {
        return JSON.parseObject(json, WorkerNoticeEvalueAll.class);
    }
}
