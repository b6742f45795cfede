/*
 * Collects a KeeperMy user record, an upgrade flag, a default address count, and lists of
 * KeeperPrivilege items, upgrade text lines and AddrInfo addresses. getDetail parses all of them
 * from one JSON string using fastjson.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.model.AddrInfo;
import com.elvalia.dingdangmall.model.Base;

import java.util.List;

public class KeeperMyAll extends Base{

    public KeeperMy getInfo() {
        return info;
    }

    public void setInfo(KeeperMy info) {
        this.info = info;
    }

    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public int getAddressNum() {
        return addressNum;
    }

    public void setAddressNum(int addressNum) {
        this.addressNum = addressNum;
    }

    public List<KeeperPrivilege> getSpecial() {
        return special;
    }

    public void setSpecial(List<KeeperPrivilege> special) {
        this.special = special;
    }

    public List<String> getUpInfo() {
        return upInfo;
    }

    public void setUpInfo(List<String> upInfo) {
        this.upInfo = upInfo;
    }

    public List<AddrInfo> getAddress() {
        return address;
    }

    public void setAddress(List<AddrInfo> address) {
        this.address = address;
    }

    private KeeperMy info;//用户信息

    /**
     * An int flag rather than a boolean, so checks compare it against a number. If the key is
     * absent from the JSON, it reads as 0.
     */
    private int isUp;//是否可以升级

    /**
     * Delivered separately from the address list and not derived from address.size(), so the two
     * can differ.
     */
    private int addressNum;//默认地址数量

    private List<KeeperPrivilege> special;//专属特权

    private List<String> upInfo;//升级介绍

    private List<AddrInfo> address;//地址集合

    public static KeeperMyAll getDetail(String json){
        return JSON.parseObject(json, KeeperMyAll.class);
    }



}
