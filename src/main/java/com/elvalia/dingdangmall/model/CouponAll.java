/*
 * Parses one page of coupon results: getAll reads the body in a single fastjson call, filling data
 * with Coupon items and page with a Page object.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of coupons: the answer body's "data" list and its "page".
 */
public class CouponAll extends Base {

    /**
     * Both start non-null, so a body without these keys still yields an empty list and a fresh
     * Page.
     */
    private List<Coupon> data = new ArrayList<Coupon>();
    private Page page = new Page();

    public List<Coupon> getData() {
        return data;
    }

    public void setData(List<Coupon> data) {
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
    public static CouponAll getAll(String json) {
        return JSON.parseObject(json, CouponAll.class);
    }
}
