/*
 * Holds one page of plaza posts; fastjson fills the data list and page through their setters from
 * the matching keys of the answer body.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of plaza posts: the answer body's "data" list and its "page".
 */
public class SquareListInfo extends Base {

    /**
     * Starts empty, so a body without a "data" key still yields a list that can be iterated rather
     * than null.
     */
    private List<SquareInfo> data = new ArrayList<SquareInfo>();
    private Page page = new Page();

    public List<SquareInfo> getData() {
        return data;
    }

    public void setData(List<SquareInfo> data) {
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
    public static SquareListInfo getAll(String json) {
        return JSON.parseObject(json, SquareListInfo.class);
    }
}
