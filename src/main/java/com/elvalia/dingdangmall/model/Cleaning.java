/*
 * Category bean whose info field keeps nested JSON as raw text, so a caller parses it in a second
 * step, for example with CleaningInfo.getDetail for an object or CleaningInfo.getList for an
 * array.
 */
package com.elvalia.dingdangmall.model;

/**
 * A cleaning service category. info holds the JSON text of its CleaningInfo (an object or a list).
 */
public class Cleaning extends Base {

    private String id;
    private String name;
    private String icon;
    private String info;
    private int type;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Only id, name and type go into the string; icon and info are left out.
        return "Cleaning [id=" + id + ", name=" + name + ", type=" + type + "]";
    }
}
