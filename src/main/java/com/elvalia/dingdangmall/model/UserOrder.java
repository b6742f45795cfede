/*
 * One row of the user's order list as fastjson reads it; type tells which kind of order the row
 * is, and several separate int codes (status, orderStatus, cancelStatus, baomustatus) carry its
 * state. There are only getters and setters here, and no field is derived from another, so a
 * caller reading a state must pick the code that fits the order type. Amounts arrive both as text
 * (price) and as a number (amount).
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An order in the user's order list (service, cleaning or nanny order, by type).
 */
public class UserOrder extends Base {

    /**
     * id, orderId and orderNo are three distinct fields; nothing here links them, so use the one
     * the calling request expects.
     */
    private String id;
    private String orderId;
    private String orderNo;
    /**
     * Int codes default to 0 when their key is missing, so a 0 cannot tell an absent key from a
     * real code of 0.
     */
    private int type;
    private int status;
    private int orderStatus;
    private int cancelStatus;
    private int isTag;
    private int doorType;
    private String category;
    private String industryName;
    private String serviceType;
    private String listName;
    private String reqSkillNum;
    /**
     * Starts non-null, so string methods called on getPrice do not throw when the key is absent
     * from the JSON.
     */
    private String price = "";
    /**
     * serviceNum is an int count, while reqSkillNum above is text.
     */
    private int serviceNum;
    /**
     * A double, so it keeps fractional amounts but can carry binary rounding; format it before
     * display.
     */
    private double amount;
    private String address;
    /**
     * The times stay as server text; none of them is parsed into a date here.
     */
    private String doorTime;
    private String startTime;
    private String createTime;
    /**
     * A whole number of seconds, and 0 when the key is absent.
     */
    private int cancelSecond;
    /**
     * The user fields and the receiver fields are kept apart, and the receivers list below is
     * separate from the single receiverHeadIcon and receiverPhone.
     */
    private String userName;
    private String userNickName;
    private String userHeadIcon;
    private String userSmallHeadIcon;
    private String receiverHeadIcon;
    private String receiverPhone;
    /**
     * baomucity and baomustatus are filled only when the server sends them; otherwise they stay
     * null and 0.
     */
    private String baomucity;
    private int baomustatus;
    /**
     * Starts empty, so an order without a "receivers" key still gives a list to iterate; the
     * getter hands out this list itself.
     */
    private List<WorkerInfo> receivers = new ArrayList<WorkerInfo>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public int getIsTag() {
        return isTag;
    }

    public void setIsTag(int isTag) {
        this.isTag = isTag;
    }

    public int getDoorType() {
        return doorType;
    }

    public void setDoorType(int doorType) {
        this.doorType = doorType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCancelSecond() {
        return cancelSecond;
    }

    public void setCancelSecond(int cancelSecond) {
        this.cancelSecond = cancelSecond;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserHeadIcon() {
        return userHeadIcon;
    }

    public void setUserHeadIcon(String userHeadIcon) {
        this.userHeadIcon = userHeadIcon;
    }

    public String getUserSmallHeadIcon() {
        return userSmallHeadIcon;
    }

    public void setUserSmallHeadIcon(String userSmallHeadIcon) {
        this.userSmallHeadIcon = userSmallHeadIcon;
    }

    public String getReceiverHeadIcon() {
        return receiverHeadIcon;
    }

    public void setReceiverHeadIcon(String receiverHeadIcon) {
        this.receiverHeadIcon = receiverHeadIcon;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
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
}
