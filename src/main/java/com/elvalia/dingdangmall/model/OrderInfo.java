/*
 * Describes one order as parsed from JSON by getDetail: ids and number, amounts and coupon data,
 * visit type and time, address with coordinates, status codes paired with display names for the
 * order, payment and cancellation, the booked service column with price and unit, extra-service
 * needs, and two mirrored profile groups, user for the buyer and serviceUser for the provider.
 * Nested OrderEvalue, OrderFapiao and a list of IndustryThirdInfo come from the same JSON object.
 * Beyond getDetail the class only stores values; it never reconciles amount, shouldAmount,
 * couponsAmount and creditAmount with one another, so each holds whatever was set.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class OrderInfo extends Base {

	private String orderId;//订单ID 
	private String userId;//买家id 
	private String serviceUserId;//服务人ID 
	private String orderNo;//叮当单号 
	private String sendAmount;
	/**
	 * Money values arrive as strings, so callers parse them before arithmetic and handle null or
	 * non-numeric text themselves; only creditAmount is a float.
	 */
	private String amount;//总金额 
	private String shouldAmount;//应付金额 
	/**
	 * Coupon id, face value and publish type are separate strings; nothing here checks that they
	 * describe the same coupon.
	 */
	private String couponsDetailId;//优惠券指定id 
	private String couponsAmount;//优惠券面额 
	private String couponsPublishType;//优惠券发行类型 
	/**
	 * doorType and orderNum are ints, so a key missing from the JSON leaves 0, which callers
	 * cannot tell apart from a 0 that was sent.
	 */
	private int doorType;//上门类型 
	private int orderNum;//上门的时间单位数 
	private String address;//所在城市区域 
	/**
	 * Coordinates are strings and need parsing before any numeric use.
	 */
	private String addrLng;//经度 
	private String addrLat;//纬度 
	/**
	 * orderPhone is held apart from userPhone and serviceUserPhone; nothing here keeps them in
	 * sync.
	 */
	private String orderPhone;//订单绑定的手机号 
	/**
	 * createTime and doorTime are plain strings in whatever format the JSON carries; nothing here
	 * parses them.
	 */
	private String createTime;//订单创建时间 
	private String doorTime;//订单上门时间 
	/**
	 * Status code and display name are separate fields, and setting one does not update the other;
	 * the same pairing holds for payStatus and cancelStatus, but payStatus is a String while
	 * orderStatus and cancelStatus are ints, so compare each accordingly.
	 */
	private int orderStatus;//订单状态代码 
	private String orderStatusName;//订单状态名称 
	/**
	 * paymentMethod is an id string; this class holds no mapping from it to a payment channel.
	 */
	private String paymentMethod;//支付方式ID 
	private String payStatus;//支付状态代码 
	private String payStatusName;//支付状态名称 
	private int cancelStatus;//退单状态代码 
	private String cancelStatusName;//退单状态名称 
	private String cancelReason;//退单原因 
	private String cancelReasonSH;//商户端拒绝退单原因 
	/**
	 * industryId and industryName form a pair like the status code and name; both are stored as
	 * given.
	 */
	private String industryId;//服务栏目Id 
	private String industryName;//服务栏目名称 
	/**
	 * price, unit and orderNum are stored apart, and no total is derived from them here, so amount
	 * is not recomputed when they change.
	 */
	private String price;//服务栏目单价 
	private String unit;//服务栏目计价单位 
	/**
	 * orderNeedType is an int code while orderNeedDuration is text; neither is checked against the
	 * other.
	 */
	private int orderNeedType;//额外服务时长类型 
	private String orderNeedContent;//额外服务需求描述 
	private String orderNeedDuration;//额外服务时长 
	/**
	 * Buyer profile fields; the serviceUser group below mirrors them field by field for the
	 * provider, plus serviceUserDesc.
	 */
	private String userSex;// 买家性别
	private String userNickName;// 买家昵称
	private String userAgeGroup;//年代段 
	private String userBigHeadIcon;//大头像路径 
	private String userSmallHeadIcon;//小头像路径 
	/**
	 * Cert levels are strings for both parties, so compare them as text or parse them first.
	 */
	private String userCertLevel;//买家等级 
	private String userPhone;//买家手机 
	private String userPersonalDesc;//买家个人简介 
	private String serviceUserSex;// 卖家性别
	private String serviceUserNickName;// 卖家昵称
	private String serviceUserAgeGroup;//年代段 
	private String serviceUserBigHeadIcon;//大头像路径 
	/**
	 * The property name is spelled Samll here and in its accessors; fastjson matches JSON keys
	 * through these accessor names, so renaming them changes which key fills this field.
	 */
	private String serviceUserSamllHeadIcon;//小头像路径 
	private String serviceUserCertLevel;//服务人等级 
	private String serviceUserPhone;//服务人手机 
	private String serviceUserPersonalDesc;//服务人个人简介 
	private String serviceUserDesc;
	/**
	 * Nested object, null unless set or present in the JSON, so callers check it before reading
	 * the review.
	 */
	private OrderEvalue evaluate;//评价 
	/**
	 * ifHaveCoupons is a string flag, not a boolean; its accepted values are not defined in this
	 * class.
	 */
	private String ifHaveCoupons;// 是否有优惠券 
	/**
	 * Explicitly 0, the same as the float default; unlike the string amounts it can be used in
	 * arithmetic directly.
	 */
	private float creditAmount = 0;// 使用积分抵消的金额
	/**
	 * Null unless set or present in the JSON, as with evaluate.
	 */
	private OrderFapiao invoice;// 发票的详细信息
	/**
	 * Starts as an empty list so iteration works when the JSON omits the key; getInfo returns this
	 * same list, not a copy.
	 */
	private List<IndustryThirdInfo> info = new ArrayList<IndustryThirdInfo>();
	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getServiceUserId() {
		return serviceUserId;
	}

	public void setServiceUserId(String serviceUserId) {
		this.serviceUserId = serviceUserId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSendAmount() {
		return sendAmount;
	}

	public void setSendAmount(String sendAmount) {
		this.sendAmount = sendAmount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getShouldAmount() {
		return shouldAmount;
	}

	public void setShouldAmount(String shouldAmount) {
		this.shouldAmount = shouldAmount;
	}

	public String getCouponsDetailId() {
		return couponsDetailId;
	}

	public void setCouponsDetailId(String couponsDetailId) {
		this.couponsDetailId = couponsDetailId;
	}

	public String getCouponsAmount() {
		return couponsAmount;
	}

	public void setCouponsAmount(String couponsAmount) {
		this.couponsAmount = couponsAmount;
	}

	public String getCouponsPublishType() {
		return couponsPublishType;
	}

	public void setCouponsPublishType(String couponsPublishType) {
		this.couponsPublishType = couponsPublishType;
	}

	public int getDoorType() {
		return doorType;
	}

	public void setDoorType(int doorType) {
		this.doorType = doorType;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddrLng() {
		return addrLng;
	}

	public void setAddrLng(String addrLng) {
		this.addrLng = addrLng;
	}

	public String getAddrLat() {
		return addrLat;
	}

	public void setAddrLat(String addrLat) {
		this.addrLat = addrLat;
	}

	public String getOrderPhone() {
		return orderPhone;
	}

	public void setOrderPhone(String orderPhone) {
		this.orderPhone = orderPhone;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDoorTime() {
		return doorTime;
	}

	public void setDoorTime(String doorTime) {
		this.doorTime = doorTime;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusName() {
		return orderStatusName;
	}

	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getPayStatusName() {
		return payStatusName;
	}

	public void setPayStatusName(String payStatusName) {
		this.payStatusName = payStatusName;
	}

	public int getCancelStatus() {
		return cancelStatus;
	}

	public void setCancelStatus(int cancelStatus) {
		this.cancelStatus = cancelStatus;
	}

	public String getCancelStatusName() {
		return cancelStatusName;
	}

	public void setCancelStatusName(String cancelStatusName) {
		this.cancelStatusName = cancelStatusName;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public String getCancelReasonSH() {
		return cancelReasonSH;
	}

	public void setCancelReasonSH(String cancelReasonSH) {
		this.cancelReasonSH = cancelReasonSH;
	}

	public String getIndustryId() {
		return industryId;
	}

	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getOrderNeedType() {
		return orderNeedType;
	}

	public void setOrderNeedType(int orderNeedType) {
		this.orderNeedType = orderNeedType;
	}

	public String getOrderNeedContent() {
		return orderNeedContent;
	}

	public void setOrderNeedContent(String orderNeedContent) {
		this.orderNeedContent = orderNeedContent;
	}

	public String getOrderNeedDuration() {
		return orderNeedDuration;
	}

	public void setOrderNeedDuration(String orderNeedDuration) {
		this.orderNeedDuration = orderNeedDuration;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getUserAgeGroup() {
		return userAgeGroup;
	}

	public void setUserAgeGroup(String userAgeGroup) {
		this.userAgeGroup = userAgeGroup;
	}

	public String getUserBigHeadIcon() {
		return userBigHeadIcon;
	}

	public void setUserBigHeadIcon(String userBigHeadIcon) {
		this.userBigHeadIcon = userBigHeadIcon;
	}

	public String getUserSmallHeadIcon() {
		return userSmallHeadIcon;
	}

	public void setUserSmallHeadIcon(String userSmallHeadIcon) {
		this.userSmallHeadIcon = userSmallHeadIcon;
	}

	public String getUserCertLevel() {
		return userCertLevel;
	}

	public void setUserCertLevel(String userCertLevel) {
		this.userCertLevel = userCertLevel;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserPersonalDesc() {
		return userPersonalDesc;
	}

	public void setUserPersonalDesc(String userPersonalDesc) {
		this.userPersonalDesc = userPersonalDesc;
	}

	public String getServiceUserSex() {
		return serviceUserSex;
	}

	public void setServiceUserSex(String serviceUserSex) {
		this.serviceUserSex = serviceUserSex;
	}

	public String getServiceUserNickName() {
		return serviceUserNickName;
	}

	public void setServiceUserNickName(String serviceUserNickName) {
		this.serviceUserNickName = serviceUserNickName;
	}

	public String getServiceUserAgeGroup() {
		return serviceUserAgeGroup;
	}

	public void setServiceUserAgeGroup(String serviceUserAgeGroup) {
		this.serviceUserAgeGroup = serviceUserAgeGroup;
	}

	public String getServiceUserBigHeadIcon() {
		return serviceUserBigHeadIcon;
	}

	public void setServiceUserBigHeadIcon(String serviceUserBigHeadIcon) {
		this.serviceUserBigHeadIcon = serviceUserBigHeadIcon;
	}

	public String getServiceUserSamllHeadIcon() {
		return serviceUserSamllHeadIcon;
	}

	public void setServiceUserSamllHeadIcon(String serviceUserSamllHeadIcon) {
		this.serviceUserSamllHeadIcon = serviceUserSamllHeadIcon;
	}

	public String getServiceUserCertLevel() {
		return serviceUserCertLevel;
	}

	public void setServiceUserCertLevel(String serviceUserCertLevel) {
		this.serviceUserCertLevel = serviceUserCertLevel;
	}

	public String getServiceUserPhone() {
		return serviceUserPhone;
	}

	public void setServiceUserPhone(String serviceUserPhone) {
		this.serviceUserPhone = serviceUserPhone;
	}

	public String getServiceUserPersonalDesc() {
		return serviceUserPersonalDesc;
	}

	public void setServiceUserPersonalDesc(String serviceUserPersonalDesc) {
		this.serviceUserPersonalDesc = serviceUserPersonalDesc;
	}
	
	public String getServiceUserDesc() {
		return serviceUserDesc;
	}

	public void setServiceUserDesc(String serviceUserDesc) {
		this.serviceUserDesc = serviceUserDesc;
	}

	public String getIfHaveCoupons() {
		return ifHaveCoupons;
	}

	public void setIfHaveCoupons(String ifHaveCoupons) {
		this.ifHaveCoupons = ifHaveCoupons;
	}

	public OrderEvalue getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(OrderEvalue evaluate) {
		this.evaluate = evaluate;
	}

	public float getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(float creditAmount) {
		this.creditAmount = creditAmount;
	}

	public OrderFapiao getInvoice() {
		return invoice;
	}

	public void setInvoice(OrderFapiao invoice) {
		this.invoice = invoice;
	}

	public List<IndustryThirdInfo> getInfo() {
		return info;
	}

	public void setInfo(List<IndustryThirdInfo> info) {
		this.info = info;
	}

	/**
	 * 获取该订单实体类 通过json字符串
	 */
	public static OrderInfo getDetail(String json){
		// Builds the order from a JSON object through fastjson, including the nested evaluate,
		// invoice and info entries; keys that match no property are ignored under fastjson's
		// default settings.
		return JSON.parseObject(json, OrderInfo.class);
	}
}
