/*
 * Holds one review of an order: text, three float scores for speed, attitude and quality, a time,
 * an image list, an id, a buyer nickname and a list of IndustryInfo. It has no parse method of its
 * own; it is filled when fastjson builds the evaluate field of OrderInfo.
 */
package com.elvalia.dingdangmall.model;

import java.util.List;

public class OrderEvalue extends Base {

	private String content;//评价内容 
	/**
	 * Scores are floats and start at 0, so a missing score reads as 0 rather than as absent;
	 * attitudeLevel and qualityLevel behave the same.
	 */
	private float speedLevel;//服务速度评分 
	private float attitudeLevel;//服务态度评分 
	private float qualityLevel;//服务质量评分 
	private String evaluationTime;//评价时间 
	/**
	 * No initializer, so imgs stays null when the JSON lacks it; check before iterating, and
	 * likewise for userIndustryList.
	 */
	private List<OrderEvalueImg> imgs;//评价图片的集合 
	private String id;// 评价的id号 
	private String buyerNickName;// 买家昵称
	private List<IndustryInfo> userIndustryList;// 栏目
	
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public float getSpeedLevel() {
		return speedLevel;
	}

	public void setSpeedLevel(float speedLevel) {
		this.speedLevel = speedLevel;
	}

	public float getAttitudeLevel() {
		return attitudeLevel;
	}

	public void setAttitudeLevel(float attitudeLevel) {
		this.attitudeLevel = attitudeLevel;
	}

	public float getQualityLevel() {
		return qualityLevel;
	}

	public void setQualityLevel(float qualityLevel) {
		this.qualityLevel = qualityLevel;
	}

	public String getEvaluationTime() {
		return evaluationTime;
	}

	public void setEvaluationTime(String evaluationTime) {
		this.evaluationTime = evaluationTime;
	}

	public List<OrderEvalueImg> getImgs() {
		return imgs;
	}

	public void setImgs(List<OrderEvalueImg> imgs) {
		this.imgs = imgs;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBuyerNickName() {
		return buyerNickName;
	}

	public void setBuyerNickName(String buyerNickName) {
		this.buyerNickName = buyerNickName;
	}

	public List<IndustryInfo> getUserIndustryList() {
		return userIndustryList;
	}

	public void setUserIndustryList(List<IndustryInfo> userIndustryList) {
		this.userIndustryList = userIndustryList;
	}
	
}
