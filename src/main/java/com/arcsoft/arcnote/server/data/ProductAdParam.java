/*
 * Request carrying four strings, app key, gmid, version and lan, each null until set; URLEncode is
 * empty, so no value is changed before use.
 */
package com.arcsoft.arcnote.server.data;

public class ProductAdParam extends CommonParam {
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
	public String getAppkey() {
		return this.appkey;
	}
	private String appkey;
	
	public void setGmid(String gmid) {
		this.gmid = gmid;
	}
	public String getGmid() {
		return this.gmid;
	}
	private String gmid;
	
	public void setVersion(String version) {
		this.version = version;
	}
	public String getVersion() {
		return this.version;
	}
	private String version;
	
	public void setLan(String lan) {
		this.lan = lan;
	}
	public String getLan() {
		return this.lan;
	}
	private String lan;
	
	public void URLEncode() {
	}
}
