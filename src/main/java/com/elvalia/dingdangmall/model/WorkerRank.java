/*
 * Holds one ranked worker: an int ord, a name, an icon, a city, reward text and an int time,
 * filled by fastjson inside WorkerNotice's three and all lists.
 */
package com.elvalia.dingdangmall.model;

/**
 * A worker in a week or month ranking.
 */
public class WorkerRank extends Base {

    /**
     * ord and time are ints and read 0 when the reply leaves them out, so an ord of 0 cannot be
     * told apart from a missing one.
     */
    private int ord;
    private String name;
    private String headIcon;
    private String city;
    private String reward;
    private int time;

    public int getOrd() {
        return ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
