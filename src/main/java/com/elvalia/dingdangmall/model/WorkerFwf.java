/*
 * Holds one entry's content, amount and add_time as strings; WorkerFwfAll.getAll fills one of
 * these for each element of its data array.
 */
package com.elvalia.dingdangmall.model;

/**
 * A change of a worker's service points.
 */
public class WorkerFwf extends Base {

    private String content;
    /**
     * amount is kept as text, so any sign or decimals are exactly what the server sent.
     */
    private String amount;
    private String add_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
