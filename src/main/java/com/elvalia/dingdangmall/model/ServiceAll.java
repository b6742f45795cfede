/*
 * Groups IndustryInfo entries into an ing list and a down list, filled from one JSON object by
 * getAll through fastjson; a list whose key is absent stays null.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ServiceAll extends Base {
	
	private List<IndustryInfo> ing;//正在服务
	private List<IndustryInfo> down;//服务到期下线 
	
	public List<IndustryInfo> getIng() {
		return ing;
	}

	public void setIng(List<IndustryInfo> ing) {
		this.ing = ing;
	}

	public List<IndustryInfo> getDown() {
		return down;
	}

	public void setDown(List<IndustryInfo> down) {
		this.down = down;
	}

	/**
	 * 从服务列表中转换成实体类（返回服务列表）
	 */
	public static ServiceAll getAll(String json){
		return JSON.parseObject(json, ServiceAll.class);
	}
}
