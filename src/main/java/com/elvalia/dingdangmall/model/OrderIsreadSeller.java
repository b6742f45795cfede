/*
 * Holds four int counts for a seller's orders: waiting for a visit, in service, applied and done;
 * each is 0 when the JSON omits it.
 */
package com.elvalia.dingdangmall.model;

public class OrderIsreadSeller extends Base {

	private int wait;//待上门
	private int service;//服务中
	private int apply;//服务申请
	private int done;//服务完成
	
	public int getWait() {
		return wait;
	}

	public void setWait(int wait) {
		this.wait = wait;
	}

	public int getService() {
		return service;
	}

	public void setService(int service) {
		this.service = service;
	}

	public int getApply() {
		return apply;
	}

	public void setApply(int apply) {
		this.apply = apply;
	}

	public int getDone() {
		return done;
	}

	public void setDone(int done) {
		this.done = done;
	}
}
