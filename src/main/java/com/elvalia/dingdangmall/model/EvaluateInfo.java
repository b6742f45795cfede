/*
 * Carries one evaluation of a service worker, with all values as strings: who wrote it and their
 * avatar links, the text, three level ratings, compScore and the time. Instances come either from
 * fastjson, as when EvaluateBean.getAll fills its data list through the no-arg constructor and the
 * setters, or from the 13-argument constructor. Both paths leave the object fully mutable.
 */
package com.elvalia.dingdangmall.model;

public class EvaluateInfo extends Base {

	private String evalId;                        // 评价编号
	private String serviceUserId;                 // 服务人员用户账号
	private String evalUserId;                    // 评价用户账号
	private String evalUserSex;                   // 评价用户性别
	private String evalUserNickName;              // 评价用户昵称(评价人)
	private String evalUserBigHeadIcon;           // 评价用户大头像
	private String evalUserSmallHeadIcon;         // 评价用户小头像
	private String content;                       // 评价内容
	private String speedLevel;                    // 上门速度级别
	private String attitudeLevel;                 // 服务态度级别
	private String qualityLevel;                  // 服务质量
	/**
	 * Kept as text like the three levels above, so any numeric use, such as averaging, needs
	 * Float.parseFloat or similar first, which throws on null or non-numeric text.
	 */
	private String compScore;
	/**
	 * Stored as text with no parsing here, so sorting by it compares characters and follows time
	 * order only when every value shares one fixed-width format.
	 */
	private String evalTime;                      // 评价时间

	/**
	 * Lets code, including fastjson, create an empty instance and fill it through the setters;
	 * every field then starts null.
	 */
	public EvaluateInfo() {
	}

	/**
	 * Takes all thirteen values positionally, and every one is a String. Swapping two arguments,
	 * for example speedLevel and attitudeLevel, compiles and silently stores each value in the
	 * other's field.
	 */
	public EvaluateInfo(String evalId, String serviceUserId, String evalUserId, String evalUserSex,
						String evalUserNickName, String evalUserBigHeadIcon, String evalUserSmallHeadIcon,
						String content, String speedLevel, String attitudeLevel, String qualityLevel, String compScore, String evalTime) {
		super();
		this.evalId = evalId;
		this.serviceUserId = serviceUserId;
		this.evalUserId = evalUserId;
		this.evalUserSex = evalUserSex;
		this.evalUserNickName = evalUserNickName;
		this.evalUserBigHeadIcon = evalUserBigHeadIcon;
		this.evalUserSmallHeadIcon = evalUserSmallHeadIcon;
		this.content = content;
		this.speedLevel = speedLevel;
		this.attitudeLevel = attitudeLevel;
		this.qualityLevel = qualityLevel;
		this.compScore = compScore;
		this.evalTime = evalTime;
	}

	public String getEvalId() {
		return evalId;
	}

	public void setEvalId(String evalId) {
		this.evalId = evalId;
	}

	public String getServiceUserId() {
		return serviceUserId;
	}

	public void setServiceUserId(String serviceUserId) {
		this.serviceUserId = serviceUserId;
	}

	public String getEvalUserId() {
		return evalUserId;
	}

	public void setEvalUserId(String evalUserId) {
		this.evalUserId = evalUserId;
	}

	public String getEvalUserSex() {
		return evalUserSex;
	}

	public void setEvalUserSex(String evalUserSex) {
		this.evalUserSex = evalUserSex;
	}

	public String getEvalUserNickName() {
		return evalUserNickName;
	}

	public void setEvalUserNickName(String evalUserNickName) {
		this.evalUserNickName = evalUserNickName;
	}

	public String getEvalUserBigHeadIcon() {
		return evalUserBigHeadIcon;
	}

	public void setEvalUserBigHeadIcon(String evalUserBigHeadIcon) {
		this.evalUserBigHeadIcon = evalUserBigHeadIcon;
	}

	public String getEvalUserSmallHeadIcon() {
		return evalUserSmallHeadIcon;
	}

	public void setEvalUserSmallHeadIcon(String evalUserSmallHeadIcon) {
		this.evalUserSmallHeadIcon = evalUserSmallHeadIcon;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSpeedLevel() {
		return speedLevel;
	}

	public void setSpeedLevel(String speedLevel) {
		this.speedLevel = speedLevel;
	}

	public String getAttitudeLevel() {
		return attitudeLevel;
	}

	public void setAttitudeLevel(String attitudeLevel) {
		this.attitudeLevel = attitudeLevel;
	}

	public String getQualityLevel() {
		return qualityLevel;
	}

	public void setQualityLevel(String qualityLevel) {
		this.qualityLevel = qualityLevel;
	}

	public String getCompScore() {
		return compScore;
	}

	public void setCompScore(String compScore) {
		this.compScore = compScore;
	}

	public String getEvalTime() {
		return evalTime;
	}

	public void setEvalTime(String evalTime) {
		this.evalTime = evalTime;
	}

}
