/*
 * Plain bean for one tier with int bounds start and end and a float amount; absent keys leave 0,
 * so a tier with start 0 and end 0 can mean the data was missing.
 */
package com.elvalia.dingdangmall.model;

/**
 * A price tier: the counts start..end cost amount each.
 */
public class CleaningPayInfoNewDetail extends Base {

    private int start;
    private int end;
    private float amount;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
