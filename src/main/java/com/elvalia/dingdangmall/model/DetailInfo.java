/*
 * Holds one service worker's detail record as fastjson parses it. getDetail turns a JSON string
 * into a DetailInfo by matching each key to the setter of the same name, and callers then read the
 * values back through the getters. Nested data arrives as a coupon record in the inner
 * ShelvesCouponInfo, picture entries in the inner ImgWallList, and lists of IndustryInfo and
 * RangeRadius. Most values, including counts and rates, are kept as the strings sent; userLevel,
 * certStatus, serviceType and videoStatus are ints, and evalueLevel is a float. Apart from parsing
 * and toString, fields change only through their initializers and setters.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so getDetail's parse goes through the implicit public no-arg one. It
 * runs every field initializer below before any setter is called, which is how the defaults
 * survive keys the JSON leaves out.
 */
public class DetailInfo extends Base {

    /**
     * Fixed serialization version; if instances are serialized through Base, changing it makes
     * forms stored under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty string, so getUserId returns "" rather than null when the JSON carries no
     * userId key, and callers can compare or concatenate it directly; setUserId(null) still stores
     * null.
     */
    private String userId = "";
    private String userCode;                              // 服务人员用户账号
    private String sex;                                   // 性别
    private String nickName;                              // 服务人员用户名称
    private String userPhone;
    private String ageGroup;                              // 年龄范围
    private String bigHeadIcon;                           // 大头像
    private String smallHeadIcon;                         // 小头像
    private String personalDesc;                          // 个性签名
    private String certLevel;                             // 服务人员身份级别(初级, 中级...)
    private String workStatus;                            // 员工状态
    private String workStatusName;                        // 员工状态名称
    private String serviceRadius;                         // 服务半径
    /**
     * Held as an int, unlike the string levels around it, so a missing key leaves 0 and callers
     * can compare it without parsing.
     */
    private int userLevel;
    private String distance;                              // 距离\工作半径
    private String companyName;                           // 公司名称
    /**
     * Defaults to an empty string like userId, so toString prints connectPhone='' rather than
     * 'null' when no value was set.
     */
    private String connectPhone = "";                            // 联系方式
    private String speedLevel;                            // 上门速度级别
    private String speedContrast;                         // 上门速度对比(快于92%同行)
    private String attitudeLevel;                         // 服务态度级别
    private String attitudeContrast;                      // 服务态度比对(优于98%同行)
    private String qualityLevel;                          // 服务质量
    private String qualityContrast;                       // 服务质量比对
    private String evalRate;                              // 评价率
    private String praiseRate;                            // 好评率
    private String orderNum;                              // 订单量
    /**
     * Created empty so getImgWallList returns a list, not null, when the JSON omits the key. The
     * getter hands back this same list object, so a caller that adds to it changes this record.
     */
    private List<ImgWallList> imgWallList = new ArrayList<ImgWallList>();     //工作状态图片
    /**
     * Pre-built so a missing coupon key yields an object whose fields are all null rather than a
     * null reference. Because ShelvesCouponInfo is a non-static inner class, this instance is
     * bound to the DetailInfo being constructed.
     */
    private ShelvesCouponInfo shelvesCouponInfo = new ShelvesCouponInfo();   //优惠券
    /**
     * Numeric status that reads 0 when absent, which callers cannot tell apart from an explicit 0
     * in the JSON.
     */
    private int certStatus;
    private String title;
    /**
     * A float, so a rating sent as 4.5 keeps its fraction; when absent it reads 0.0.
     */
    private float evalueLevel;
    private int serviceType;

    private String addrArea;
    private String addrAreaDetail;

    /**
     * Holds one coupon record, with a getter and setter per field and no other logic. Amounts such
     * as couponsPar and counts such as couponsNum and actualNum are strings, so arithmetic needs
     * parsing first, and Integer.parseInt on a null throws. As a non-static inner class, every
     * instance keeps a reference to its enclosing DetailInfo.
     */
    public class ShelvesCouponInfo implements Serializable  {
        private String couponsId;
        private String couponsType;
        private String couponsTypeName;
        private String useNum;

        public String getCouponsId() {
            return couponsId;
        }

        public String getCouponsType() {
            return couponsType;
        }

        public void setCouponsType(String couponsType) {
            this.couponsType = couponsType;
        }

        public String getCouponsTypeName() {
            return couponsTypeName;
        }

        public void setCouponsTypeName(String couponsTypeName) {
            this.couponsTypeName = couponsTypeName;
        }

        public String getUseNum() {
            return useNum;
        }

        public void setUseNum(String useNum) {
            this.useNum = useNum;
        }

        public void setCouponsId(String couponsId) {
            this.couponsId = couponsId;
        }

