/*
 * Holds the video-review status, whose codes 0, 1, 2 and -1 are listed on the field, and the
 * server's video time as unparsed text. getDetail builds it from one JSON object, and a missing
 * videoStatus key reads as 0, the awaiting-upload value.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * 承兴回调信息
 */
public class ChengxinResult extends Base {
    //视频资料[0:待上传，1：审核通过，2：审核中，-1：审核失败]
    private int videoStatus;
    //服务器视频时间
    private String createTime;

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public static ChengxinResult getDetail(String jsonString)
    {
        return JSON.parseObject(jsonString, ChengxinResult.class);
    }
}
