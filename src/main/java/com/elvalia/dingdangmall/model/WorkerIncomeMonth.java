/*
 * Holds one month's income summary. getList parses a JSON array of such objects into a list, one
 * element per array entry, with fastjson matching each key to its setter.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A worker's income of one month; status 1 means it is still being settled.
 */
public class WorkerIncomeMonth extends Base {

    private String id;
    private String month;
    /**
     * status defaults to 0 when the key is absent, so a reply without it never reads as 1.
     */
    private int status;
    /**
     * reason has no default and stays null when the reply omits it.
     */
    private String reason;
    /**
     * money, amount, manHour and reward are all strings, so a value like "8.0" keeps the exact
     * text sent and must be converted before any arithmetic.
     */
    private String money;
    private String amount;
    private String manHour;
    private String reward;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getManHour() {
        return manHour;
    }

    public void setManHour(String manHour) {
        this.manHour = manHour;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    /**
     * Parses a JSON array of WorkerIncomeMonth.
     */
    public static List<WorkerIncomeMonth> getList(String json) {
        return JSON.parseArray(json, WorkerIncomeMonth.class);
    }
}
