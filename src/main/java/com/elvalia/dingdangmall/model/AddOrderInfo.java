/*
 * Holds the flags and amounts that shape an order being placed. These cover first-share and
 * first-order flags, coupon and cleaning-tool use, the hourly tool rate, and the service-card
 * amount and discount. getDetail builds an instance from JSON text by letting fastjson fill each
 * field through its setter. A key missing from the JSON leaves its int flag or float amount at 0.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

public class AddOrderInfo extends Base {
    private int isFirstShare;//叮叮用户首次分享任务(0:非首次分享 1：首次分享)
    /**
     * The field name starts with a capital letter, but fastjson binds by the setter name, so the
     * JSON key that fills it is firstShareAmount; renaming the setter changes which key is read.
     */
    private float FirstShareAmount;//叮叮用户首次分享任务返回的金额
    private int isFirstOrder;//用户是否是首次下单
    private int isCoupons;//用户是否使用优惠劵
    private int isCleanTool;//是否使用清洁工具
    private float cleanToolHourAmount;//使用清洁工具时间单价
    private float prePayCardAmount;//需要支付的服务卡金额
    private float prePayCardDiscount;//服务卡的优惠金额

    public int getIsFirstShare() {
        return isFirstShare;
    }

    public void setIsFirstShare(int isFirstShare) {
        this.isFirstShare = isFirstShare;
    }

    public float getFirstShareAmount() {
        return FirstShareAmount;
    }

    public void setFirstShareAmount(float firstShareAmount) {
        FirstShareAmount = firstShareAmount;
    }

    public int getIsFirstOrder() {
        return isFirstOrder;
    }

    public void setIsFirstOrder(int isFirstOrder) {
        this.isFirstOrder = isFirstOrder;
    }

    public int getIsCoupons() {
        return isCoupons;
    }

    public void setIsCoupons(int isCoupons) {
        this.isCoupons = isCoupons;
    }

    public int getIsCleanTool() {
        return isCleanTool;
    }

    public void setIsCleanTool(int isCleanTool) {
        this.isCleanTool = isCleanTool;
    }

    public float getCleanToolHourAmount() {
        return cleanToolHourAmount;
    }

    public void setCleanToolHourAmount(float cleanToolHourAmount) {
        this.cleanToolHourAmount = cleanToolHourAmount;
    }

    public float getPrePayCardAmount() {
        return prePayCardAmount;
    }

    public void setPrePayCardAmount(float prePayCardAmount) {
        this.prePayCardAmount = prePayCardAmount;
    }

    public float getPrePayCardDiscount() {
        return prePayCardDiscount;
    }

    public void setPrePayCardDiscount(float prePayCardDiscount) {
        this.prePayCardDiscount = prePayCardDiscount;
    }

    /**
     * Parses one JSON object into an AddOrderInfo; keys with no matching setter are skipped, and
     * malformed text makes fastjson throw instead of returning a partial object.
     */
    public static AddOrderInfo getDetail(String jsonString)
    {
        return JSON.parseObject(jsonString, AddOrderInfo.class);
    }
}
