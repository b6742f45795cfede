/*
 * Holds the keeper card's display values, filled only through its setters. All three are kept as
 * strings, so the end time and total discount are shown as given rather than computed; unlike the
 * lock and recharge models, it has no parsing helper of its own.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.elvalia.dingdangmall.model.Base;

/**
 * The user's keeper card: icon, end time and total discount.
 */
public class KeeperMy extends Base {

    private String icon;
    private String endTime;
    private String totalDiscount;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }
}
