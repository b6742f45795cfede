/*
 * Describes one nearby user in a list result: profile strings, distance and coordinates as text, a
 * certification status code, a title, industry tags, a coupon flag and photo-wall images. String
 * fields start as "" and lists as empty lists, so unset values read as empty rather than null,
 * except ifHaveCoupons, which has no initializer. toString prints most fields but leaves out
 * certStatus, title and wallImg.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户附近人实体类
 */
public class VicinityInfo extends Base {

	private String serviceUserId = "";
	private String nickName = "";
	private String sex = "";
	private String ageGroup = "";//年龄组
	private String bigHeadIcon = "";
	private String smallHeadIcon = "";
	private String personalDesc = "";
	private String certLevel = "";
	/**
	 * distance, lat and lng are held as text, so they must be parsed before any numeric use or
	 * comparison.
	 */
	private String distance = "";
	private String lat="";//纬度
	private String lng="";//经度
	/**
	 * Defaults to -1, outside the listed codes 0 to 3, marking that no status was supplied.
	 */
	private int certStatus = -1;							//用户头像的申证状态一次性 0'待审核\n1'审核中\n2'审核失败\n3'审核成功
	private String title = "";								//  AV维修 or 网络故障
	private List<IndustryInfo> industryInfo = new ArrayList<IndustryInfo>();
	/**
	 * The only string field without an initializer, so it is null until set and prints as "null"
	 * in toString.
	 */
	private String ifHaveCoupons;								//是否有优惠卷0-否, 1-是
	private List<WallImage> wallImg = new ArrayList<>();        //个人商家照片墙
	
	/**
	 * Creates an instance whose fields keep their declared initial values; nothing else is set
	 * here.
	 */
	public VicinityInfo() {

	}

	public String getServiceUserId() {
		return serviceUserId;
	}

	public void setServiceUserId(String serviceUserId) {
		this.serviceUserId = serviceUserId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAgeGroup() {
		return ageGroup;
	}

	public void setAgeGroup(String ageGroup) {
		this.ageGroup = ageGroup;
	}

	public String getBigHeadIcon() {
		return bigHeadIcon;
	}

	public void setBigHeadIcon(String bigHeadIcon) {
		this.bigHeadIcon = bigHeadIcon;
	}

	public String getSmallHeadIcon() {
		return smallHeadIcon;
	}

	public void setSmallHeadIcon(String smallHeadIcon) {
		this.smallHeadIcon = smallHeadIcon;
	}

	public String getPersonalDesc() {
		return personalDesc;
	}

	public void setPersonalDesc(String personalDesc) {
		this.personalDesc = personalDesc;
	}

	public String getCertLevel() {
		return certLevel;
	}

	public void setCertLevel(String certLevel) {
		this.certLevel = certLevel;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public List<IndustryInfo> getIndustryInfo() {
		return industryInfo;
	}

	public void setIndustryInfo(List<IndustryInfo> industryInfo) {
		this.industryInfo = industryInfo;
	}

	
    public String getIfHaveCoupons() {
		return ifHaveCoupons;
	}

	public void setIfHaveCoupons(String ifHaveCoupons) {
		this.ifHaveCoupons = ifHaveCoupons;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

    /**
     * Returns -1 when no status was set, otherwise whatever setCertStatus stored.
     */
    public int getCertStatus() {
		return certStatus;
	}

	public void setCertStatus(int certStatus) {
		this.certStatus = certStatus;
	}

	/**
	 * Builds the text by plain concatenation; industryInfo is rendered through the list's own
	 * toString, which calls each IndustryInfo's toString in turn.
	 */
	@Override
	public String toString() {

		return "VicinityInfo [serviceUserId=" + this.serviceUserId + ", nickName=" + this.nickName + ", sex=" + this.sex + ", ageGroup=" + this.ageGroup
				+ ", bigHeadIcon=" + this.bigHeadIcon + ", smallHeadIcon=" + this.smallHeadIcon + ", personalDesc=" + this.personalDesc
				+ ", certLevel=" + this.certLevel + ", distance=" + this.distance + ", lat=" + this.lat+ ", lng=" + this.lng
				+ ", industryInfo=" + this.industryInfo + ", ifHaveCoupons=" + this.ifHaveCoupons +"]";
	}

	/**
	 * Returns the stored list itself, so changes through it affect this object.
	 */
	public List<WallImage> getWallImg() {
		return wallImg;
	}

	public void setWallImg(List<WallImage> wallImg) {
		this.wallImg = wallImg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

    
}
