/*
 * Request payload grouping nested system, user, software and launch-time records with an app key.
 * The outer object only holds references to them. Each nested class is a plain holder with a
 * no-argument constructor and a constructor that fills all its fields. URLEncode is empty, so
 * every value is kept exactly as set.
 */
package com.arcsoft.arcnote.server.data;

import java.util.List;

public class AnalyticsParam extends CommonParam {
	/**
	 * Holds device details as strings; the five-argument constructor stores its last argument,
	 * named mac, into mac_address.
	 */
	public static class SystemInfo
	{
		public SystemInfo (String os, String cpu, String language,
		String resolution, String mac)
		{
			this.os = os;
			this.cpu = cpu;
			this.language = language;
			this.resolution = resolution;
			this.mac_address = mac;
		}
		public SystemInfo(){}
		public void setOs(String os)
		{
			this.os = os;
		}
		public String getOs() {
			return this.os;
		}
		public void setCpu(String cpu)
		{
			this.cpu = cpu;
		}
		public String getCpu() {
			return this.cpu;
		}
		public void setLanguage(String language) {
			this.language = language;
		}
		public String getLanguage() {
			return this.language;
		}
	    public void setResolution(String resolution) {
			this.resolution = resolution;
		}
		public String getResolution() {
			return this.resolution;
		}
		private String os;
		private String cpu;
		private String language;
		private String resolution;
		public void setMac_address(String mac_address) {
			this.mac_address = mac_address;
		}
		public String getMac_address() {
			return this.mac_address;
		}
		private String mac_address;
	}
	/**
	 * Distinct from the top-level UserInfo class of this package; inside this file the simple name
	 * UserInfo refers to this nested type.
	 */
	public static class UserInfo
	{
		public UserInfo(String token, String userid)
		{
			this.devicetoken = token;
			this.userid = userid;
		}
		public UserInfo(){}
		public void setDevicetoken(String token)
		{
			this.devicetoken = token;
		}
		
		public String getDevicetoken()
		{
			return this.devicetoken;
		}
		public void setUserid(String userid)
		{
			this.userid = userid;
		}
		
		public String getUserid() 
		{
			return this.userid;
		}
		private String devicetoken;
		private String userid;
	}
	/**
	 * Pairs gmid and version as given, with no check on either value.
	 */
	public static class SoftwareInfo
	{
		public SoftwareInfo(String gmid, String version)
		{
			this.gmid = gmid;
			this.version = version;
		}
		public SoftwareInfo(){}
		public void setGmid(String gmid) {
			this.gmid = gmid;
		}
		public String getGmid() {
			return this.gmid;
		}
		public void setVersion(String version) {
			this.version = version;
		}
		public String getVersion() {
			return this.version;
		}
		private String gmid;
		private String version;
	}
	/**
	 * Launch times are kept as strings, with no parsing and no check that close comes after open.
	 */
	public static class RecordTime
	{
		public RecordTime(){}
		public RecordTime(String open,String close)
		{
			this.open_launched_time = open;
			this.close_launched_time = close;
		}
		public void setOpen_launched_time(String time)
		{
			this.open_launched_time = time;
		}
		public String getOpen_launched_time()
		{
			return this.open_launched_time;
		}
		public void setClose_launched_time(String time)
		{
			this.close_launched_time = time;
		}
		public String getClose_launched_time()
		{
			return this.close_launched_time;
		}
		private String open_launched_time;
		private String close_launched_time;
	}
	public void setUser_info(UserInfo user_info) {
		this.user_info = user_info;
	}
	public UserInfo getUser_info() {
		return this.user_info;
	}
	private UserInfo user_info;
	
	public void setSoftware_info(SoftwareInfo software_info) {
		this.software_info = software_info;
	}
	public SoftwareInfo getSoftware_info() {
		return this.software_info;
	}
	private SoftwareInfo software_info;
	
	public void setSystem_info(SystemInfo system_info) {
		this.system_info = system_info;
	}
	public SystemInfo getSystem_info() {
		return this.system_info;
	}
	private SystemInfo system_info;
	
	/**
	 * Stores the caller's list reference, so later changes to that list show through
	 * getLaunch_info.
	 */
	public void setLaunch_info(List<RecordTime> launch_info) {
		this.launch_info = launch_info;
	}
	public List<RecordTime> getLaunch_info() {
		return this.launch_info;
	}
	private List<RecordTime> launch_info;
	
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
	public String getAppkey() {
		return this.appkey;
	}
	private String appkey;
	
	/**
	 * Empty body, so fields go out exactly as they were set.
	 */
	public void URLEncode() {
	}
}
