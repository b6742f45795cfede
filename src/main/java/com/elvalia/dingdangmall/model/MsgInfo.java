/*
 * Carries one message record as strings: sender and receiver ids, big and small type codes,
 * status, update time, an unread total and display text.
 */
package com.elvalia.dingdangmall.model;

public class MsgInfo extends Base {

	private String updateTime;//消息更新的时间 
	private String msgId;//id号 
	private String receiverId;//接收人 
	private String smallType;//消息小类型 
	private String senderId;//发送人 
	/**
	 * Starts with a default greeting, so a record parsed without content still has text to show.
	 */
	private String content =  "尊敬的用户，欢迎您使用叮当Mall ";
	/**
	 * Kept as a string, not a number, so callers convert it before any arithmetic.
	 */
	private String totalCount;// 未读消息的总数
	private String bigType;// 消息大类型
	/**
	 * Defaults to an empty string, unlike most other fields here, which stay null until set.
	 */
	private String showTime = "";
	private String status;
	
	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getBigType() {
		return bigType;
	}

	public void setBigType(String bigType) {
		this.bigType = bigType;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getSmallType() {
		return smallType;
	}

	public void setSmallType(String smallType) {
		this.smallType = smallType;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
