/*
 * Holds the imgs list of NannyType entries, which starts empty so an answer without imgs still
 * gives a non-null list; it has no parser of its own.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Nanny service info: the nanny types to choose from.
 */
public class CleaningInfoNanny extends Base {

    private List<NannyType> imgs = new ArrayList<NannyType>();

    public List<NannyType> getImgs() {
        return imgs;
    }

    public void setImgs(List<NannyType> imgs) {
        this.imgs = imgs;
    }
}
