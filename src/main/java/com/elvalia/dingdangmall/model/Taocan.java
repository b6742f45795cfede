/*
 * A service package as fastjson reads it, plus state the booking page changes on the client: the
 * chosen count, the selection flag, the position of a swapped item and the picked variants. There
 * are only plain accessors; nothing here validates or derives a value from another.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A service package; timesNow and isSelect hold the choice made on the booking page.
 */
public class Taocan extends Base {

    private String id;
    private String sid;
    private String name;
    private String img;
    private String tag;
    private String content;
    /**
     * The price stays as the text the server sent; nothing here converts it to a number.
     */
    private String price;
    private String duration;
    private String duration_name;
    /**
     * times comes from the server and timesNow is a separate field, so setting timesNow leaves
     * times unchanged.
     */
    private int times;
    /**
     * Starts at one, so a package read without this key begins with a count of one rather than
     * zero.
     */
    private int timesNow = 1;
    private int isRecom;
    private int isSelect;
    private int changePosition;
    /**
     * Starts empty, so getSelected returns null only after setSelected was given null. The getter
     * hands out this list itself, so changes made through it alter this package.
     */
    private List<TaocanChange> selected = new ArrayList<TaocanChange>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration_name() {
        return duration_name;
    }

    public void setDuration_name(String duration_name) {
        this.duration_name = duration_name;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getTimesNow() {
        return timesNow;
    }

    public void setTimesNow(int timesNow) {
        this.timesNow = timesNow;
    }

    public int getIsRecom() {
        return isRecom;
    }

    public void setIsRecom(int isRecom) {
        this.isRecom = isRecom;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getChangePosition() {
        return changePosition;
    }

    public void setChangePosition(int changePosition) {
        this.changePosition = changePosition;
    }

    public List<TaocanChange> getSelected() {
        return selected;
    }

    public void setSelected(List<TaocanChange> selected) {
        this.selected = selected;
    }
}
