/*
 * A service area that getList reads with fastjson, with its outline held as a list of Baidu map
 * points. fastjson skips setPts and passes the raw "pts" array to setPtsJson, which builds the
 * points one by one, so any change to how pts is read belongs there.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A service area: its polygon (pts), centre and whether the worker checked it.
 */
public class WorkerArea extends Base {

    private String id;
    private String name;
    /**
     * An int flag, and 0 when the key is absent.
     */
    private int isChecked;
    /**
     * The centre is stored as two plain doubles, separate from pts and not computed from it.
     */
    private double center_lat;
    private double center_lng;
    private List<LatLng> pts = new ArrayList<LatLng>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public double getCenter_lat() {
        return center_lat;
    }

    public void setCenter_lat(double center_lat) {
        this.center_lat = center_lat;
    }

    public double getCenter_lng() {
        return center_lng;
    }

    public void setCenter_lng(double center_lng) {
        this.center_lng = center_lng;
    }

    public List<LatLng> getPts() {
        return pts;
    }

    /**
     * deserialize = false keeps fastjson from using this setter for "pts", so only setPtsJson
     * fills the field while parsing; other code may still call this setter directly.
     */
    @JSONField(deserialize = false)
    public void setPts(List<LatLng> pts) {
        this.pts = pts;
    }

    /**
     * fastjson fills pts through here, as LatLng has no default constructor. Each point is
     * {"latitude": .., "longitude": ..}, the form fastjson writes a LatLng in.
     */
    @JSONField(name = "pts")
    public void setPtsJson(JSONArray points) {
        // A fresh list is made on each call, so points from an earlier call never remain, and a
        // null array leaves an empty list rather than null.
        pts = new ArrayList<LatLng>();
        if (points == null) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            JSONObject point = points.getJSONObject(i);
            // getDoubleValue gives 0 for a missing coordinate; for example,
            // {"latitude":30.5,"longitude":114.3} becomes LatLng(30.5, 114.3).
            pts.add(new LatLng(point.getDoubleValue("latitude"), point.getDoubleValue("longitude")));
        }
    }

    /**
     * Parses a JSON array of WorkerArea.
     */
    public static List<WorkerArea> getList(String json) {
        return JSON.parseArray(json, WorkerArea.class);
    }
}