        /**
         * These fields are declared after the first accessors but behave like the ones above.
         * Fastjson pairs JSON keys with setter names, so renaming a setter changes which key fills
         * the field.
         */
        private String couponsCode ;// 优惠券对应ID
        private String serviceUserId ;// 服务人员编码
        private String couponsPar ;// 优惠券面额
        private String couponsName ;// 优惠券名称
        private String  sendTimeEnd; //优惠券发放截止时间
        private String  validityLimit; //优惠券使用期限
        private String amountLimit; //金额限制
        private String couponsNum;  //发放数量
        private String actualNum  ;//实际发放数量
        private String shelvesFlag ;// 上下架状态
        private String shelvesFlagName ;// 上下架名称

        public String getCouponsCode() {
            return couponsCode;
        }

        public void setCouponsCode(String couponsCode) {
            this.couponsCode = couponsCode;
        }

        public String getServiceUserId() {
            return serviceUserId;
        }

        public void setServiceUserId(String serviceUserId) {
            this.serviceUserId = serviceUserId;
        }

        public String getCouponsPar() {
            return couponsPar;
        }

        public void setCouponsPar(String couponsPar) {
            this.couponsPar = couponsPar;
        }

        public String getCouponsName() {
            return couponsName;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }

        public String getSendTimeEnd() {
            return sendTimeEnd;
        }

        public void setSendTimeEnd(String sendTimeEnd) {
            this.sendTimeEnd = sendTimeEnd;
        }

        public String getValidityLimit() {
            return validityLimit;
        }

        public void setValidityLimit(String validityLimit) {
            this.validityLimit = validityLimit;
        }

        public String getAmountLimit() {
            return amountLimit;
        }

        public void setAmountLimit(String amountLimit) {
            this.amountLimit = amountLimit;
        }

        public String getCouponsNum() {
            return couponsNum;
        }

        public void setCouponsNum(String couponsNum) {
            this.couponsNum = couponsNum;
        }

        public String getActualNum() {
            return actualNum;
        }

        public void setActualNum(String actualNum) {
            this.actualNum = actualNum;
        }

        public String getShelvesFlag() {
            return shelvesFlag;
        }

        public void setShelvesFlag(String shelvesFlag) {
            this.shelvesFlag = shelvesFlag;
        }

        public String getShelvesFlagName() {
            return shelvesFlagName;
        }

        public void setShelvesFlagName(String shelvesFlagName) {
            this.shelvesFlagName = shelvesFlagName;
        }
    }

    /**
     * One picture entry of imgWallList, holding an id, a serialNum and a path, all as strings. Any
     * ordering by serialNum compares text unless the caller converts it, so "10" sorts before "9".
     * Like ShelvesCouponInfo, it is non-static and needs an enclosing DetailInfo.
     */
    public class ImgWallList implements Serializable {
        private String imgId;
        private String serialNum;
        private String imgPath;

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public void setSerialNum(String serialNum) {
            this.serialNum = serialNum;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }

    /**
     * Declared below the inner classes but still a field of DetailInfo. It is null until the JSON
     * or setIfReceiveCoupon supplies a value, and it is the only non-list field toString leaves
     * out.
     */
    private String ifReceiveCoupon;
    /**
     * Starts empty so callers can iterate without a null check when the JSON has no
     * industryInfoList key.
     */
    private List<IndustryInfo> industryInfoList = new ArrayList<>();

    private String workTel;
    private String workTime;

    private String isInvoice;
    /**
     * Filled from a JSON key named radius, matching the getter and setter names; it starts empty
     * like the other lists.
     */
    private List<RangeRadius> radius = new ArrayList<>();

    /**
     * The explicit 0 equals the int default, so a missing key and a sent 0 look the same; toString
     * prints this field first.
     */
    private int videoStatus = 0;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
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

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getWorkStatusName() {
        return workStatusName;
    }

    public void setWorkStatusName(String workStatusName) {
        this.workStatusName = workStatusName;
    }

    public String getServiceRadius() {
        return serviceRadius;
    }

