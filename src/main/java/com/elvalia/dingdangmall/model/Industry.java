/*
 * Describes one industry as parsed from JSON: an id, a name, an icon and a background as strings,
 * plus lists of IndustryUser and IndustryChild entries. Underscore names such as setIndustry_name
 * are what fastjson matches against the JSON keys.
 */
package com.elvalia.dingdangmall.model;

import java.util.List;

public class Industry extends Base {

	private String id;//行业ID
	private String industry_name;///行业名称
	private String index_icon;  //首页图标
	private String background;  //背景颜色
	/**
	 * users and services have no initializer, so both stay null when the JSON omits them; check
	 * before iterating.
	 */
	private List<IndustryUser> users;    //行业推荐人
	private List<IndustryChild> services;   //行业的下的所以子业务
	public String getIndustry_name() {
		return industry_name;
	}

	public void setIndustry_name(String industry_name) {
		this.industry_name = industry_name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIndex_icon() {
		return index_icon;
	}

	public void setIndex_icon(String index_icon) {
		this.index_icon = index_icon;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public List<IndustryUser> getUsers() {
		return users;
	}

	public void setUsers(List<IndustryUser> users) {
		this.users = users;
	}

	public List<IndustryChild> getServices() {
		return services;
	}

	public void setServices(List<IndustryChild> services) {
		this.services = services;
	}
}
