/*
 * Plain bean holding no, date, dateMd and weekDay as strings for one day; it has no parser, and
 * each field is filled through its setter.
 */
package com.elvalia.dingdangmall.model;

/**
 * A day tab of the service time picker (built on the client).
 */
public class CleaningTime extends Base {

    private String no;
    private String date;
    /**
     * dateMd and date are independent fields; nothing here keeps them in agreement.
     */
    private String dateMd;
    private String weekDay;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateMd() {
        return dateMd;
    }

    public void setDateMd(String dateMd) {
        this.dateMd = dateMd;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
}
