/*
 * One page of monthly bill groups; getAll parses it with fastjson into data and page from the keys
 * of the answer body.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of monthly wallet bills: the answer body's "data" list and its "page".
 */
public class WalletDetailAll extends Base {

    /**
     * Starts empty, so a body lacking "data" still gives a list rather than null.
     */
    private List<WalletDetail> data = new ArrayList<WalletDetail>();
    private Page page = new Page();

    public List<WalletDetail> getData() {
        return data;
    }

    public void setData(List<WalletDetail> data) {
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
    public static WalletDetailAll getAll(String json) {
        return JSON.parseObject(json, WalletDetailAll.class);
    }
}
