/*
 * Describes one industry by its name, id, unit, optional image path and icon code, plus its
 * sub-industries as a list of IndustryInfo. getList turns a JSON array of such objects into a
 * list, one AllIndustry per element. toString prints every field for logging.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取所有行业信息实体类
 */
public class AllIndustry extends Base {

    @Override
    public String toString() {
        return "AllIndustry{" +
                "industryName='" + industryName + '\'' +
                ", industryId='" + industryId + '\'' +
                ", unit='" + unit + '\'' +
                ", child=" + child +
                ", industryImgPath='" + industryImgPath + '\'' +
                ", leftIconCode='" + leftIconCode + '\'' +
                '}';
    }

    private String industryName;        //行业名称
    private String industryId;          //行业id
    private String unit;                //单位
    /**
     * Starts as an empty list, so an industry built without a child key can be iterated at once;
     * setChild replaces the list object itself, so passing null leaves the field null.
     */
    private List<IndustryInfo> child = new ArrayList<>();//子类集合
    private String industryImgPath;//行业图片 [选填]
    private String leftIconCode;//左侧图标代码 [选填]

    public String getLeftIconCode() {
        return leftIconCode;
    }

    public void setLeftIconCode(String leftIconCode) {
        this.leftIconCode = leftIconCode;
    }

    public String getIndustryImgPath() {
        return industryImgPath;
    }

    public void setIndustryImgPath(String industryImgPath) {
        this.industryImgPath = industryImgPath;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<IndustryInfo> getChild() {
        return child;
    }

    public void setChild(List<IndustryInfo> child) {
        this.child = child;
    }


    /**
     * Expects the text of a JSON array, not a single object; each array element becomes one
     * AllIndustry.
     */
    public static List<AllIndustry> getList(String jsonString) {
        return JSON.parseArray(jsonString,AllIndustry.class);
    }
}
