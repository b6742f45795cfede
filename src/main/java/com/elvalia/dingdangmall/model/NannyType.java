/*
 * Pairs a name and url with a mutable check flag. The flag starts false, so every type is
 * unchecked until setCheck(true) is called.
 */
package com.elvalia.dingdangmall.model;

/**
 * A nanny type that can be checked on the nanny page.
 */
public class NannyType extends Base {

    private String name;
    private String url;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
