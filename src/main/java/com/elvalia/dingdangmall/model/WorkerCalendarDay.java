/*
 * The days of a worker's calendar, parsed from a JSON array by getList with fastjson.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A day of the worker calendar: order count (negative for a rest day) and isDay.
 */
public class WorkerCalendarDay extends Base {

    /**
     * day is an int while isDay is text; nothing here ties day to a real date.
     */
    private int day;
    /**
     * It is 0 both for a day without orders and when the key is absent.
     */
    private int num;
    private String isDay;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getIsDay() {
        return isDay;
    }

    public void setIsDay(String isDay) {
        this.isDay = isDay;
    }

    /**
     * Parses a JSON array of WorkerCalendarDay.
     */
    public static List<WorkerCalendarDay> getList(String json) {
        return JSON.parseArray(json, WorkerCalendarDay.class);
    }
}
