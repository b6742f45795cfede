/*
 * Holds one worker's certification record as fastjson fills it from a JSON object. getDetail
 * parses the text by calling the no-arg constructor, then the setter for each key that is present.
 * Every property is a plain getter/setter pair, so a setter's name fixes the JSON key it reads,
 * including the underscored reason_f.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * The worker certification: ID card data, city and review status.
 */
public class WorkerCertInfo extends Base {

    /**
     * Ints default to 0 when their key is absent, so a reply without status reads the same as one
     * whose status is 0.
     */
    private int status;
    private int reCert;
    /**
     * This field is read from the key reason_f exactly, and renaming setReason_f changes which key
     * fastjson matches.
     */
    private String reason_f;
    private String name;
    private String sex;
    private String phone;
    private String city;
    /**
     * birth and valideDate stay the strings the server sent, and nothing here parses or checks
     * them as dates.
     */
    private String birth;
    private String origo;
    private String cardNo;
    private String from;
    private String valideDate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReCert() {
        return reCert;
    }

    public void setReCert(int reCert) {
        this.reCert = reCert;
    }

    public String getReason_f() {
        return reason_f;
    }

    public void setReason_f(String reason_f) {
        this.reason_f = reason_f;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getOrigo() {
        return origo;
    }

    public void setOrigo(String origo) {
        this.origo = origo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getValideDate() {
        return valideDate;
    }

    public void setValideDate(String valideDate) {
        this.valideDate = valideDate;
    }

    /**
     * Parses one WorkerCertInfo from JSON.
     */
    public static WorkerCertInfo getDetail(String json) {
        return JSON.parseObject(json, WorkerCertInfo.class);
    }
}
