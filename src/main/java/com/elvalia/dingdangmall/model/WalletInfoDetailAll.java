/*
 * Pairs a list of WalletInfoDetail entries with Page data. getAll parses a JSON string into it
 * with fastjson, binding the list and pageInfo keys.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class WalletInfoDetailAll extends Base{

    public List<WalletInfoDetail> getList() {
        return list;
    }

    public void setList(List<WalletInfoDetail> list) {
        this.list = list;
    }

    public Page getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(Page pageInfo) {
        this.pageInfo = pageInfo;
    }

    private List<WalletInfoDetail> list;

    private Page pageInfo;

    /**
     * Missing keys leave list or pageInfo null, so callers check before iterating.
     */
    public static WalletInfoDetailAll getAll(String json){
        return JSON.parseObject(json, WalletInfoDetailAll.class);
    }
}
