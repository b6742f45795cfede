/*
 * Holds one page of orders that getAll parses through fastjson: the order list, a Page and an
 * unread summary.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class OrderListInfo extends Base {

	/**
	 * data and page start initialized, so they are non-null when the JSON omits them; isRead has
	 * no initializer and stays null.
	 */
	private List<OrderInfo> data = new ArrayList<OrderInfo>();
	private Page page = new Page();
	private OrderIsread isRead; // 是否有未读的订单
	
	public List<OrderInfo> getData() {
		return data;
	}

	public void setData(List<OrderInfo> data) {
		this.data = data;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public OrderIsread getIsRead() {
		return isRead;
	}

	public void setIsRead(OrderIsread isRead) {
		this.isRead = isRead;
	}

	@Override
	public String toString() {
		// Leaves isRead out of the text.
		return "OrderListInfo [data=" + data + ", page=" + page + "]";
	}

	/**
	 * 获取订单列表实体类
	 */
	public static OrderListInfo getAll(String json){
		return JSON.parseObject(json, OrderListInfo.class);
	}
}
