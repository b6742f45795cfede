/*
 * Holds one question and answer pair; getList parses a JSON array of objects with question and
 * answer keys into a list, keeping the array order.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A question and answer of the ranking rules.
 */
public class WorkerRankRule extends Base {

    /**
     * Both fields are plain strings with no default, so a missing key leaves null.
     */
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Parses a JSON array of WorkerRankRule.
     */
    public static List<WorkerRankRule> getList(String json) {
        return JSON.parseArray(json, WorkerRankRule.class);
    }
}
