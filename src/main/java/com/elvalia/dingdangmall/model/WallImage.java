/*
 * Holds the path of one wall photo, which fastjson reads into imgPath through its setter.
 */
package com.elvalia.dingdangmall.model;

/**
 * A photo of a seller's wall (VicinityInfo.wallImg).
 */
public class WallImage extends Base {

    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
