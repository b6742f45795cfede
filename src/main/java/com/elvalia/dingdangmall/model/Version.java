/*
 * The latest release as getDetail parses it with fastjson, plus a file name the client fills in.
 * fastjson maps the key app_version through getApp_version and setApp_version, so renaming those
 * accessors changes which key is read.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * The latest app version: number, download url and notes; fileName is set on the client.
 */
public class Version extends Base {

    /**
     * The version is kept as text, so comparing it with the installed one needs parsing; string
     * order differs from number order, for example "1.10" sorts before "1.9".
     */
    private String app_version;
    private String url;
    private String desc;
    private String fileName;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Parses one Version from JSON.
     */
    public static Version getDetail(String json) {
        return JSON.parseObject(json, Version.class);
    }
}
