/*
 * Request holding a list of LunchInfo entries and an app key; both start as null, and URLEncode
 * leaves them untouched.
 */
package com.arcsoft.arcnote.server.data;

import java.util.List;

public class AppLunchParam extends CommonParam {
	private List<LunchInfo> list = null;
	private String appkey = null;
	
	public List<LunchInfo> getList() {
		return list;
	}
	public void setList(List<LunchInfo> list) {
		this.list = list;
	}
	public String getAppkey() {
		return appkey;
	}
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
	public void URLEncode() {
	
	}
}
