/*
 * Holds one friend news line as a nick name and the shared item's name. getList turns a JSON array
 * into these, and a key absent from an element leaves that field null.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A friend news line of the share tab: who shared what.
 */
public class ShareNews extends Base {

    private String nick_name;
    private String name;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Parses a JSON array of ShareNews.
     */
    public static List<ShareNews> getList(String json) {
        return JSON.parseArray(json, ShareNews.class);
    }
}
