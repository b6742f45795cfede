/*
 * Pairs a buyer and a seller unread-order summary; both fields stay null until set or filled from
 * JSON.
 */
package com.elvalia.dingdangmall.model;

public class OrderIsread extends Base {

	private OrderIsreadBuyer buyer;

	private OrderIsreadSeller seller;
	
	public OrderIsreadBuyer getBuyer() {
		return buyer;
	}

	public void setBuyer(OrderIsreadBuyer buyer) {
		this.buyer = buyer;
	}

	public OrderIsreadSeller getSeller() {
		return seller;
	}

	public void setSeller(OrderIsreadSeller seller) {
		this.seller = seller;
	}
}
