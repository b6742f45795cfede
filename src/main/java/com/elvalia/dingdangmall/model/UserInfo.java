/*
 * Carries one user's profile: identity and contact data, last known location, certification and
 * review statuses, service ratings, insurance, coupon and invoice flags, plus lists of industry
 * tags, shop photos, photo-wall images and service ranges. getDetail builds an instance from JSON
 * text with fastjson, which fills fields through the setters, so any key the text lacks keeps the
 * initial value declared here. Several fields start as an empty string, an empty list or a marker
 * such as -1 or -2 instead of null; radius is not among them. Every setter assigns its argument as
 * is, with no validation or copying.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息实体类
 */
public class UserInfo extends Base {

	/**
	 * Starts as an empty string, so getLoginUserId returns "" rather than null when the JSON has
	 * no such key.
	 */
	private String loginUserId= "";								//登录用户id
	private String userCode;									//手机号码(用户编号)
	private String nickName;											//昵称
	private String userName;											//姓名
	private String userPhone;											//手机号
	private String ageGroup;											//年龄组
	private String referrerPhone;									//介绍人
	private int serviceRadius;												//服务半径
	/**
	 * warnFlag, warnType and ifHaveCoupons hold their codes as strings, so compare them with "1",
	 * not the int 1.
	 */
	private String warnFlag;											//用户保险状态  1已投保,2未投保  3已过期
	private String warnType;											//用户保险险种  1基础,2高级
	private String ifHaveCoupons;								//是否有优惠卷0-否, 1-是
	/**	
	  * USERLEVEL	1	普通用户
		USERLEVEL	2	VIP用户
	 */
	private String userType;											//用户等级(普通用户:USERLEVEL 1 ;VIP用户:USERLEVEL 2)
	/**
	 * Both coordinates default to 0.0 when absent, which is also a valid position, so an unset
	 * location cannot be told apart from a real 0/0.
	 */
	private double lastLongitude;									//经度
	private double lastLatitude;									//纬度
	private String sex;													//性别
	private int userLevel;												//用户等级(普通用户:USERLEVEL 1 ;VIP用户:USERLEVEL 2)
	private String smallHeadIcon;								//头像
	private String headIcon;											//头像
	private String personalDesc;									//个性签名
	private String sortCode;											//专业类型
	private String certLevel;											//	信誉认证等级
	/**
	 * Starts as an empty string rather than null, so string calls on it are safe before it is set.
	 */
	private String workStatus="";									//工作状态
	private String certificateType;								//证件类型
	private String certificateNo;									//身份证号
	private String licenseNo;											//执照号码
	private String companyName;									//公司名称
	/**
	 * The star levels and contrast values below are plain ints that default to 0 and are never
	 * range-checked.
	 */
	private int speedLevel;												//服务速度星级
	private int speedContrast;										//服务速度对比
	private int attitudeLevel;											//服务态度星级
	private int attitudeContrast;										//服务态度对比
	private int qualityLevel;											//服务质量星级
	private int qualityContrast;									//服务质量对比
	private int evaluationRate;										//评价达标率
	private String telephone;											//座机号码
	private String address;												//详细地址
	private int evaluationNum;										//达标评价分数
	private int reportNum;												//达标反馈分数
	private int orderNums;												//达标订单数量
	/**
	 * merchantStatus and personalStatus keep the codes "0" to "3" as text; a missing key leaves
	 * them null rather than "0".
	 */
	private String merchantStatus;									//商家状态 0'待审核\n1'审核中\n2'审核失败\n3'审核成功
	private String personalStatus;									//个人状态 0'待审核\n1'审核中\n2'审核失败\n3'审核成功
	private String paymentType;										//结算方式    
	private String certFrontImg;									//身份证正面照
	private String certBackImg;										//身份证反面照
	/**
	 * Starts as an empty string, so a user whose JSON has no token reads as "" instead of null.
	 */
	private String rongYunToken= "";									//融云用户token
	/**
	 * Defaults to -1, outside the listed codes 0 to 3, so -1 means no status was supplied.
	 */
	private int certStatus = -1;										//用户头像的申证状态一次性 0'待审核\n1'审核中\n2'审核失败\n3'审核成功
	
