/*
 * Holds a score value, its per-person upper limit and a sort key, and getDetail builds an instance
 * from JSON text with fastjson.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

/**
 * 共享购积分
 *
 */
public class ShareScore extends Base {

	private int value;					//积分值
	private int personCreditValueMax;//积分上限
	private int sort;					//排序
	

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getPersonCreditValueMax() {
		return personCreditValueMax;
	}

	public void setPersonCreditValueMax(int personCreditValueMax) {
		this.personCreditValueMax = personCreditValueMax;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	//转化为ShareScore对象数据
	public static ShareScore getDetail(String obj) {
		// fastjson matches JSON keys to the setters by name; keys with no matching setter are
		// skipped, and missing int fields stay 0.
		return JSON.parseObject(obj, ShareScore.class);
	}

}
