/*
 * Holds a list of Taocan under the JSON key info rather than rows; getDetail parses it from JSON
 * text with fastjson.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 保洁服务
 *
 */
public class TaocanInfo extends Base {

	private List<Taocan> info;

	public List<Taocan> getInfo() {
		return info;
	}

	public void setInfo(List<Taocan> info) {
		this.info = info;
	}
	
	//转化为单个数据对象
	public static TaocanInfo getDetail(String obj) {
		return JSON.parseObject(obj, TaocanInfo.class);
	}

}
