/*
 * Holds one keeper recharge option, filled through its setters; it has no parsing helper of its
 * own.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.elvalia.dingdangmall.model.Base;

/**
 * A recharge option of the keeper card: amount, discount and text.
 */
public class KeeperRecharge extends Base {

    /**
     * All four values are strings, so amount and discount must be parsed before any arithmetic.
     */
    private String id;
    private String amount;
    private String discount;
    private String str;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
