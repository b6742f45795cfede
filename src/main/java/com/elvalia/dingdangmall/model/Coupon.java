/*
 * Holds one coupon as shown in an item of the coupon lists: amount and use threshold, type, ids
 * and code, status and use status, and validity window. It also covers the issuing merchant's
 * name, sex and avatars, the platform flag, issue counts and send times. Apart from useStatus and
 * flag, every field is a String, including amounts, counts and times, so callers parse them before
 * comparing or computing. The class has no parsing method and no other logic; each member is a
 * getter or setter over one field. Unset fields read as null, or 0 for the two ints.
 */
package com.elvalia.dingdangmall.model;

/**
 * 全部和使用中的优惠劵中expandableListView中单个项内容
 */
public class Coupon extends Base {

    /**
     * Kept as text, so comparing needs parsing first: "1000.00" parses to 1000.0, and under the
     * strictly-greater rule in the note a 1200.00 order clears it while a 1000.00 order does not.
     */
    private String amountLimit;//使用条件，1000.00代表大于金额才可以使用
    private String couponsPar;
    private String couponsName;
    /**
     * Each code-like field (couponsType, status, couponsPublishType, shelvesFlag, couponStatus)
     * has a matching Name field stored separately; setting one never updates the other, so both
     * must be set together.
     */
    private String couponsType;
    private String couponsTypeName;
    private String couponsId;
    private String status;
    private String statusName;
    /**
     * One of only two int fields, so it reads 0 rather than null when never set, unlike the string
     * status fields around it.
     */
    private int useStatus;
    private String useStatusTime;
    /**
     * The validity start and end are opaque strings; the class does no date check, so any expiry
     * test must parse both first.
     */
    private String validityTimeStart;
    private String validityTimeEnd;
    private String serviceNickName;//商家名称
    private String serviceSex;
    private String couponsDetailId;
    private String couponsPublishType;
    private String couponsPublishTypeName;

    /**
     * The big and small avatar strings are kept independently; neither falls back to the other
     * when null.
     */
    private String serviceBigHeadIcon;//商家头像
    private String serviceSmallHeadIcon;
    //发送时间
    private String createTime;
    /**
     * Like useStatus, an int that defaults to 0 when never set.
     */
    private int flag;
    //商家平台优惠标志
    private String shelvesFlag;//1代表是平台劵
    private String shelvesFlagName;
    //优惠券状态
    private String couponStatus;
    private String couponStatusName;
    private String couponsCode;
    //发布id
    private String couponsNum;
    //实际数量
    private String actualNum;
    //可使用数量
    private String useNum;
    //商户id
    private String serviceUserId;
    //有效期限期
    private String validityLimit;
    //发送时间截止
    private String sendTimeEnd;

    public String getAmountLimit() {
        return amountLimit;
    }

    public void setAmountLimit(String amountLimit) {
        this.amountLimit = amountLimit;
    }

    public String getCouponsPar() {
        return couponsPar;
    }

    public void setCouponsPar(String couponsPar) {
        this.couponsPar = couponsPar;
    }

    public String getCouponsName() {
        return couponsName;
    }

    public void setCouponsName(String couponsName) {
        this.couponsName = couponsName;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
    }

    public String getCouponsTypeName() {
        return couponsTypeName;
    }

    public void setCouponsTypeName(String couponsTypeName) {
        this.couponsTypeName = couponsTypeName;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public String getUseStatusTime() {
        return useStatusTime;
    }

    public void setUseStatusTime(String useStatusTime) {
        this.useStatusTime = useStatusTime;
    }

    public String getValidityTimeStart() {
        return validityTimeStart;
    }

    public void setValidityTimeStart(String validityTimeStart) {
        this.validityTimeStart = validityTimeStart;
    }

    public String getValidityTimeEnd() {
        return validityTimeEnd;
    }

    public void setValidityTimeEnd(String validityTimeEnd) {
        this.validityTimeEnd = validityTimeEnd;
    }

    public String getServiceNickName() {
        return serviceNickName;
    }

    public void setServiceNickName(String serviceNickName) {
        this.serviceNickName = serviceNickName;
    }

    public String getServiceSex() {
        return serviceSex;
    }

    public void setServiceSex(String serviceSex) {
        this.serviceSex = serviceSex;
    }

    public String getCouponsDetailId() {
        return couponsDetailId;
    }

    public void setCouponsDetailId(String couponsDetailId) {
        this.couponsDetailId = couponsDetailId;
    }

    public String getCouponsPublishType() {
        return couponsPublishType;
    }

    public void setCouponsPublishType(String couponsPublishType) {
        this.couponsPublishType = couponsPublishType;
    }

    public String getCouponsPublishTypeName() {
        return couponsPublishTypeName;
    }

    public void setCouponsPublishTypeName(String couponsPublishTypeName) {
        this.couponsPublishTypeName = couponsPublishTypeName;
    }

    public String getServiceBigHeadIcon() {
        return serviceBigHeadIcon;
    }

    public void setServiceBigHeadIcon(String serviceBigHeadIcon) {
        this.serviceBigHeadIcon = serviceBigHeadIcon;
    }

    public String getServiceSmallHeadIcon() {
        return serviceSmallHeadIcon;
    }

    public void setServiceSmallHeadIcon(String serviceSmallHeadIcon) {
        this.serviceSmallHeadIcon = serviceSmallHeadIcon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getShelvesFlag() {
        return shelvesFlag;
    }

    public void setShelvesFlag(String shelvesFlag) {
        this.shelvesFlag = shelvesFlag;
    }

    public String getShelvesFlagName() {
        return shelvesFlagName;
    }

    public void setShelvesFlagName(String shelvesFlagName) {
        this.shelvesFlagName = shelvesFlagName;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCouponStatusName() {
        return couponStatusName;
    }

    public void setCouponStatusName(String couponStatusName) {
        this.couponStatusName = couponStatusName;
    }

    public String getCouponsCode() {
        return couponsCode;
    }

    public void setCouponsCode(String couponsCode) {
        this.couponsCode = couponsCode;
    }

    public String getCouponsNum() {
        return couponsNum;
    }

    public void setCouponsNum(String couponsNum) {
        this.couponsNum = couponsNum;
    }

    /**
     * Counts come back as strings, so parse them before comparing actualNum with useNum: as text
     * "10" sorts before "3", while as numbers 10 exceeds 3.
     */
    public String getActualNum() {
        return actualNum;
    }

    public void setActualNum(String actualNum) {
        this.actualNum = actualNum;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }

    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    /**
     * Returned as stored text; the class derives no end date from it and keeps it apart from
     * validityTimeEnd.
     */
    public String getValidityLimit() {
        return validityLimit;
    }

    public void setValidityLimit(String validityLimit) {
        this.validityLimit = validityLimit;
    }

    public String getSendTimeEnd() {
        return sendTimeEnd;
    }

    public void setSendTimeEnd(String sendTimeEnd) {
        this.sendTimeEnd = sendTimeEnd;
    }
}
