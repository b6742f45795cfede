/*
 * Holds one welfare line of a keeper recharge as two strings, both null until their setters are
 * called; it has no parsing helper of its own.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.elvalia.dingdangmall.model.Base;

/**
 * A welfare of a keeper recharge: name and content.
 */
public class KeeperWelfare extends Base {

    private String str;
    private String row;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }
}
