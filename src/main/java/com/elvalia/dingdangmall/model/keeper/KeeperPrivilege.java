/*
 * Holds one keeper-card privilege entry, filled through its setters.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.elvalia.dingdangmall.model.Base;

/**
 * A privilege of the keeper card: icon, name and help text.
 */
public class KeeperPrivilege extends Base {

    private String img;
    private String str;
    /**
     * Starts as an empty string rather than null, so getInfo returns non-null unless setInfo is
     * given null.
     */
    private String info = "";

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
