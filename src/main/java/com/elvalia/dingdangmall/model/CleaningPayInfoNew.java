/*
 * Holds the int start value and the info list of CleaningPayInfoNewDetail tiers; fastjson fills
 * both when an enclosing CleaningInfo is parsed, and info starts empty so it stays non-null unless
 * a setter passes null.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiered prices of a time-priced service: the minimum count and the price tiers.
 */
public class CleaningPayInfoNew extends Base {

    private int start;
    private List<CleaningPayInfoNewDetail> info = new ArrayList<CleaningPayInfoNewDetail>();

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public List<CleaningPayInfoNewDetail> getInfo() {
        return info;
    }

    public void setInfo(List<CleaningPayInfoNewDetail> info) {
        this.info = info;
    }
}
