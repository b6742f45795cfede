/*
 * Parses a paged physical card history answer: getAll reads the body in one fastjson call, filling
 * data with CardEntityHistory items and page with a Page object.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of physical card history: the answer body's "data" list and its "page".
 */
public class CardEntityHistoryAll extends Base {

    /**
     * Both fields start non-null, so a body that lacks data or page still yields an empty list and
     * a fresh Page.
     */
    private List<CardEntityHistory> data = new ArrayList<CardEntityHistory>();
    private Page page = new Page();

    public List<CardEntityHistory> getData() {
        return data;
    }

    public void setData(List<CardEntityHistory> data) {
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
    public static CardEntityHistoryAll getAll(String json) {
        return JSON.parseObject(json, CardEntityHistoryAll.class);
    }
}
