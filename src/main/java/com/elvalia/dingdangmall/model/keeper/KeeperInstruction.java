/*
 * Holds a title and a block of content; getDetail parses one JSON object with top and content
 * keys.
 */
package com.elvalia.dingdangmall.model.keeper;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.model.Base;

/**
 * The keeper card instructions: title and content lines separated by ";".
 */
public class KeeperInstruction extends Base {

    private String top;
    /**
     * content is one string, so splitting it on ";" is left to the caller, and it is null when the
     * key is absent.
     */
    private String content;

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Parses one KeeperInstruction from JSON.
     */
    public static KeeperInstruction getDetail(String json) {
        return JSON.parseObject(json, KeeperInstruction.class);
    }
}
