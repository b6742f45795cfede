/*
 * One month of wallet bills: a month label and its bills, filled by fastjson.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet bills of one month.
 */
public class WalletDetail extends Base {

    private String monthName;
    /**
     * Starts empty, so a month without a "billList" key gives an empty list.
     */
    private List<WalletBill> billList = new ArrayList<WalletBill>();

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public List<WalletBill> getBillList() {
        return billList;
    }

    public void setBillList(List<WalletBill> billList) {
        this.billList = billList;
    }
}
