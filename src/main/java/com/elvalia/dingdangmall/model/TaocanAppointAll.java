/*
 * Wraps a month's list of TaocanAppoint entries under the JSON key info; getDetail fills it with
 * fastjson, leaving info null when the key is missing.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 一月的预约列表
 *
 */
public class TaocanAppointAll extends Base {

	private List<TaocanAppoint> info;

	public List<TaocanAppoint> getInfo() {
		return info;
	}

	public void setInfo(List<TaocanAppoint> info) {
		this.info = info;
	}
	
	//转化为单个数据对象
	public static TaocanAppointAll getDetail(String obj) {
		return JSON.parseObject(obj, TaocanAppointAll.class);
	}

}
