/*
 * Parses a worker's availability answer: getDetail reads the int isHaveTime flag and the data list
 * of time strings from one JSON object.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Free times of a former worker: isHaveTime and the list of times.
 */
public class CleaningServicedTime extends Base {

    /**
     * isHaveTime is an int, so a missing key reads as 0; data starts empty so it stays non-null
     * when its key is absent.
     */
    private int isHaveTime;
    private List<String> data = new ArrayList<String>();

    public int getIsHaveTime() {
        return isHaveTime;
    }

    public void setIsHaveTime(int isHaveTime) {
        this.isHaveTime = isHaveTime;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    /**
     * Parses one CleaningServicedTime from JSON.
     */
    public static CleaningServicedTime getDetail(String json) {
        return JSON.parseObject(json, CleaningServicedTime.class);
    }
}
