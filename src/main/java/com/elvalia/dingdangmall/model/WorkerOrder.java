/*
 * Holds one order as fastjson fills it from an element of WorkerOrderAll's data array. It carries
 * text fields for the number, service, time, address and contact, int flags and counts, and the
 * receivers list of WorkerInfo. Nothing is computed here; each getter returns what the matching
 * setter stored.
 */
package com.elvalia.dingdangmall.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An order in the worker's order list.
 */
public class WorkerOrder extends Base {

    private String id;
    /**
     * order_no keeps its underscore because fastjson takes the key name from setOrder_no, so
     * renaming the setter changes the key it reads.
     */
    private String order_no;
    private String category;
    private String serviceType;
    private String listName;
    private String startTime;
    private String address;
    private String addressDetail;
    /**
     * addrLat and addrLng are strings, so anything needing numbers must parse them; a missing key
     * leaves null, which Double.parseDouble rejects with an exception.
     */
    private String addrLat;
    private String addrLng;
    private String orderPhone;
    /**
     * remark defaults to "", so it is non-null for an order sent without one.
     */
    private String remark = "";
    /**
     * shouYi is kept as text exactly as sent, and nothing here converts it to a number.
     */
    private String shouYi;
    /**
     * overTimeAmount is an int and reads 0 when its key is absent.
     */
    private int overTimeAmount;
    private int status;
    /**
     * isTag, isVip and isCleanTool are int flags, not booleans. Each is 0 when its key is missing,
     * so 0 also stands for an omitted flag.
     */
    private int isTag;
    private int isVip;
    private int isCleanTool;
    /**
     * receivers starts empty, so an order without the key still gives a list to loop over, and the
     * getter returns this same list.
     */
    private List<WorkerInfo> receivers = new ArrayList<WorkerInfo>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public String getAddrLng() {
        return addrLng;
    }

    public void setAddrLng(String addrLng) {
        this.addrLng = addrLng;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShouYi() {
        return shouYi;
    }

    public void setShouYi(String shouYi) {
        this.shouYi = shouYi;
    }

    public int getOverTimeAmount() {
        return overTimeAmount;
    }

    public void setOverTimeAmount(int overTimeAmount) {
        this.overTimeAmount = overTimeAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsTag() {
        return isTag;
    }

    public void setIsTag(int isTag) {
        this.isTag = isTag;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsCleanTool() {
        return isCleanTool;
    }

    public void setIsCleanTool(int isCleanTool) {
        this.isCleanTool = isCleanTool;
    }

    public List<WorkerInfo> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<WorkerInfo> receivers) {
        this.receivers = receivers;
    }
}
