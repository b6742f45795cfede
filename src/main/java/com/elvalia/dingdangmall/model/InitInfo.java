/*
 * Holds the start-up data parsed from one JSON object: a user-count label, advert, login and guide
 * image lists, a nested Rongyun pair of key and secret strings, an advert show time and a pay
 * switch, the scalar values all kept as strings. getDetail hands the text to fastjson, which
 * builds the object through the no-argument constructor and setters, so field initializers survive
 * for keys the JSON omits. Getters return the stored list and object references themselves, so a
 * caller that modifies them changes this instance.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InitInfo extends Base {

	private String userCount;//用户数的显示标签 
	/**
	 * Starts as an empty list so a response without this key still gives callers a list to
	 * iterate; loginImgList and guideImgList work the same way.
	 */
	private List<AdvertImage> advertImgList = new ArrayList<AdvertImage>();//广告图片地址的list集合 
	private Rongyun rongyunInfo = new Rongyun();//融云信息 
	private String advertImgShowTime;//广告展现时间 
	private List<AdvertImage> loginImgList = new ArrayList<AdvertImage>();//登入页面的图片集合 
	private String isOpenPay;//是否开启支付 
	
	private List<AdvertImage> guideImgList = new ArrayList<AdvertImage>();
	
	public InitInfo() {
		super();
	}
	
	/**
	 * Stores each argument by reference with no null checks, so passing null replaces the empty
	 * defaults set by the field initializers.
	 */
	public InitInfo(String userCount, List<AdvertImage> advertImgList,
			Rongyun rongyunInfo, String advertImgShowTime,
			List<AdvertImage> loginImgList, String isOpenPay,
			List<AdvertImage> guideImgList) {
		super();
		this.userCount = userCount;
		this.advertImgList = advertImgList;
		this.rongyunInfo = rongyunInfo;
		this.advertImgShowTime = advertImgShowTime;
		this.loginImgList = loginImgList;
		this.isOpenPay = isOpenPay;
		this.guideImgList = guideImgList;
	}

	public String getUserCount() {
		return userCount;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	public List<AdvertImage> getAdvertImgList() {
		return advertImgList;
	}

	public void setAdvertImgList(List<AdvertImage> advertImgList) {
		this.advertImgList = advertImgList;
	}

	public Rongyun getRongyunInfo() {
		return rongyunInfo;
	}

	public void setRongyunInfo(Rongyun rongyunInfo) {
		this.rongyunInfo = rongyunInfo;
	}

	public String getAdvertImgShowTime() {
		return advertImgShowTime;
	}

	public void setAdvertImgShowTime(String advertImgShowTime) {
		this.advertImgShowTime = advertImgShowTime;
	}

	public List<AdvertImage> getLoginImgList() {
		return loginImgList;
	}

	public void setLoginImgList(List<AdvertImage> loginImgList) {
		this.loginImgList = loginImgList;
	}

	public String getIsOpenPay() {
		return isOpenPay;
	}

	public void setIsOpenPay(String isOpenPay) {
		this.isOpenPay = isOpenPay;
	}

	public List<AdvertImage> getGuideImgList() {
		return guideImgList;
	}

	public void setGuideImgList(List<AdvertImage> guideImgList) {
		this.guideImgList = guideImgList;
	}

	@Override
	public String toString() {
		// Appends the lists and rongyunInfo through their own toString, except guideImgList, which
		// shows only its size; that size() call needs guideImgList to be non-null.
		return "InitInfo [userCount=" + userCount + ", advertImgList="
				+ advertImgList + ", rongyunInfo=" + rongyunInfo
				+ ", advertImgShowTime=" + advertImgShowTime
				+ ", loginImgList=" + loginImgList + ", isOpenPay=" + isOpenPay
				+ ", guideImgList=" + guideImgList.size() + "]";
	}

	/**
	 * 通过json数据获取该实体类
	 */
	public static InitInfo getDetail(String json){
		return JSON.parseObject(json, InitInfo.class);
	}
	
	/**
	 * Non-static inner class, so each instance is tied to an enclosing InitInfo; the field
	 * initializer creates one per InitInfo before any constructor body runs.
	 */
	public class Rongyun implements Serializable{
		private static final long serialVersionUID = 1L;
		private String rongyunKey;//融云的key 
		private String rongyunSecret;//融云的secret 
		
		public String getRongyunKey() {
			return rongyunKey;
		}

		public void setRongyunKey(String rongyunKey) {
			this.rongyunKey = rongyunKey;
		}

		public String getRongyunSecret() {
			return rongyunSecret;
		}

		public void setRongyunSecret(String rongyunSecret) {
			this.rongyunSecret = rongyunSecret;
		}

		public Rongyun(String rongyunKey, String rongyunSecret) {
			super();
			this.rongyunKey = rongyunKey;
			this.rongyunSecret = rongyunSecret;
		}

		public Rongyun() {
			super();
		}
	}
}
