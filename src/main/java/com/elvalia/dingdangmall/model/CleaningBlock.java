/*
 * Bean with start and end bounds, num, req_skill_num and an hour value for one block; fastjson
 * fills it as part of a larger object.
 */
package com.elvalia.dingdangmall.model;

/**
 * A size block of block-priced cleaning (CleaningPayInfo.block): range, price, staff and hours.
 */
public class CleaningBlock extends Base {

    private String start;
    /**
     * end defaults to an empty string, so a block sent without an end key reads as empty rather
     * than null and can be tested with isEmpty.
     */
    private String end = "";
    private String num;
    private String req_skill_num;
    /**
     * hour is the only float here; an absent key leaves 0.0.
     */
    private float hour;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReq_skill_num() {
        return req_skill_num;
    }

    public void setReq_skill_num(String req_skill_num) {
        this.req_skill_num = req_skill_num;
    }

    public float getHour() {
        return hour;
    }

    public void setHour(float hour) {
        this.hour = hour;
    }
}
