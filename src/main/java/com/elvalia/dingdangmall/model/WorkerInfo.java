/*
 * Holds one person in WorkerOrder's receivers list: an id, a name, a phone, an icon, an isMain
 * flag and two int ratings.
 */
package com.elvalia.dingdangmall.model;

/**
 * A worker of an order; the two ratings are filled in on the evaluation page.
 */
public class WorkerInfo extends Base {

    private String receiverId;
    private String name;
    private String phone;
    private String headIcon;
    /**
     * isMain is an int rather than a boolean, so a JSON 0 or 1 maps straight in, and a missing key
     * gives 0.
     */
    private int isMain;
    /**
     * Both ratings start at 0 when the reply omits them, so a caller cannot tell an omitted rating
     * from a 0 that was sent.
     */
    private int ratingOntime;
    private int ratingSatisfaction;

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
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

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getRatingOntime() {
        return ratingOntime;
    }

    public void setRatingOntime(int ratingOntime) {
        this.ratingOntime = ratingOntime;
    }

    public int getRatingSatisfaction() {
        return ratingSatisfaction;
    }

    public void setRatingSatisfaction(int ratingSatisfaction) {
        this.ratingSatisfaction = ratingSatisfaction;
    }
}
