/*
 * Wraps a list of Taocan entries read from the JSON key rows; getDetail parses the text with
 * fastjson, and rows stays null if that key is absent.
 */
package com.elvalia.dingdangmall.model;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 保洁服务标签分类
 *
 */
public class TaocanAll extends Base {

	private List<Taocan> rows;			//列表数据

	public List<Taocan> getRows() {
		return rows;
	}

	public void setRows(List<Taocan> rows) {
		this.rows = rows;
	}
	
	//转化为单个数据对象
	public static TaocanAll getDetail(String obj) {
		return JSON.parseObject(obj, TaocanAll.class);
	}

}
