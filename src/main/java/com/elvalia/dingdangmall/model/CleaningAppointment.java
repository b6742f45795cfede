/*
 * Bean for one bought service that is still open for booking, carrying skill id and name, service
 * type, number and unit, duration and times, all as strings exactly as sent; it has no static
 * parser, so it is filled by fastjson directly or as part of another object.
 */
package com.elvalia.dingdangmall.model;

/**
 * A bought service of the user that can still be booked.
 */
public class CleaningAppointment extends Base {

    private String id;
    private String skillId;
    private String skillName;
    private String serviceType;
    /**
     * num, unit, duration and times are strings, so a caller that counts or multiplies with them
     * must parse the text first and handle values that are not numbers.
     */
    private String num;
    private String unit;
    private String duration;
    private String times;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
