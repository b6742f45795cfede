/*
 * Plain data holder for one withdrawal account, filled by fastjson from server JSON through its
 * getters and setters. The field names keep the server's snake_case keys, so they map without
 * annotations.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * A bound withdrawal account (Alipay or bank card) of the wallet.
 */
public class AccountInfo extends Base {

    private String account_id;
    private String account_name;
    private String account_code;
    /**
     * The values of the account type are not defined in this class; it is 0 when the key is
     * absent.
     */
    private int account_type;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_code() {
        return account_code;
    }

    public void setAccount_code(String account_code) {
        this.account_code = account_code;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    /**
     * Parses one AccountInfo from JSON.
     */
    public static AccountInfo getDetail(String json) {
        // Malformed JSON makes fastjson throw instead of returning an object.
        return JSON.parseObject(json, AccountInfo.class);
    }
}
