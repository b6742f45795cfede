/*
 * Holds one shared-purchase order as plain data. It carries the price, quantity and total, the
 * delivery type and status codes, the contact and profile details of both buyer and seller, their
 * user ids, and an optional evaluation. Every field is private and reached through a getter and
 * setter pair that only reads or assigns. No method checks a value or derives one field from
 * another, so whatever the caller supplies is stored as given.
 */
package com.elvalia.dingdangmall.model;

/**
 * 共享购订单
 *
 */
public class ShareOrder extends Base {

	/**
	 * Price is held as text and amount as an int, and nothing here computes amount from price and
	 * num; a caller that changes one must update the other itself.
	 */
	private String price;					//单品价格
	/**
	 * num starts at 1, so an order built without calling setNum counts a single item rather than
	 * zero.
	 */
	private int num = 1;					//单品数量
	private int amount;						//单品总金额
	private String name;					//单品名称
	private String shareOrderNo;			//单品订单编号
	/**
	 * doorType starts at 0, which matches neither listed type (1 courier, 2 self pickup), until it
	 * is set.
	 */
	private int doorType;						//发货类型  1 快递配送 2 上门自取
	private String createTime;			//下单时间（或者 领取时间）
	/**
	 * Any int is accepted; a fresh order holds 0, which the listed codes read as awaiting
	 * confirmation, so an unset status is indistinguishable from a real 0.
	 */
	private int status;						//订单状态  -1 已取消  0 待确认  1 待发货（待付款） 3 待领取  4 待退货 5 待评价   6 退款中  7 退款完成  8完成
	private String buyerAddress;	//买家寄货地址
	private String buyerName;			//买家姓名
	/**
	 * buyerPhone goes with buyerName and buyerAddress as the shipping contact, while buyPhone
	 * below is the buyer's login account number; the two may differ.
	 */
	private String buyerPhone;		//买家手机
	private String sellerAddress;	//卖家收货地址
	private String buyHeadIcon;		//买家头像
	private String buyNickName;	//买家昵称
	private String buyPhone;			//买家账号(注册登录手机号)
	private String sellerHeadIcon;	//卖家头像
	private String sellerNickName;//卖家昵称
	private String sellerPhone;		//卖家账号(注册登录手机号)
	
	private String buyUserId;		//买家用户id
	private String sellerUserId;	//卖家用户id
	private String shareOrderId;	//单品订单id
	
	/**
	 * Stays null until setEvaluate is called, so getEvaluate returns null for an order with no
	 * evaluation attached.
	 */
	private OrderEvalue evaluate;//订单评论

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShareOrderNo() {
		return shareOrderNo;
	}

	public void setShareOrderNo(String shareOrderNo) {
		this.shareOrderNo = shareOrderNo;
	}

	public int getDoorType() {
		return doorType;
	}

	public void setDoorType(int doorType) {
		this.doorType = doorType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getBuyerAddress() {
		return buyerAddress;
	}

	public void setBuyerAddress(String buyerAddress) {
		this.buyerAddress = buyerAddress;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getBuyerPhone() {
		return buyerPhone;
	}

	public void setBuyerPhone(String buyerPhone) {
		this.buyerPhone = buyerPhone;
	}

	public String getSellerAddress() {
		return sellerAddress;
	}

	public void setSellerAddress(String sellerAddress) {
		this.sellerAddress = sellerAddress;
	}

	public String getBuyUserId() {
		return buyUserId;
	}

	public void setBuyUserId(String buyUserId) {
		this.buyUserId = buyUserId;
	}

	public String getSellerUserId() {
		return sellerUserId;
	}

	public void setSellerUserId(String sellerUserId) {
		this.sellerUserId = sellerUserId;
	}

	public String getShareOrderId() {
		return shareOrderId;
	}

	public void setShareOrderId(String shareOrderId) {
		this.shareOrderId = shareOrderId;
	}

	public int getNum() {
		return num;
	}

	/**
	 * No bounds check: zero or negative counts are stored as given, and amount is not
	 * recalculated.
	 */
	public void setNum(int num) {
		this.num = num;
	}

	public String getBuyHeadIcon() {
		return buyHeadIcon;
	}

	public void setBuyHeadIcon(String buyHeadIcon) {
		this.buyHeadIcon = buyHeadIcon;
	}

	public String getSellerHeadIcon() {
		return sellerHeadIcon;
	}

	public void setSellerHeadIcon(String sellerHeadIcon) {
		this.sellerHeadIcon = sellerHeadIcon;
	}

	public String getSellerPhone() {
		return sellerPhone;
	}

	public void setSellerPhone(String sellerPhone) {
		this.sellerPhone = sellerPhone;
	}

	public String getBuyPhone() {
		return buyPhone;
	}

	public void setBuyPhone(String buyPhone) {
		this.buyPhone = buyPhone;
	}

	public String getBuyNickName() {
		return buyNickName;
	}

	public void setBuyNickName(String buyNickName) {
		this.buyNickName = buyNickName;
	}

	public String getSellerNickName() {
		return sellerNickName;
	}

	public void setSellerNickName(String sellerNickName) {
		this.sellerNickName = sellerNickName;
	}

	public OrderEvalue getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(OrderEvalue evaluate) {
		this.evaluate = evaluate;
	}

}
