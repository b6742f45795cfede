/*
 * Wraps the path of one evaluation photo; imgPath stays null until setImgPath is called.
 */
package com.elvalia.dingdangmall.model;

/**
 * A photo of an order evaluation.
 */
public class OrderEvalueImg extends Base {

    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
