/*
 * Holds the hot keywords and hot industries that getDetail parses from JSON with fastjson, each
 * entry an instance of one of two inner classes. Both lists start empty, so absent keys still give
 * lists, and toString reports only their sizes.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotInfo extends Base {

	private List<HotKeyWordInfo> hotKeywordList = new ArrayList<HotKeyWordInfo>();
	private List<HotIndustryList> hotIndustryList = new ArrayList<HotIndustryList>();

	
	public HotInfo(){
		
	}


	public HotInfo(List<HotKeyWordInfo> hotKeywordList, List<HotIndustryList> hotIndustryList) {
		super();
		this.hotKeywordList = hotKeywordList;
		this.hotIndustryList = hotIndustryList;
	}

	
	public List<HotKeyWordInfo> getHotKeywordList() {
		return hotKeywordList;
	}


	public void setHotKeywordList(List<HotKeyWordInfo> hotKeywordList) {
		this.hotKeywordList = hotKeywordList;
	}


	public List<HotIndustryList> getHotIndustryList() {
		return hotIndustryList;
	}


	public void setHotIndustryList(List<HotIndustryList> hotIndustryList) {
		this.hotIndustryList = hotIndustryList;
	}

	@Override
	public String toString() {
		// Calls size() on both lists, so it needs both non-null. With 3 keywords and 5 industries
		// it prints HotInfo [hotKeywordList=3, hotIndustryList=5].
		return "HotInfo [hotKeywordList=" + hotKeywordList.size() + ", hotIndustryList=" + hotIndustryList.size()
				+ "]";
	}

	/**
	 * A non-static inner class wrapping one keyword string, so each instance keeps a reference to
	 * an enclosing HotInfo.
	 */
	public class HotKeyWordInfo implements Serializable {
		
		private String keyword;
		
		public HotKeyWordInfo(){
			
		}

		public HotKeyWordInfo(String keyword) {
			super();
			this.keyword = keyword;
		}

		public String getKeyword() {
			return keyword;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public String toString() {
			return "HotKeyWordInfo [keyword=" + keyword + "]";
		}
		
		
	}

	/**
	 * Pairs an industry id with its name, both strings; like HotKeyWordInfo it is non-static, so
	 * constructing one needs an enclosing HotInfo.
	 */
	public class HotIndustryList implements Serializable {
		
		private String industryId;
		private String industryName;
		
		public HotIndustryList(){
			
		}

		public HotIndustryList(String industryId, String industryName) {
			super();
			this.industryId = industryId;
			this.industryName = industryName;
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

		@Override
		public String toString() {
			return "HotIndustryList [industryId=" + industryId + ", industryName=" + industryName + "]";
		}
		
	}

	
	/**
	 * Parses the response in one fastjson call; malformed JSON reaches the caller as
	 * JSONException.
	 */
	public static HotInfo getDetail(String respone) {
		HotInfo detail = JSON.parseObject(respone, HotInfo.class);
		return detail;
	}

}
