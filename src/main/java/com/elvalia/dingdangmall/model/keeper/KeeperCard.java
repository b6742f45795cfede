/*
 * Holds one card's id, amount, unit and info as strings; it sits in the keeper subpackage, so it
 * imports Base from the model package.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.elvalia.dingdangmall.model.Base;

/**
 * A keeper card on sale: price, unit and discount text.
 */
public class KeeperCard extends Base {

    private String id;
    /**
     * amount is text as sent, so showing it next to unit needs no conversion, but any price math
     * must parse it first.
     */
    private String amount;
    private String unit;
    private String info;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
