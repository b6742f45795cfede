/*
 * Holds one service evaluation: its id, two int flags, the complaint text and time, and its
 * images. It also holds a follow-up review with its own text, time and images. It has only getters
 * and setters and no parsing method, so whatever builds it must fill the fields.
 */
package com.elvalia.dingdangmall.model;

import java.util.List;

/**
 * 服务评价实体
 */
public class CleaningEvalue extends Base {
    private String id;//评价id,非空
    private int zsddstar;//评价中是否有主体清洁技术，0是，1否
    private int mycdstar;//评价中是否有我要吐槽，0是，1否
    private String content;//我要吐槽
    private String addTime;
    private List<String> img;//图片
    private String s_content;//追评内容
    private String zpTime;//追评发表时间
    private List<String> zpimg;//追评图片

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Per the field note, 0 means yes and 1 means no, the reverse of a usual boolean; an int never
     * set is 0, so an unset flag reads as yes, and the same holds for mycdstar.
     */
    public int getZsddstar() {
        return zsddstar;
    }

    public void setZsddstar(int zsddstar) {
        this.zsddstar = zsddstar;
    }

    public int getMycdstar() {
        return mycdstar;
    }

    public void setMycdstar(int mycdstar) {
        this.mycdstar = mycdstar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Both image lists are null, not empty, until set, so check before iterating.
     */
    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getS_content() {
        return s_content;
    }

    public void setS_content(String s_content) {
        this.s_content = s_content;
    }

    public String getZpTime() {
        return zpTime;
    }

    public void setZpTime(String zpTime) {
        this.zpTime = zpTime;
    }

    public List<String> getZpimg() {
        return zpimg;
    }

    public void setZpimg(List<String> zpimg) {
        this.zpimg = zpimg;
    }
}
