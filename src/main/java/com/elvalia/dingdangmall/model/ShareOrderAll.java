/*
 * Holds one page of ShareOrder items with its Page, both filled in one fastjson pass by getAll.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of share orders: the answer body's "data" list and its "page".
 */
public class ShareOrderAll extends Base {

    /**
     * Because data and page start non-null, they survive an answer that omits either key.
     * getData().size() and getPage() then need no null check unless the JSON sets them to null.
     */
    private List<ShareOrder> data = new ArrayList<ShareOrder>();
    private Page page = new Page();

    public List<ShareOrder> getData() {
        return data;
    }

    public void setData(List<ShareOrder> data) {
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
    public static ShareOrderAll getAll(String json) {
        return JSON.parseObject(json, ShareOrderAll.class);
    }
}
