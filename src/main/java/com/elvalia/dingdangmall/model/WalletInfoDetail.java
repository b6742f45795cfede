/*
 * Holds one balance-change line: the amount, time, description and balance, all as Strings set
 * through setters.
 */
package com.elvalia.dingdangmall.model;

public class WalletInfoDetail extends Base{

    /**
     * The amount and balance are Strings, so nothing here formats or checks them, and callers must
     * parse them before any arithmetic.
     */
    private String amounted;//操作金额
    private String tradingTime;//操作时间
    private String tradingDesc;//操作类型描述

    public String getAmounted() {
        return amounted;
    }

    public void setAmounted(String amounted) {
        this.amounted = amounted;
    }

    public String getTradingTime() {
        return tradingTime;
    }

    public void setTradingTime(String tradingTime) {
        this.tradingTime = tradingTime;
    }

    public String getTradingDesc() {
        return tradingDesc;
    }

    public void setTradingDesc(String tradingDesc) {
        this.tradingDesc = tradingDesc;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    private String balance;//余额
}
