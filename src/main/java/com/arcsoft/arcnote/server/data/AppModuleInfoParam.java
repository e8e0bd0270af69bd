/*
 * Request carrying only an app key, which starts null; URLEncode changes nothing.
 */
package com.arcsoft.arcnote.server.data;

public class AppModuleInfoParam extends CommonParam  {

	private String appkey = null;
	
	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void URLEncode() {
	}

}
