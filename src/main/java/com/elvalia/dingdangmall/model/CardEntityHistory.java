/*
 * Plain bean for one physical card history entry with desc, amount and addTime strings; it has no
 * parser of its own, so fastjson fills it when CardEntityHistoryAll parses its data list.
 */
package com.elvalia.dingdangmall.model;

/**
 * One entry of the physical card history.
 */
public class CardEntityHistory extends Base {

    private String desc;
    private String amount;
    private String addTime;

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
