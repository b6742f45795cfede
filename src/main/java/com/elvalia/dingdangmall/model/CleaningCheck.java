/*
 * Plain bean pairing a tag_name with its num count as strings; the snake_case names match the JSON
 * keys, and it has no parser of its own.
 */
package com.elvalia.dingdangmall.model;

/**
 * A checked item of a finished cleaning order and its count.
 */
public class CleaningCheck extends Base {

    private String tag_name;
    private String num;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
