/*
 * Holds one page of Share items with its Page. getAll reads both from one JSON object, whose data
 * and page keys fill the two fields.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of shared items: the answer body's "data" list and its "page".
 */
public class ShareAll extends Base {

    /**
     * The non-null defaults mean a body without data gives an empty list, and one without page
     * gives zero counts.
     */
    private List<Share> data = new ArrayList<Share>();
    private Page page = new Page();

    public List<Share> getData() {
        return data;
    }

    public void setData(List<Share> data) {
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
    public static ShareAll getAll(String json) {
        return JSON.parseObject(json, ShareAll.class);
    }
}
