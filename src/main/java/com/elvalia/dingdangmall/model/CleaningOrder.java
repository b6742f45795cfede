/*
 * Models a full cleaning order as sent by the server: identifiers, state flags, times, contact and
 * address, money values, cancellation data, the assigned workers and the evaluation. getDetail
 * parses one order object with fastjson in a single pass, filling the nested WorkerInfo items into
 * receivers and the pjInfo object from their JSON keys. Ints and floats default to 0 and most
 * strings to null when keys are missing, while remark, cancelAmount and receivers have non-null
 * defaults.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * A cleaning order of the user with its state, workers, evaluation and amounts.
 */
public class CleaningOrder extends Base {

    /**
     * id and order_no are separate strings; order_no keeps snake_case to match its JSON key,
     * unlike the camelCase fields around it.
     */
    private String id;
    private String order_no;
    private String category;
    private String serviceType;
    private String listName;
    private String reqSkillNum;
    /**
     * status, isTag, isCleanTool and the other int fields read 0 when their keys are absent, so a
     * real 0 cannot be told apart from a missing value.
     */
    private int status;
    private int isTag;
    private int isCleanTool;
    /**
     * createTime and startTime are kept as the server's text; no date parsing happens in this
     * class.
     */
    private String createTime;
    private String startTime;
    /**
     * cancelSecond is a plain int taken as sent; nothing here counts it down or checks its sign.
     */
    private int cancelSecond;
    private String orderContact;
    private String orderPhone;
    private String address;
    private String addressDetail;
    /**
     * remark defaults to an empty string, so an order without a remark can be shown or tested with
     * isEmpty without a null check.
     */
    private String remark = "";
    /**
     * amount, shouldAmount and prePayCardAmount are floats, which cannot hold most decimal values
     * such as 0.1 exactly, so sums of them can pick up rounding error.
     */
    private float amount;
    private float shouldAmount;
    private float prePayCardAmount;
    /**
     * cancelAmount is a string defaulting to empty, unlike the float amounts above, so any
     * arithmetic needs a parse first and isEmpty marks an unset value.
     */
    private String cancelAmount = "";
    private String cancelInfo;
    private String userHeadIcon;
    private String username;
    /**
     * baomucity and baomustatus keep their JSON names; baomustatus is an int that defaults to 0
     * like status.
     */
    private String baomucity;
    private int baomustatus;
    /**
     * receivers starts as an empty list, so an order without workers still gives a non-null list
     * to iterate.
     */
    private List<WorkerInfo> receivers = new ArrayList<WorkerInfo>();
    /**
     * pjInfo stays null unless the JSON carries that object, so reading the evaluation needs a
     * null check.
     */
    private CleaningEvalue pjInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getReqSkillNum() {
        return reqSkillNum;
    }

    public void setReqSkillNum(String reqSkillNum) {
        this.reqSkillNum = reqSkillNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsTag() {
        return isTag;
    }

    public void setIsTag(int isTag) {
        this.isTag = isTag;
    }

    public int getIsCleanTool() {
        return isCleanTool;
    }

    public void setIsCleanTool(int isCleanTool) {
        this.isCleanTool = isCleanTool;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getCancelSecond() {
        return cancelSecond;
    }

    public void setCancelSecond(int cancelSecond) {
        this.cancelSecond = cancelSecond;
    }

    public String getOrderContact() {
        return orderContact;
    }

    public void setOrderContact(String orderContact) {
        this.orderContact = orderContact;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getShouldAmount() {
        return shouldAmount;
    }

    public void setShouldAmount(float shouldAmount) {
        this.shouldAmount = shouldAmount;
    }

    public float getPrePayCardAmount() {
        return prePayCardAmount;
    }

    public void setPrePayCardAmount(float prePayCardAmount) {
        this.prePayCardAmount = prePayCardAmount;
    }

    public String getCancelAmount() {
        return cancelAmount;
    }

    public void setCancelAmount(String cancelAmount) {
        this.cancelAmount = cancelAmount;
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public String getUserHeadIcon() {
        return userHeadIcon;
    }

    public void setUserHeadIcon(String userHeadIcon) {
        this.userHeadIcon = userHeadIcon;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBaomucity() {
        return baomucity;
    }

    public void setBaomucity(String baomucity) {
        this.baomucity = baomucity;
    }

    public int getBaomustatus() {
        return baomustatus;
    }

    public void setBaomustatus(int baomustatus) {
        this.baomustatus = baomustatus;
    }

    public List<WorkerInfo> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<WorkerInfo> receivers) {
        this.receivers = receivers;
    }

    public CleaningEvalue getPjInfo() {
        return pjInfo;
    }

    public void setPjInfo(CleaningEvalue pjInfo) {
        this.pjInfo = pjInfo;
    }

    /**
     * Parses one CleaningOrder from JSON.
     */
    public static CleaningOrder getDetail(String json) {
        // Keys are matched to the setters above; unknown keys are skipped under fastjson's default
        // settings and a malformed body throws JSONException.
        return JSON.parseObject(json, CleaningOrder.class);
    }
}
