/*
 * Plain bean for one history line with name, desc, amount and addTime strings; it has no parser of
 * its own, so fastjson fills it when CardDiscountHistoryAll parses its data list.
 */
package com.elvalia.dingdangmall.model;

/**
 * One entry of the discount card (or keeper recharge) history.
 */
public class CardDiscountHistory extends Base {

    private String name;
    private String desc;
    private String amount;
    /**
     * addTime stays the server's text; no date parsing happens here.
     */
    private String addTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
