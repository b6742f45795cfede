/*
 * Holds one income line as four strings, top, middle, amount and createTime, filled by
 * WorkerIncomeDetailAll.getAll for each element of its data array.
 */
package com.elvalia.dingdangmall.model;

/**
 * One entry of a worker's income details.
 */
public class WorkerIncomeDetail extends Base {

    private String top;
    private String middle;
    /**
     * amount and createTime are never parsed here, so sorting or summing requires the caller to
     * convert them first.
     */
    private String amount;
    private String createTime;

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
