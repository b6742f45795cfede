/*
 * Parses one paged history answer: getAll reads the whole body in a single fastjson call, filling
 * data with CardDiscountHistory items and page with a Page object.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of discount card history: the answer body's "data" list and its "page".
 */
public class CardDiscountHistoryAll extends Base {

    /**
     * data starts as an empty list and page as a new Page, so a body without these keys still
     * gives non-null getters.
     */
    private List<CardDiscountHistory> data = new ArrayList<CardDiscountHistory>();
    private Page page = new Page();

    public List<CardDiscountHistory> getData() {
        return data;
    }

    public void setData(List<CardDiscountHistory> data) {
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
    public static CardDiscountHistoryAll getAll(String json) {
        return JSON.parseObject(json, CardDiscountHistoryAll.class);
    }
}
