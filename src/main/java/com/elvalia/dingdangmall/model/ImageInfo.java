/*
 * Models one photo of the shop wall. getList turns a JSON array into these through fastjson, while
 * a bare new ImageInfo() serves as the add-button placeholder.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A photo of the shop wall. A new one has an empty imgId and stands for the add button.
 */
public class ImageInfo extends Base {

    /**
     * Starts as "" rather than null, so isEmpty() needs no null check. A parsed element that lacks
     * imgId keeps "" and so looks like the placeholder.
     */
    private String imgId = "";
    private String imgPath;
    private String smallImgPath;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getSmallImgPath() {
        return smallImgPath;
    }

    public void setSmallImgPath(String smallImgPath) {
        this.smallImgPath = smallImgPath;
    }

    /**
     * Parses a JSON array of ImageInfo.
     */
    public static List<ImageInfo> getList(String json) {
        return JSON.parseArray(json, ImageInfo.class);
    }
}
