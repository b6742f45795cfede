/*
 * Parses one JSON object into a BaseModel, which adds no fields of its own to Base.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * json返回实体基类
 */
public class BaseModel extends Base {

    public static BaseModel getDetail(String jsonString) {
        return JSON.parseObject(jsonString, BaseModel.class);
    }

}
