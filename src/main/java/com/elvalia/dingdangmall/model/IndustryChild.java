/*
 * Pairs an id with an industry name for one sub service. It is built either through the
 * two-argument constructor or through the no-argument one and the setters.
 */
package com.elvalia.dingdangmall.model;

/**
 * A sub service of a home industry.
 */
public class IndustryChild extends Base {

    private String id;
    private String industry_name;

    public IndustryChild() {
    }

    public IndustryChild(String id, String industry_name) {
        this.id = id;
        this.industry_name = industry_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }
}
