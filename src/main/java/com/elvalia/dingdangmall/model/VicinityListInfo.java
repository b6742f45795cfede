/*
 * Holds one page of nearby users, a list of VicinityInfo plus a Page, and getAll parses it from
 * JSON text with fastjson. Both fields start non-null, so a missing key yields an empty list and a
 * default Page.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户附近人列表实体类
 */
public class VicinityListInfo extends Base {

	
	private List<VicinityInfo> data  = new ArrayList<VicinityInfo>();
    private Page page = new Page(); 
	public VicinityListInfo() {
		
	}
    

	public List<VicinityInfo> getData() {
		return data;
	}

	public void setData(List<VicinityInfo> data) {
		this.data = data;
	}
	

	public Page getPage() {
		return page;
	}


	public void setPage(Page page) {
		this.page = page;
	}


	@Override
	public String toString() {
		// Appends each element's toString followed by CRLF; a null data list or null page set
		// through the setters makes this method throw NullPointerException.
		StringBuilder vicinityInfo = new StringBuilder();
		for(VicinityInfo info : data){
			vicinityInfo.append(info.toString()+"\r\n");
		}
		return "VicinityListInfo [data=" + vicinityInfo.toString() + ", page=" + this.page.toString() + "]";
	}

	/**
	 * fastjson builds each VicinityInfo in data from the array elements; a missing data key leaves
	 * the initial empty list.
	 */
	public static VicinityListInfo getAll(String obj) {
		return JSON.parseObject(obj, VicinityListInfo.class);

	}

}
