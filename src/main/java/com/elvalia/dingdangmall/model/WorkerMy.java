/*
 * Holds the worker's own page data, parsed by getDetail from one JSON object. Every scalar value
 * is a string. bank and zfb are nested objects that fastjson fills as Account instances, which
 * start empty and keep the empty string for any key the reply leaves out.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * The worker's own page: income, points, area, QR code and the bank and Alipay accounts.
 */
public class WorkerMy extends Base {

    /**
     * age is a string like the rest, so it is neither parsed nor range-checked.
     */
    private String age;
    private String city;
    private String region;
    private String ewm;
    private String fwf;
    private String yue;
    private String money;
    private String manHour;
    private String reward;
    /**
     * bank and zfb start as fresh Account objects, so getBank().getNo() does not throw even when
     * the reply has no bank key; such an account shows an empty name and number.
     */
    private Account bank = new Account();
    private Account zfb = new Account();

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public Account getBank() {
        return bank;
    }

    public void setBank(Account bank) {
        this.bank = bank;
    }

    public Account getZfb() {
        return zfb;
    }

    public void setZfb(Account zfb) {
        this.zfb = zfb;
    }

    /**
     * Parses one WorkerMy from JSON.
     */
    public static WorkerMy getDetail(String json) {
        return JSON.parseObject(json, WorkerMy.class);
    }

    /**
     * A withdrawal account of the worker: holder name and number (empty when none).
     */
    public static class Account extends Base {

        /**
         * A caller can test getNo().isEmpty() to find an unset account, as long as nothing has set
         * the field to null.
         */
        private String name = "";
        private String no = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
