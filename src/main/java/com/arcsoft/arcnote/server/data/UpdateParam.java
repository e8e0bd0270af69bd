/*
 * Update-check request with eight string fields: version, gmid, oem, area, device, resolution, lan
 * and appkey. Each is null until its setter is called. No field is validated or combined with
 * another, and URLEncode is empty, so every value is kept exactly as set.
 */
package com.arcsoft.arcnote.server.data;

public class UpdateParam extends CommonParam {
	
	public void setVersion(String version) {
		this.version = version;
	}
	public String getVersion() {
		return this.version;
	}
	private String version;
	
	public void setGmid(String gmid) {
		this.gmid = gmid;
	}
	public String getGmid() {
		return this.gmid;
	}
	private String gmid;
	
	public void setOem(String oem) {
		this.oem = oem;
	}
	public String getOem() {
		return this.oem;
	}
	private String oem;
	
	public void setArea(String area) {
		this.area = area;
	}
	public String getArea() {
		return this.area;
	}
	private String area;
	
	public void setDevice(String device) {
		this.device = device;
	}
	public String getDevice() {
		return this.device;
	}
	private String device;
	
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public String getResolution() {
		return this.resolution;
	}
	private String resolution;
	
	public void setLan(String lan) {
		this.lan = lan;
	}
	public String getLan() {
		return this.lan;
	}
	private String lan;
	
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
	public String getAppkey() {
		return this.appkey;
	}
	private String appkey;
	/**
	 * Empty body; no field is encoded here.
	 */
	public void URLEncode() {
	}

}
