/*
 * One page of the user's orders; fastjson fills the data list and page from the matching keys of
 * the answer body.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of user orders: the answer body's "data" list and its "page".
 */
public class UserOrderAll extends Base {

    /**
     * Starts empty, so a body without "data" yields an empty page rather than null.
     */
    private List<UserOrder> data = new ArrayList<UserOrder>();
    private Page page = new Page();

    public List<UserOrder> getData() {
        return data;
    }

    public void setData(List<UserOrder> data) {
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
    public static UserOrderAll getAll(String json) {
        return JSON.parseObject(json, UserOrderAll.class);
    }
}
