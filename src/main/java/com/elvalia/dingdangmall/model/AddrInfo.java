/*
 * Data holder for one user address, mapped by fastjson from server JSON through its getters and
 * setters; getList parses a whole array. phone, areaDesc, addrDesc and region_id start empty
 * rather than null, so they can be shown without null checks when the server leaves them out,
 * while the other strings stay null. Coordinates are kept as text.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A service address of the user. A discount below 10 means the address is bound to a keeper card.
 */
public class AddrInfo extends Base {

    private String addrId;
    private String name;
    private String phone = "";
    private String areaDesc = "";
    private String addrDesc = "";
    /**
     * Latitude and longitude are stored as text and must be parsed before use as numbers.
     */
    private String addrLat;
    private String addrLng;
    private String region_id = "";
    /**
     * The values of the default flag are not defined in this class.
     */
    private String defaultFlag;
    /**
     * Compared against 10 by the rule above, e.g. 8.5 marks a card-bound address and 10 does not.
     */
    private float discount;
    private String lockIcon;
    private String title;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaDesc() {
        return areaDesc;
    }

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }

    public String getAddrDesc() {
        return addrDesc;
    }

    public void setAddrDesc(String addrDesc) {
        this.addrDesc = addrDesc;
    }

    public String getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public String getAddrLng() {
        return addrLng;
    }

    public void setAddrLng(String addrLng) {
        this.addrLng = addrLng;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getLockIcon() {
        return lockIcon;
    }

    public void setLockIcon(String lockIcon) {
        this.lockIcon = lockIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Parses a JSON array of AddrInfo.
     */
    public static List<AddrInfo> getList(String json) {
        // Each array element becomes one AddrInfo, and malformed text makes fastjson throw.
        return JSON.parseArray(json, AddrInfo.class);
    }
}