    public void setServiceRadius(String serviceRadius) {
        this.serviceRadius = serviceRadius;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSpeedLevel() {
        return speedLevel;
    }

    public void setSpeedLevel(String speedLevel) {
        this.speedLevel = speedLevel;
    }

    public String getSpeedContrast() {
        return speedContrast;
    }

    public void setSpeedContrast(String speedContrast) {
        this.speedContrast = speedContrast;
    }

    public String getAttitudeLevel() {
        return attitudeLevel;
    }

    public void setAttitudeLevel(String attitudeLevel) {
        this.attitudeLevel = attitudeLevel;
    }

    public String getAttitudeContrast() {
        return attitudeContrast;
    }

    public void setAttitudeContrast(String attitudeContrast) {
        this.attitudeContrast = attitudeContrast;
    }

    public String getQualityLevel() {
        return qualityLevel;
    }

    public void setQualityLevel(String qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public String getQualityContrast() {
        return qualityContrast;
    }

    public void setQualityContrast(String qualityContrast) {
        this.qualityContrast = qualityContrast;
    }

    public String getEvalRate() {
        return evalRate;
    }

    public void setEvalRate(String evalRate) {
        this.evalRate = evalRate;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public List<ImgWallList> getImgWallList() {
        return imgWallList;
    }

    /**
     * Stores the given list as is; passing null undoes the empty default, so later getImgWallList
     * calls return null.
     */
    public void setImgWallList(List<ImgWallList> imgWallList) {
        this.imgWallList = imgWallList;
    }

    public String getIfReceiveCoupon() {
        return ifReceiveCoupon;
    }

    public void setIfReceiveCoupon(String ifReceiveCoupon) {
        this.ifReceiveCoupon = ifReceiveCoupon;
    }

    /**
     * Returns the held coupon object itself, so setting fields on the result changes this record.
     */
    public ShelvesCouponInfo getShelvesCouponInfo() {
        return shelvesCouponInfo;
    }

    public void setShelvesCouponInfo(ShelvesCouponInfo shelvesCouponInfo) {
        this.shelvesCouponInfo = shelvesCouponInfo;
    }

    public List<IndustryInfo> getIndustryInfoList() {
        return industryInfoList;
    }

    public void setIndustryInfoList(List<IndustryInfo> industryInfoList) {
        this.industryInfoList = industryInfoList;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getEvalueLevel() {
        return evalueLevel;
    }

    public void setEvalueLevel(float evalueLevel) {
        this.evalueLevel = evalueLevel;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getAddrArea() {
        return addrArea;
    }

    public void setAddrArea(String addrArea) {
        this.addrArea = addrArea;
    }

    public String getAddrAreaDetail() {
        return addrAreaDetail;
    }

    public void setAddrAreaDetail(String addrAreaDetail) {
        this.addrAreaDetail = addrAreaDetail;
    }

    public String getConnectPhone() {
        return connectPhone;
    }

    public void setConnectPhone(String connectPhone) {
        this.connectPhone = connectPhone;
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

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public List<RangeRadius> getRadius() {
        return radius;
    }

    public void setRadius(List<RangeRadius> radius) {
        this.radius = radius;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    /**
     * Prints every non-list field declared here except ifReceiveCoupon, and omits imgWallList,
     * shelvesCouponInfo, industryInfoList and radius, so records differing only in those print the
     * same. Null strings appear quoted, for example sex='null', while the defaults make userId and
     * connectPhone print as ''.
     */
    @Override
    public String toString() {
        return "DetailInfo{" +
                "videoStatus=" + videoStatus +
                ", userId='" + userId + '\'' +
                ", userCode='" + userCode + '\'' +
                ", sex='" + sex + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", ageGroup='" + ageGroup + '\'' +
                ", bigHeadIcon='" + bigHeadIcon + '\'' +
                ", smallHeadIcon='" + smallHeadIcon + '\'' +
                ", personalDesc='" + personalDesc + '\'' +
                ", certLevel='" + certLevel + '\'' +
                ", workStatus='" + workStatus + '\'' +
                ", workStatusName='" + workStatusName + '\'' +
                ", serviceRadius='" + serviceRadius + '\'' +
                ", userLevel=" + userLevel +
                ", distance='" + distance + '\'' +
                ", companyName='" + companyName + '\'' +
                ", speedLevel='" + speedLevel + '\'' +
                ", speedContrast='" + speedContrast + '\'' +
                ", attitudeLevel='" + attitudeLevel + '\'' +
                ", attitudeContrast='" + attitudeContrast + '\'' +
                ", qualityLevel='" + qualityLevel + '\'' +
                ", qualityContrast='" + qualityContrast + '\'' +
                ", evalRate='" + evalRate + '\'' +
                ", praiseRate='" + praiseRate + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", certStatus=" + certStatus +
                ", title='" + title + '\'' +
                ", evalueLevel=" + evalueLevel +
                ", serviceType=" + serviceType +
                ", addrArea='" + addrArea + '\'' +
                ", addrAreaDetail='" + addrAreaDetail + '\'' +
                ", connectPhone='" + connectPhone + '\'' +
                ", workTel='" + workTel + '\'' +
                ", workTime='" + workTime + '\'' +
                ", isInvoice='" + isInvoice + '\'' +
                '}';
    }

    /**
     * Parses content in one fastjson call. The parse builds the object through the no-arg
     * constructor, so the initializers supply defaults, then sets each JSON key that matches a
     * setter; unmatched keys are skipped. Malformed JSON makes fastjson throw JSONException, which
     * this method does not catch.
     */
    public static DetailInfo getDetail(String content) {
        DetailInfo detail = JSON.parseObject(content, DetailInfo.class);
        return detail;
    }
}
