/*
 * Holds the banner image, monthly pay, about, requirement and test texts, plus a list of
 * WorkerSkill entries. getDetail builds it from a JSON string with fastjson.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class WorkerCertDesc extends Base {
    private String img;//banner
    /**
     * Monthly pay is a String, so it is shown as received and is never treated as a number here.
     */
    private String monthMoney;//月薪
    private String about;//成为员工
    private String require;//员工要求
    private String test;//测试题目

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public List<WorkerSkill> getList() {
        return list;
    }

    public void setList(List<WorkerSkill> list) {
        this.list = list;
    }

    /**
     * Filled from the list key. It stays null, not empty, when the response omits that key.
     */
    private List<WorkerSkill> list;

    public static WorkerCertDesc getDetail(String json){
        return JSON.parseObject(json, WorkerCertDesc.class);
    }
}
