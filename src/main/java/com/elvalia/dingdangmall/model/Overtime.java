/*
 * Holds an overdue-order deposit amount and tuichiTime, which getDetail parses through fastjson.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

public class Overtime extends Base {

	/**
	 * The defaults 10 and 90 remain whenever the JSON omits these keys.
	 */
	private float overTimeAmount = 10;//逾期订单的保证金 
	private int tuichiTime = 90;
	
	public float getOverTimeAmount() {
		return overTimeAmount;
	}

	public void setOverTimeAmount(float overTimeAmount) {
		this.overTimeAmount = overTimeAmount;
	}

	public int getTuichiTime() {
		return tuichiTime;
	}

	public void setTuichiTime(int tuichiTime) {
		this.tuichiTime = tuichiTime;
	}

	/**
	 * 从json中转化成该实体类
	 */
	public static Overtime getDetail(String json){
		return JSON.parseObject(json, Overtime.class);
	}
}
