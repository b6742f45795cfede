/*
 * Splits pay cards into a pre list and an entity list, both filled from one JSON object by
 * getDetail; either stays null if its key is absent.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class PayCardAll extends Base {

	private List<PayCard> pre;//充值卡 
	private List<PayCard> entity;//物理卡 
	
	public List<PayCard> getPre() {
		return pre;
	}

	public void setPre(List<PayCard> pre) {
		this.pre = pre;
	}

	public List<PayCard> getEntity() {
		return entity;
	}

	public void setEntity(List<PayCard> entity) {
		this.entity = entity;
	}

	/**
	 * 通过json获取该实体类
	 */
	public static PayCardAll getDetail(String json){
		return JSON.parseObject(json, PayCardAll.class);
	}
	
}
