/*
 * Describes one replacement choice for a package item, read by fastjson; Taocan.selected holds a
 * list of these.
 */
package com.elvalia.dingdangmall.model;

/**
 * A variant that can replace a package item.
 */
public class TaocanChange extends Base {

    /**
     * Four plain text fields with no checks; each is null when its key is missing from the JSON.
     */
    private String key;
    private String name;
    private String shortName;
    private String serviceName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
