/*
 * Holds one page of MsgInfo items with its Page. getAll reads both in one fastjson pass.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of messages: the answer body's "data" list and its "page".
 */
public class MsgInfoAll extends Base {

    /**
     * Both fields start non-null, so an answer without data or page still gives an empty list and
     * a Page with zero counts.
     */
    private List<MsgInfo> data = new ArrayList<MsgInfo>();
    private Page page = new Page();

    public List<MsgInfo> getData() {
        return data;
    }

    public void setData(List<MsgInfo> data) {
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
    public static MsgInfoAll getAll(String json) {
        return JSON.parseObject(json, MsgInfoAll.class);
    }
}
