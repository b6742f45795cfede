/*
 * Holds one home-page share entry as an image path and an int type. getList turns a JSON array
 * into these through fastjson, and an element without type leaves it at 0.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A share entry of the home page: image and type.
 */
public class ShareType extends Base {

    private String img;
    private int type;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Parses a JSON array of ShareType.
     */
    public static List<ShareType> getList(String json) {
        return JSON.parseArray(json, ShareType.class);
    }
}
