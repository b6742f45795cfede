/*
 * Holds one comment's author name, icon, text and addTime as strings, filled per element by
 * WorkerNoticeEvalueAll.getAll.
 */
package com.elvalia.dingdangmall.model;

/**
 * A comment on a worker notice.
 */
public class WorkerNoticeEvalue extends Base {

    private String name;
    private String headIcon;
    /**
     * No field here has a default, so any key the reply omits stays null.
     */
    private String comment;
    private String addTime;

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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
