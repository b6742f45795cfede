/*
 * Holds one banner's img and url strings, which fastjson fills through the setters; getList turns
 * a whole JSON array into these banners.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * An advert banner: its image and the link it opens.
 */
public class Advert extends Base {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Parses a JSON array of Advert.
     */
    public static List<Advert> getList(String json) {
        // A malformed string makes fastjson throw JSONException.
        return JSON.parseArray(json, Advert.class);
    }
}
