/*
 * Describes one extra requirement of an order. It is built in one step with the four-argument
 * constructor or through the setters, and type decides whether content or filePath and duration
 * matter.
 */
package com.elvalia.dingdangmall.model;

/**
 * An extra requirement of an order: text (type 1) or a voice file (type 3) with its duration.
 */
public class OrderRequier extends Base {

    private String filePath;
    private String content;
    private String duration;
    private int type;

    public OrderRequier() {
    }

    /**
     * Takes the values in field order. No check ties type to the fields, so a type 1 entry that
     * carries a filePath is accepted.
     */
    public OrderRequier(String filePath, String content, String duration, int type) {
        this.filePath = filePath;
        this.content = content;
        this.duration = duration;
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
