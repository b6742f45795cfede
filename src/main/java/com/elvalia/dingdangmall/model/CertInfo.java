/*
 * Carries a user's certification state: personal and merchant review status, a payment or deposit
 * state for each, and a rejection reason for each. It also holds the logged-in user id and the
 * company details as a nested CertBusiness. getDetail parses one JSON object into it, filling the
 * nested object from its own key. A missing key leaves personalStatus and merchantStatus at their
 * initial 0, the pending value, and leaves the other four ints at Java's default 0.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * 认证信息
 */
public class CertInfo extends Base {
    //个人认证状态(0:待认证或未填写资料 1:审核通过 2:审核中 -1:审核失败[点解后编辑资料])
    private int personalStatus=0;
    //商户(企业)认证状态[规则与personalStatus]
    private int merchantStatus=0;
    //认证登录用户id
    private String loginUserId;
    //叮叮用户个人认证未通过原因
    private String reason_person="";

    //个人认证状态
    private int payedPersonal;
    //企业认证状态
    private int payedCompany;
    //个人保证金状态
    private int personalPayInfo;
    //企业保证金状态
    private int merchantPayInfo;

    //叮叮商户(企业)认证未通过原因
    private String reason_qiye="";
    /* 叮叮商户企业认证对象 */
    private CertBusiness qiyeInfo;


    public int getPersonalStatus() {
        return personalStatus;
    }

    public void setPersonalStatus(int personalStatus) {
        this.personalStatus = personalStatus;
    }

    public int getMerchantStatus() {
        return merchantStatus;
    }

    public void setMerchantStatus(int merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    /**
     * Returns the empty string set at construction, not null, when no reason was ever supplied;
     * the same holds for getReason_qiye.
     */
    public String getReason_person() {
        return reason_person;
    }

    public void setReason_person(String reason_person) {
        this.reason_person = reason_person;
    }

    public String getReason_qiye() {
        return reason_qiye;
    }

    public void setReason_qiye(String reason_qiye) {
        this.reason_qiye = reason_qiye;
    }

    /**
     * Null when the JSON had no nested company object, so check it before reading its fields.
     */
    public CertBusiness getQiyeInfo() {
        return qiyeInfo;
    }

    public void setQiyeInfo(CertBusiness qiyeInfo) {
        this.qiyeInfo = qiyeInfo;
    }

    public int getPayedPersonal() {
        return payedPersonal;
    }

    public void setPayedPersonal(int payedPersonal) {
        this.payedPersonal = payedPersonal;
    }

    public int getPayedCompany() {
        return payedCompany;
    }

    public void setPayedCompany(int payedCompany) {
        this.payedCompany = payedCompany;
    }

    public int getPersonalPayInfo() {
        return personalPayInfo;
    }

    public void setPersonalPayInfo(int personalPayInfo) {
        this.personalPayInfo = personalPayInfo;
    }

    public int getMerchantPayInfo() {
        return merchantPayInfo;
    }

    public void setMerchantPayInfo(int merchantPayInfo) {
        this.merchantPayInfo = merchantPayInfo;
    }

    /**
     * Malformed JSON makes fastjson throw rather than return a partly filled object, so callers
     * that take raw server text should expect that failure.
     */
    public static CertInfo getDetail(String jsonString)
    {
        return JSON.parseObject(jsonString, CertInfo.class);
    }
}
