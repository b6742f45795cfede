/*
 * Holds the user's keeper balance, built from one JSON object by getDetail. The money values stay
 * strings for display, while less_than_A is the only numeric field, so it can be compared without
 * parsing.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.model.Base;

/**
 * The user's keeper recharge balance: amount, used, saved and whether it is low (less_than_A).
 */
public class KeeperRechargeMy extends Base {

    private String icon;
    private String amount;
    private String used;
    private String less_amount;
    /**
     * Stays 0 when the JSON carries no matching key.
     */
    private int less_than_A;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getLess_amount() {
        return less_amount;
    }

    public void setLess_amount(String less_amount) {
        this.less_amount = less_amount;
    }

    public int getLess_than_A() {
        return less_than_A;
    }

    public void setLess_than_A(int less_than_A) {
        this.less_than_A = less_than_A;
    }

    /**
     * Parses one KeeperRechargeMy from JSON.
     */
    public static KeeperRechargeMy getDetail(String json) {
        // Keys are matched to the setters by name; any key missing from the JSON leaves its field
        // null, or 0 for less_than_A.
        return JSON.parseObject(json, KeeperRechargeMy.class);
    }
}
