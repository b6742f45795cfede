/*
 * Holds one evaluation: two float scores, its text and time, an extra text and two string lists.
 * No parser lives here; these objects are built by WorkerEvalueAll.getAll for each element of its
 * data array.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An evaluation of a worker with its star ratings, images and added comment.
 */
public class WorkerEvalue extends Base {

    /**
     * Both scores are floats, so a value like 4.5 keeps its half, and a missing key leaves 0.0.
     */
    private float zsddstar;
    private float mycdstar;
    private String content;
    private String add_time;
    /**
     * s_content and both lists start non-null, so a reply without them still gives an empty string
     * and empty lists.
     */
    private String s_content = "";
    /**
     * The getters hand out these live lists, not copies.
     */
    private List<String> imgs = new ArrayList<String>();
    private List<String> zpimgs = new ArrayList<String>();

    public float getZsddstar() {
        return zsddstar;
    }

    public void setZsddstar(float zsddstar) {
        this.zsddstar = zsddstar;
    }

    public float getMycdstar() {
        return mycdstar;
    }

    public void setMycdstar(float mycdstar) {
        this.mycdstar = mycdstar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getS_content() {
        return s_content;
    }

    public void setS_content(String s_content) {
        this.s_content = s_content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getZpimgs() {
        return zpimgs;
    }

    public void setZpimgs(List<String> zpimgs) {
        this.zpimgs = zpimgs;
    }
}
