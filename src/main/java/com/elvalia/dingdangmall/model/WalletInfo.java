/*
 * The wallet summary that getDetail parses with fastjson: money figures as text and two lists of
 * accounts. Property names with underscores, such as wallet_id, come from the accessor names and
 * match the JSON keys directly, so renaming an accessor changes which key is read.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet: balance, frozen and credit amounts, and the bound accounts.
 */
public class WalletInfo extends Base {

    private String wallet_id;
    /**
     * All money figures are Strings, kept as the server formatted them; parse them before
     * comparing or adding.
     */
    private String amount;
    /**
     * Only income starts non-null; the other figures stay null when their keys are absent.
     */
    private String income = "";
    private String expenditure;
    private String fetch_amount;
    private String to_amount_seller;
    private String amounted_buyer;
    /**
     * bank and cardNo are single texts, separate from the account lists below.
     */
    private String bank;
    private String cardNo;
    /**
     * Both lists start empty, so a wallet without either key still gives lists to iterate; the
     * getters return these lists themselves, not copies.
     */
    private List<AccountInfo> bound_account_list = new ArrayList<AccountInfo>();
    private List<AccountInfo> card_account_list = new ArrayList<AccountInfo>();

    public String getWallet_id() {
        return wallet_id;
    }

    public void setWallet_id(String wallet_id) {
        this.wallet_id = wallet_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(String expenditure) {
        this.expenditure = expenditure;
    }

    public String getFetch_amount() {
        return fetch_amount;
    }

    public void setFetch_amount(String fetch_amount) {
        this.fetch_amount = fetch_amount;
    }

    public String getTo_amount_seller() {
        return to_amount_seller;
    }

    public void setTo_amount_seller(String to_amount_seller) {
        this.to_amount_seller = to_amount_seller;
    }

    public String getAmounted_buyer() {
        return amounted_buyer;
    }

    public void setAmounted_buyer(String amounted_buyer) {
        this.amounted_buyer = amounted_buyer;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public List<AccountInfo> getBound_account_list() {
        return bound_account_list;
    }

    public void setBound_account_list(List<AccountInfo> bound_account_list) {
        this.bound_account_list = bound_account_list;
    }

    public List<AccountInfo> getCard_account_list() {
        return card_account_list;
    }

    public void setCard_account_list(List<AccountInfo> card_account_list) {
        this.card_account_list = card_account_list;
    }

    /**
     * Parses one WalletInfo from JSON.
     */
    public static WalletInfo getDetail(String json) {
        return JSON.parseObject(json, WalletInfo.class);
    }
}
