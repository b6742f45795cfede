/*
 * Holds one notice: an id, an int type, article fields such as title, cover and counts, and a
 * start, an end and two WorkerRank lists. Both kinds share one class, and nothing here ties any
 * field to type, so any of them may be unset for a given notice.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice of the worker notice list (articles and week or month rankings).
 */
public class WorkerNotice extends Base {

    private String id;
    /**
     * type defaults to 0 when the key is absent.
     */
    private int type;
    private String title;
    /**
     * cover starts as "", so getCover returns a non-null value for a reply that sends no cover.
     */
    private String cover = "";
    private String adminName;
    private String addTime;
    private String info;
    /**
     * viewCount and commentCount are strings, so they show exactly as sent and must be parsed
     * before any increment.
     */
    private String viewCount;
    private String commentCount;
    private String start;
    private String end;
    /**
     * three and all start as empty lists. fastjson fills them with WorkerRank elements through
     * setThree and setAll, and the getters return the live lists.
     */
    private List<WorkerRank> three = new ArrayList<WorkerRank>();
    private List<WorkerRank> all = new ArrayList<WorkerRank>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<WorkerRank> getThree() {
        return three;
    }

    public void setThree(List<WorkerRank> three) {
        this.three = three;
    }

    public List<WorkerRank> getAll() {
        return all;
    }

    public void setAll(List<WorkerRank> all) {
        this.all = all;
    }
}