	/**
	 * Both timeouts are minute counts stored as text, for example "30" for thirty minutes; parse
	 * them before any arithmetic.
	 */
	private String orderTimeout;										//接单超时时间  分钟
	private String reminderTimeout;								// 催单超时时间   分钟
	private String connectPhone;										//联系电话
	private String addrAreaDetail = "";						//住址
	private String addrArea;													//地区code
	private int serviceType;													//服务机构类型 0：个人 1：公司
	private String workTel;													//工作电话
	private String workTime;											//上班时间
	/**
	 * Defaults to 0, which its own codes read as inside the service area, so a user whose JSON
	 * omits the key counts as inside.
	 */
	private int isCreditIn = 0;											//是否服务区内  0服务区内  -1 不在服务区
	/**
	 * Defaults to 0, meaning no unread messages until the data says otherwise.
	 */
	private int isRead = 0;											//是否有未读消息  0否  1是
	/**
	 * Starts as "", which is neither "0" nor "1", so an unset invoice flag matches neither check.
	 */
	private String isInvoice = "";									//是否开通开发票  0否  1是   
	/**
	 * The three lists initialised here start empty, so looping over them needs no null check
	 * unless a setter or the JSON puts null in.
	 */
	private List<String> shopImg = new ArrayList<>();	// 商家门店照地址
	private List<IndustryInfo> industryList = new ArrayList<IndustryInfo>(); //行业标签,  个人商家都有
	/**
	 * No initializer, so getRadius returns null until set; the smallest-to-largest order must come
	 * from the data, since nothing here sorts it.
	 */
	private List<Range> radius; 									//范围  从小到大排序
	private List<ImageInfo> wallImgs = new ArrayList<ImageInfo>();        //个人商家照片墙
	/**
	 * Defaults to 0 (not opened) until a status from 1 to 3 is set.
	 */
	private int videoStatus = 0;   							//   0:  未开通  1：审核中  2：审核失败  3：审核通过
	/**
	 * Defaults to -2, meaning no skill certification has been applied for, a value outside the
	 * other statuses.
	 */
	private int skillStatus = -2;   							//  -2:  没有申请专业能力认证
	
	public String getRongYunToken() {
		return rongYunToken;
	}

	public void setRongYunToken(String rongYunToken) {
		this.rongYunToken = rongYunToken;
	}

	public String getWarnFlag() {
		return warnFlag;
	}

	public void setWarnFlag(String warnFlag) {
		this.warnFlag = warnFlag;
	}

	public String getWarnType() {
		return warnType;
	}

	public void setWarnType(String warnType) {
		this.warnType = warnType;
	}

	public String getIfHaveCoupons() {
		return ifHaveCoupons;
	}

