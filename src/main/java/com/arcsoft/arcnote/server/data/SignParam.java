/*
 * Request with an out-trade number and an app key. Unlike the other requests it does not extend
 * CommonParam, and its URLEncode is empty.
 */
package com.arcsoft.arcnote.server.data;

public class SignParam {
	private String outtradeno = null;
	private String appkey = null;
	
	public String getOuttradeno() {
		return outtradeno;
	}
	public void setOuttradeno(String outtradeno) {
		this.outtradeno = outtradeno;
	}
	public String getAppkey() {
		return appkey;
	}
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
	public void URLEncode(){
		
	}
}
