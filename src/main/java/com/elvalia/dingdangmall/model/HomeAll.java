/*
 * Models one combined response: getDetail first writes the raw JSON to the Android log through
 * logLongMessage. It then lets fastjson fill three Industry lists, five Cleaning lists and a
 * single Cleaning entry by matching keys to setter names. No field has an initializer, so any key
 * the JSON omits leaves null.
 */
package com.elvalia.dingdangmall.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class HomeAll extends Base {

	private List<Industry> list;
	private List<Industry> hot_top;  //top热门行业信息
	private List<Industry> hot;   //热门行业信息

	private List<Cleaning>baojie;
	private List<Cleaning>fir;
	private List<Cleaning>sec;
	private List<Cleaning>jddp;
	private List<Cleaning>jdtc;

	private Cleaning special;

	public List<Industry> getList() {
		return list;
	}

	public void setList(List<Industry> lits) {
		this.list = lits;
	}

	public List<Industry> getHot_top() {
		return hot_top;
	}

	public void setHot_top(List<Industry> hot_top) {
		this.hot_top = hot_top;
	}

	public List<Industry> getHot() {
		return hot;
	}

	public void setHot(List<Industry> hot) {
		this.hot = hot;
	}

	public List<Cleaning> getBaojie() {
		return baojie;
	}

	public void setBaojie(List<Cleaning> baojie) {
		this.baojie = baojie;
	}

	public List<Cleaning> getFir() {
		return fir;
	}

	public void setFir(List<Cleaning> fir) {
		this.fir = fir;
	}

	public List<Cleaning> getSec() {
		return sec;
	}

	public void setSec(List<Cleaning> sec) {
		this.sec = sec;
	}

	public List<Cleaning> getJddp() {
		return jddp;
	}

	public void setJddp(List<Cleaning> jddp) {
		this.jddp = jddp;
	}

	public List<Cleaning> getJdtc() {
		return jdtc;
	}

	public void setJdtc(List<Cleaning> jdtc) {
		this.jdtc = jdtc;
	}

	public Cleaning getSpecial() {
		return special;
	}

	public void setSpecial(Cleaning special) {
		this.special = special;
	}

	/**
	 * Logging runs before parsing, so the full content reaches the log even when fastjson then
	 * throws on malformed JSON; a null content throws in logLongMessage before any parse.
	 */
	public static HomeAll getDetail(String content) {
		logLongMessage("HomeAll",content);
		HomeAll categories = JSON.parseObject(content, HomeAll.class);
		return categories;
	}

	// Logs the message in chunks so that long content is not truncated by logcat
	public static void logLongMessage(String tag,String content) {
		// The chunk size shrinks with the tag length: the tag "HomeAll" has 7 characters, giving
		// 1994, so 5000 characters log as 1994, 1994 and a final 1012.
		int maxLogSize = 2001 - tag.length();
		while(content.length() > maxLogSize) {
			String substr = content.substring(0,maxLogSize);
			Log.i(tag, substr);
			content = content.substring(maxLogSize);
		}
		// Prints the remainder, which is the whole string when it was short enough, and an empty
		// line for empty content.
		Log.i(tag, content);
	}
}