	public void setIfHaveCoupons(String ifHaveCoupons) {
		this.ifHaveCoupons = ifHaveCoupons;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this object.
	 */
	public List<ImageInfo> getWallImgs() {
		return wallImgs;
	}

	/**
	 * Stores the caller's list reference; later changes the caller makes to that list show up
	 * here.
	 */
	public void setWallImgs(List<ImageInfo> wallImgs) {
		this.wallImgs = wallImgs;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public void setAgeGroup(String ageGroup) {
		this.ageGroup = ageGroup;
	}

	public void setReferrerPhone(String referrerPhone) {
		this.referrerPhone = referrerPhone;
	}

	public void setServiceRadius(int serviceRadius) {
		this.serviceRadius = serviceRadius;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setLastLongitude(double lastLongitude) {
		this.lastLongitude = lastLongitude;
	}

	public void setLastLatitude(double lastLatitude) {
		this.lastLatitude = lastLatitude;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public void setSmallHeadIcon(String smallHeadIcon) {
		this.smallHeadIcon = smallHeadIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public void setPersonalDesc(String personalDesc) {
		this.personalDesc = personalDesc;
	}

	public void setSortCode(String sortCode) {
		this.sortCode = sortCode;
	}

	public void setCertLevel(String certLevel) {
		this.certLevel = certLevel;
	}

	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setSpeedLevel(int speedLevel) {
		this.speedLevel = speedLevel;
	}

	public void setSpeedContrast(int speedContrast) {
		this.speedContrast = speedContrast;
	}

	public void setAttitudeLevel(int attitudeLevel) {
		this.attitudeLevel = attitudeLevel;
	}

	public void setAttitudeContrast(int attitudeContrast) {
		this.attitudeContrast = attitudeContrast;
	}

	public void setQualityLevel(int qualityLevel) {
		this.qualityLevel = qualityLevel;
	}

	public void setQualityContrast(int qualityContrast) {
		this.qualityContrast = qualityContrast;
	}

	public void setEvaluationRate(int evaluationRate) {
		this.evaluationRate = evaluationRate;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEvaluationNum(int evaluationNum) {
		this.evaluationNum = evaluationNum;
	}

	public void setReportNum(int reportNum) {
		this.reportNum = reportNum;
	}

	public void setOrderNums(int orderNums) {
		this.orderNums = orderNums;
	}

	public void setMerchantStatus(String merchantStatus) {
		this.merchantStatus = merchantStatus;
	}

	public void setPersonalStatus(String personalStatus) {
		this.personalStatus = personalStatus;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setCertFrontImg(String certFrontImg) {
		this.certFrontImg = certFrontImg;
	}

	public void setCertBackImg(String certBackImg) {
		this.certBackImg = certBackImg;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public String getAgeGroup() {
		return ageGroup;
	}

	public String getReferrerPhone() {
		return referrerPhone;
	}

	public int getServiceRadius() {
		return serviceRadius;
	}

	public String getUserType() {
		return userType;
	}

	public double getLastLongitude() {
		return lastLongitude;
	}

	public double getLastLatitude() {
		return lastLatitude;
	}

	public String getSex() {
		return sex;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public String getSmallHeadIcon() {
		return smallHeadIcon;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public String getPersonalDesc() {
		return personalDesc;
	}

	public String getSortCode() {
		return sortCode;
	}

	public String getCertLevel() {
		return certLevel;
	}

	public String getWorkStatus() {
		return workStatus;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public String getCompanyName() {
		return companyName;
	}

	public int getSpeedLevel() {
		return speedLevel;
	}

	public int getSpeedContrast() {
		return speedContrast;
	}

	public int getAttitudeLevel() {
		return attitudeLevel;
	}

	public int getAttitudeContrast() {
		return attitudeContrast;
	}

	public int getQualityLevel() {
		return qualityLevel;
	}

	public int getQualityContrast() {
		return qualityContrast;
	}

	public int getEvaluationRate() {
		return evaluationRate;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getAddress() {
		return address;
	}

	public int getEvaluationNum() {
		return evaluationNum;
	}

	public int getReportNum() {
		return reportNum;
	}

	public int getOrderNums() {
		return orderNums;
	}

	public String getMerchantStatus() {
		return merchantStatus;
	}

	public String getPersonalStatus() {
		return personalStatus;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getCertFrontImg() {
		return certFrontImg;
	}

	public String getCertBackImg() {
		return certBackImg;
	}

	/**
	 * Parses with fastjson into a new instance; fields whose keys are missing keep the initial
	 * values declared above.
	 */
	public static UserInfo getDetail(String obj) {
		return JSON.parseObject(obj, UserInfo.class);
	}

	public String getOrderTimeout() {
		return orderTimeout;
	}

	public void setOrderTimeout(String orderTimeout) {
		this.orderTimeout = orderTimeout;
	}

	public String getReminderTimeout() {
		return reminderTimeout;
	}

	public void setReminderTimeout(String reminderTimeout) {
		this.reminderTimeout = reminderTimeout;
	}

	public int getCertStatus() {
		return certStatus;
	}

	public void setCertStatus(int certStatus) {
		this.certStatus = certStatus;
	}

	public String getConnectPhone() {
		return connectPhone;
	}

	public void setConnectPhone(String connectPhone) {
		this.connectPhone = connectPhone;
	}

	public String getAddrAreaDetail() {
		return addrAreaDetail;
	}

	public void setAddrAreaDetail(String addrAreaDetail) {
		this.addrAreaDetail = addrAreaDetail;
	}

	public String getAddrArea() {
		return addrArea;
	}

	public void setAddrArea(String addrArea) {
		this.addrArea = addrArea;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public String getWorkTel() {
		return workTel;
	}

	public void setWorkTel(String workTel) {
		this.workTel = workTel;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public int getIsCreditIn() {
		return isCreditIn;
	}

	public void setIsCreditIn(int isCreditIn) {
		this.isCreditIn = isCreditIn;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	/**
	 * Returns the same list instance that setIndustryList stored or the initial empty one.
	 */
	public List<IndustryInfo> getIndustryList() {
		return industryList;
	}

	public void setIndustryList(List<IndustryInfo> industryList) {
		this.industryList = industryList;
	}

	/**
	 * May return null, unlike the other list getters, because radius has no initial value.
	 */
	public List<Range> getRadius() {
		return radius;
	}

	public void setRadius(List<Range> radius) {
		this.radius = radius;
	}

	public List<String> getShopImg() {
		return shopImg;
	}

	public void setShopImg(List<String> shopImg) {
		this.shopImg = shopImg;
	}

	public String getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(String isInvoice) {
		this.isInvoice = isInvoice;
	}

	public int getVideoStatus() {
		return videoStatus;
	}

	public void setVideoStatus(int videoStatus) {
		this.videoStatus = videoStatus;
	}

	public int getSkillStatus() {
		return skillStatus;
	}

	public void setSkillStatus(int skillStatus) {
		this.skillStatus = skillStatus;
	}
	
	

}
