/*
 * An order row in the wallet's money lists as fastjson reads it: amounts as text, a float rating,
 * and the names and icons of the user and the receiver. There are only accessors, and no amount is
 * computed from another here, so any total or difference must be worked out by the caller after
 * parsing the text.
 */
package com.elvalia.dingdangmall.model;

/**
 * An order in the frozen or credit money lists of the wallet.
 */
public class WalletOrder extends Base {

    /**
     * id and orderNo are separate fields, and nothing here ties them together.
     */
    private String id;
    private String orderNo;
    private String industryName;
    /**
     * price and unit come as two separate texts; nothing here joins them.
     */
    private String price;
    private String unit;
    private String doorTime;
    private String userName;
    private String userHeadIcon;
    private String receiverHeadIcon;
    /**
     * A float, and 0 when the key is absent.
     */
    private float star;
    /**
     * amount, amountPay and djAmount start non-null, so string calls on them do not throw when
     * their keys are absent; cxpfAmount has no start value and is null in that case.
     */
    private String amount = "";
    private String amountPay = "";
    private String djAmount = "";
    private String cxpfAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public void setDoorTime(String doorTime) {
        this.doorTime = doorTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadIcon() {
        return userHeadIcon;
    }

    public void setUserHeadIcon(String userHeadIcon) {
        this.userHeadIcon = userHeadIcon;
    }

    public String getReceiverHeadIcon() {
        return receiverHeadIcon;
    }

    public void setReceiverHeadIcon(String receiverHeadIcon) {
        this.receiverHeadIcon = receiverHeadIcon;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountPay() {
        return amountPay;
    }

    public void setAmountPay(String amountPay) {
        this.amountPay = amountPay;
    }

    public String getDjAmount() {
        return djAmount;
    }

    public void setDjAmount(String djAmount) {
        this.djAmount = djAmount;
    }

    public String getCxpfAmount() {
        return cxpfAmount;
    }

    public void setCxpfAmount(String cxpfAmount) {
        this.cxpfAmount = cxpfAmount;
    }
}
