/*
 * Wraps a parsed response holding two seller amount strings, a list of WalletOrder entries and a
 * Page of paging data. The static getAll builds it from a JSON string with fastjson.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class WalletDongjie extends Base{

    private String to_amount_seller;

    public String getTo_amount_seller() {
        return to_amount_seller;
    }

    public void setTo_amount_seller(String to_amount_seller) {
        this.to_amount_seller = to_amount_seller;
    }

    public String getAmounted_seller() {
        return amounted_seller;
    }

    public void setAmounted_seller(String amounted_seller) {
        this.amounted_seller = amounted_seller;
    }

    private String amounted_seller;

    public List<WalletOrder> getOrders() {
        return orders;
    }

    public void setOrders(List<WalletOrder> orders) {
        this.orders = orders;
    }

    public Page getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(Page pageInfo) {
        this.pageInfo = pageInfo;
    }

    private List<WalletOrder> orders;

    private Page pageInfo; //分页信息

    /**
     * fastjson binds JSON keys through the setters, so the snake_case names must match the
     * response keys. Absent keys leave their fields null.
     */
    public static WalletDongjie getAll(String json){
        return JSON.parseObject(json, WalletDongjie.class);
    }
}
