/*
 * One booking record of a worker as fastjson reads it: the order number, the client's phone, two
 * amounts, and a note with its time. All fields are text and are null when a key is missing.
 */
package com.elvalia.dingdangmall.model;

/**
 * One client booking made by a worker, with its reward.
 */
public class WorkerAppointHistory extends Base {

    private String orderNo;
    private String userPhone;
    /**
     * rewardAmount and amount are separate texts; nothing here relates them or parses them.
     */
    private String rewardAmount;
    private String amount;
    private String desc;
    /**
     * addTime stays as server text, not a parsed date.
     */
    private String addTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
