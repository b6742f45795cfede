/*
 * Describes one former worker by user_id, name, head icon, city and skill, all as strings; getList
 * parses the server's array into these beans in one fastjson call.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A worker who served the user before and can be booked again.
 */
public class CleaningServiced extends Base {

    /**
     * user_id keeps snake_case to match its JSON key, while headIcon uses camelCase; each field
     * name follows the key it is read from.
     */
    private String user_id;
    private String name;
    private String headIcon;
    private String city;
    /**
     * skill is one string value here, not a list.
     */
    private String skill;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * Parses a JSON array of CleaningServiced.
     */
    public static List<CleaningServiced> getList(String json) {
        // A malformed array makes fastjson throw JSONException rather than return a partial list.
        return JSON.parseArray(json, CleaningServiced.class);
    }
}
