/*
 * Holds one calendar cell with the strings day, data, data_zh and isDay and the ints week and num.
 * There is no parse helper here, so cells are made with new and the setters.
 */
package com.elvalia.dingdangmall.model;

/**
 * A cell of the worker calendar (built on the client). Padding cells keep an empty day.
 */
public class WorkerTime extends Base {

    /**
     * day and isDay start as "", so a cell that never has them set still returns non-null strings.
     */
    private String day = "";
    private String data;
    private String data_zh;
    private int week;
    private int num;
    private String isDay = "";

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData_zh() {
        return data_zh;
    }

    public void setData_zh(String data_zh) {
        this.data_zh = data_zh;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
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
}
