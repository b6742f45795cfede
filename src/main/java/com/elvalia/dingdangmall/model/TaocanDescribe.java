/*
 * Carries a single CleaningDescribe under the JSON key info; getDetail parses JSON text with
 * fastjson, and info stays null if absent.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * 服务描述
 *
 */
public class TaocanDescribe extends Base {

	private CleaningDescribe info;

	public CleaningDescribe getInfo() {
		return info;
	}

	public void setInfo(CleaningDescribe info) {
		this.info = info;
	}
	
	//转化为单个数据对象
	public static TaocanDescribe getDetail(String obj) {
		return JSON.parseObject(obj, TaocanDescribe.class);
	}

}
