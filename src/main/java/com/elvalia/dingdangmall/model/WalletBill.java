/*
 * Holds one wallet transaction record as plain fields that are read and written through the getter
 * and setter pairs below. It has no parse method of its own, unlike the list wrappers beside it,
 * so its values arrive through its setters. Each numeric code (bill type, payment type, trading
 * style, trading type) sits beside a separate display-name string. Nothing here keeps a code and
 * its name in step, so setting a code leaves its name unchanged. Unset int codes read as 0 and
 * unset strings read as null.
 */
package com.elvalia.dingdangmall.model;

public class WalletBill extends Base{
    /**
     * Kept as a String, so any sum or comparison must parse it first. This class does no
     * conversion or validation of the amount.
     */
    private String amount;//交易金额
    private String billId;//流水id
    private int billType;//流水类型
    private String industryName;//订单行业
    private String payerNickName;//付款人
    private String payerUserId;//付款人用户编号
    /**
     * Numeric code whose readable label is held separately in paymentTypeName. The two are set
     * independently.
     */
    private int paymentType;//支付方式
    private String paymentTypeName;//支付类型名称
    private String receiverNickName;//收款人
    private String receiverUserId;//收款人用户编号
    private String tradingDay;//交易日期
    private String tradingDesc;//交易描述
    private String tradingMoth;//交易月份
    /**
     * Code for the trading style. Its display label is the tradingStyleName field declared near
     * the end of the class, and an unset value reads as 0.
     */
    private int tradingStyle;

    public void setTradingTypeName(String tradingTypeName) {
        this.tradingTypeName = tradingTypeName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    /**
     * Declared after the setters that use it, which Java allows because field order inside a class
     * does not affect access from methods.
     */
    private String tradingTypeName;

    private String walletId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setReceiverNickName(String receiverNickName) {
        this.receiverNickName = receiverNickName;
    }

    public void setTradingStyleName(String tradingStyleName) {
        this.tradingStyleName = tradingStyleName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setTradingStyle(int tradingStyle) {
        this.tradingStyle = tradingStyle;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setPayerNickName(String payerNickName) {
        this.payerNickName = payerNickName;
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setTradingDay(String tradingDay) {
        this.tradingDay = tradingDay;
    }

    public void setTradingDesc(String tradingDesc) {
        this.tradingDesc = tradingDesc;
    }

    public void setTradingMoth(String tradingMoth) {
        this.tradingMoth = tradingMoth;
    }

    public void setPayerUserId(String payerUserId) {
        this.payerUserId = payerUserId;
    }

    public String getTradingTypeName() {
        return tradingTypeName;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getAmount() {
        return amount;
    }

    public String getReceiverNickName() {
        return receiverNickName;
    }

    public String getTradingStyleName() {
        return tradingStyleName;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public int getBillType() {
        return billType;
    }

    public int getTradingStyle() {
        return tradingStyle;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public String getPayerNickName() {
        return payerNickName;
    }

    public int getTradingType() {
        return tradingType;
    }

    public String getBillId() {
        return billId;
    }

    public String getTradingDay() {
        return tradingDay;
    }

    public String getTradingDesc() {
        return tradingDesc;
    }

    public String getTradingMoth() {
        return tradingMoth;
    }

    public String getPayerUserId() {
        return payerUserId;
    }

    private String tradingStyleName;//交易类型名称
    /**
     * Read by getTradingType and set by setTradingType. Like the other int codes, it is 0 until a
     * value is set.
     */
    private int tradingType;//交易类型
}
