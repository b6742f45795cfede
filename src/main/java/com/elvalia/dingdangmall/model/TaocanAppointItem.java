/*
 * Holds an item name and its remaining times, both kept as text exactly as the server sent them.
 */
package com.elvalia.dingdangmall.model;

/**
 * An item of a bought package and the times left.
 */
public class TaocanAppointItem extends Base {

    private String name;
    /**
     * times is a String, so callers must parse it before any arithmetic.
     */
    private String times;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
