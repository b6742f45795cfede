/*
 * Holds a bought package that fastjson reads for booking, with its items kept in info.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A bought package that can be booked, with its items.
 */
public class TaocanAppoint extends Base {

    private String id;
    private String tag;
    /**
     * allTime is kept as text, not as a number.
     */
    private String allTime;
    /**
     * Starts empty, so a package without an "info" key still gives an empty item list rather than
     * null.
     */
    private List<TaocanAppointItem> info = new ArrayList<TaocanAppointItem>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAllTime() {
        return allTime;
    }

    public void setAllTime(String allTime) {
        this.allTime = allTime;
    }

    public List<TaocanAppointItem> getInfo() {
        return info;
    }

    public void setInfo(List<TaocanAppointItem> info) {
        this.info = info;
    }
}
