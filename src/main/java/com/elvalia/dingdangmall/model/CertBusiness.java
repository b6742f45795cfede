/*
 * Bean for a company's certification record with name, address, bank, card number and image path;
 * it has no parser of its own, so fastjson fills it when an enclosing object is parsed.
 */
package com.elvalia.dingdangmall.model;

/**
 * Company certification details (CertInfo.qiyeInfo).
 */
public class CertBusiness extends Base {

    private String id;
    private String company_name;
    private String address;
    private String bank;
    private String card_no;
    /**
     * img_path starts as an empty string, so a missing image can be detected with isEmpty without
     * a null check; the other fields stay null until they are set.
     */
    private String img_path = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
