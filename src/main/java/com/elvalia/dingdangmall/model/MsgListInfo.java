/*
 * Groups three MsgInfo entries, system, account and activity, which getDetail parses together from
 * one JSON object through fastjson.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

public class MsgListInfo extends Base {

	/**
	 * Each slot is created up front, so its getter returns a MsgInfo with default content even
	 * when the JSON omits that key.
	 */
	private MsgInfo systemMsgInfo = new MsgInfo();//系统消息 
	private MsgInfo accountMsgInfo = new MsgInfo();//系统帐号消息 
	private MsgInfo activityMsgInfo = new MsgInfo();//活动消息 
	
	public MsgInfo getSystemMsgInfo() {
		return systemMsgInfo;
	}

	public void setSystemMsgInfo(MsgInfo systemMsgInfo) {
		this.systemMsgInfo = systemMsgInfo;
	}

	public MsgInfo getAccountMsgInfo() {
		return accountMsgInfo;
	}

	public void setAccountMsgInfo(MsgInfo accountMsgInfo) {
		this.accountMsgInfo = accountMsgInfo;
	}

	public MsgInfo getActivityMsgInfo() {
		return activityMsgInfo;
	}

	public void setActivityMsgInfo(MsgInfo activityMsgInfo) {
		this.activityMsgInfo = activityMsgInfo;
	}

	/**
	 * 通过json数据获取该实体类
	 */
	public static MsgListInfo getDetail(String json){
		return JSON.parseObject(json, MsgListInfo.class);
	}
	
}
