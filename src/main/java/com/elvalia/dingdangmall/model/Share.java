/*
 * Describes one shared item of the share tab, filled by fastjson or setters. It covers the
 * sharer's identity and level, the item's text, place and time, its price and counts, and two
 * lists of image and voice paths. Several numeric-looking values, such as distance, doorType and
 * createTime, are kept as text, while amount, num and type are ints that default to 0. Title,
 * price and both lists start non-null, so they can be read without null checks.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared item of the share tab: what it is, who shares it, its price in credit points, images and voice.
 */
public class Share extends Base {

    private String shareOrderId;
    private String loginUserId;
    private String name;
    private String nickName;
    private String smallHeadIcon;
    private String certLevel;
    /**
     * Defaults to "" rather than null, so a missing title key leaves it empty.
     */
    private String title = "";
    private String address;
    private String distance;
    private String doorType;
    private String createTime;
    /**
     * Price is a String and amount an int. The two are stored separately, and nothing here
     * converts one into the other.
     */
    private String price = "";
    private int amount;
    private int num;
    private int type;
    /**
     * Duration is text, and nothing here ties it to the voices list or checks their count.
     */
    private String duration;
    /**
     * Both lists start empty, and their getters return the live list, so changes a caller makes
     * stay on this Share. setImgs and setVoices swap the reference.
     */
    private List<String> imgs = new ArrayList<String>();
    private List<String> voices = new ArrayList<String>();

    public String getShareOrderId() {
        return shareOrderId;
    }

    public void setShareOrderId(String shareOrderId) {
        this.shareOrderId = shareOrderId;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSmallHeadIcon() {
        return smallHeadIcon;
    }

    public void setSmallHeadIcon(String smallHeadIcon) {
        this.smallHeadIcon = smallHeadIcon;
    }

    public String getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(String certLevel) {
        this.certLevel = certLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDoorType() {
        return doorType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getVoices() {
        return voices;
    }

    public void setVoices(List<String> voices) {
        this.voices = voices;
    }
}
