/*
 * Describes one service a seller offers: its text fields, the img list of photo paths and the info
 * list of IndustryThirdInfo custom items. The getters hand out the live lists, not copies, so
 * adding to getImg() or getInfo() changes this object. getPriceAndUnit derives a display label
 * from price and unit whenever no ready-made label was set.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A service (industry) offered by a seller: price and unit, description, photos and custom items.
 */
public class IndustryInfo extends Base {

    private String userInduRelId;
    private String industryId;
    private String industryName;
    /**
     * IndustryDesc, price and tips start as empty strings, so they can be shown without null
     * checks. Only a setter call or JSON value of null makes them null.
     */
    private String industryDesc = "";
    private String price = "";
    private String unit;
    private String priceAndUnit;
    private String tips = "";
    private String title;
    private int doorType;
    private int isDefault;
    private int status;
    /**
     * Both lists start empty rather than null, so callers can iterate or add at once. setImg and
     * setInfo replace the list reference, and a null passed in is stored as is.
     */
    private List<String> img = new ArrayList<String>();
    private List<IndustryThirdInfo> info = new ArrayList<IndustryThirdInfo>();

    public String getUserInduRelId() {
        return userInduRelId;
    }

    public void setUserInduRelId(String userInduRelId) {
        this.userInduRelId = userInduRelId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getIndustryDesc() {
        return industryDesc;
    }

    public void setIndustryDesc(String industryDesc) {
        this.industryDesc = industryDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Falls back to price followed by unit when the answer has no priceAndUnit.
     */
    public String getPriceAndUnit() {
        // Only null triggers the fallback, so a priceAndUnit of "" is returned unchanged. With
        // price "80" and unit "/h" the result is "80/h"; with a null unit it is "80".
        if (priceAndUnit == null) {
            return (price == null ? "" : price) + (unit == null ? "" : unit);
        }
        return priceAndUnit;
    }

    public void setPriceAndUnit(String priceAndUnit) {
        this.priceAndUnit = priceAndUnit;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDoorType() {
        return doorType;
    }

    public void setDoorType(int doorType) {
        this.doorType = doorType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<IndustryThirdInfo> getInfo() {
        return info;
    }

    public void setInfo(List<IndustryThirdInfo> info) {
        this.info = info;
    }
}
