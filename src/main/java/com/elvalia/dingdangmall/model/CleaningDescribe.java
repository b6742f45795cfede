/*
 * Parses a service description answer into two nested beans, NewV2 and Top, which getDetail builds
 * in one fastjson pass from the body's newV2 and top objects. Both nested classes extend Base, so
 * a whole CleaningDescribe stays Serializable along with its parts. Missing parts stay null at
 * this level, while the nested beans default their strings and lists to empty values.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Description page of a cleaning service: the "newV2" part and the "top" part.
 */
public class CleaningDescribe extends Base {

    /**
     * Either reference is null when the JSON lacks that object, so reading a nested field needs a
     * null check first.
     */
    private NewV2 newV2;
    private Top top;

    public NewV2 getNewV2() {
        return newV2;
    }

    public void setNewV2(NewV2 newV2) {
        this.newV2 = newV2;
    }

    public Top getTop() {
        return top;
    }

    public void setTop(Top top) {
        this.top = top;
    }

    /**
     * Parses one CleaningDescribe from JSON.
     */
    public static CleaningDescribe getDetail(String json) {
        // A malformed body makes fastjson throw JSONException instead of returning a partial
        // object.
        return JSON.parseObject(json, CleaningDescribe.class);
    }

    /**
     * Main description: name, price and unit, price notes, video, banner images and content lines.
     */
    public static class NewV2 extends Base {

        private String name;
        /**
         * price and unit are strings exactly as sent; no number conversion happens here, unlike
         * the float amounts of the pricing classes.
         */
        private String price;
        private String unit;
        private String jgbz;
        /**
         * video starts empty, so a description without a video can be detected with isEmpty
         * instead of a null check; video_img has no such default.
         */
        private String video = "";
        private String video_img;
        /**
         * banner and content start as empty lists, so loops over them need no null check when the
         * keys are absent.
         */
        private List<String> banner = new ArrayList<String>();
        private List<String> content = new ArrayList<String>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getJgbz() {
            return jgbz;
        }

        public void setJgbz(String jgbz) {
            this.jgbz = jgbz;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public List<String> getBanner() {
            return banner;
        }

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }
    }

    /**
     * Top part: tag and warm tips (wxts).
     */
    public static class Top extends Base {

        /**
         * Both tag and wxts default to empty strings, so a top object without these keys gives
         * empty text rather than null.
         */
        private String tag = "";
        private String wxts = "";

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getWxts() {
            return wxts;
        }

        public void setWxts(String wxts) {
            this.wxts = wxts;
        }
    }
}
