/*
 * Carries an order's invoice as two int codes, title and type, plus six string fields. It makes no
 * checks of its own, so a nonzero title with empty strings is accepted as is.
 */
package com.elvalia.dingdangmall.model;

/**
 * Invoice details of an order (OrderInfo.invoice). title 0 means no invoice.
 */
public class OrderFapiao extends Base {

    /**
     * Defaults to 0, so a fresh OrderFapiao stands for an order without an invoice until setTitle
     * is called.
     */
    private int title;
    private int type;
    /**
     * None of the string fields has a default; each stays null until set, so readers must allow
     * for null.
     */
    private String name;
    private String sbh;
    private String addr;
    private String tel;
    private String bank;
    private String card;

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSbh() {
        return sbh;
    }

    public void setSbh(String sbh) {
        this.sbh = sbh;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
