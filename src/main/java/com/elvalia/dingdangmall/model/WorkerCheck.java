/*
 * Carries one item's id, name and unit with an int count. There is no parse helper here, so
 * instances come from a surrounding parse or are built with new and the setters.
 */
package com.elvalia.dingdangmall.model;

/**
 * A part or object a worker cleaned, with its count (checked) and the count choices (desc).
 */
public class WorkerCheck extends Base {

    private String id;
    private String name;
    private String unit;
    /**
     * desc starts as the empty string, so getDesc returns a non-null value unless setDesc(null) is
     * called.
     */
    private String desc = "";
    private int checked;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
