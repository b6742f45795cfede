/*
 * Holds one custom item as a name plus two string lists. The getters return those lists live, so
 * changes a caller makes to them stay on this object.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom item of a service: its name, the choices (detail) and the chosen ones (detail_select).
 */
public class IndustryThirdInfo extends Base {

    private String name;
    private List<String> detail = new ArrayList<String>();
    /**
     * Starts empty, so an item with no picked choice has an empty list rather than null.
     */
    private List<String> detail_select = new ArrayList<String>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getDetail() {
        return detail;
    }

    public void setDetail(List<String> detail) {
        this.detail = detail;
    }

    public List<String> getDetail_select() {
        return detail_select;
    }

    public void setDetail_select(List<String> detail_select) {
        this.detail_select = detail_select;
    }
}
