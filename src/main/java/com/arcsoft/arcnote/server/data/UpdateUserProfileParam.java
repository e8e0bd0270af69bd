/*
 * Profile change posted by RPCClient.updateUserProfile: userid and access_token name the account,
 * and username, sex and city carry the values. Every field is a string under a JSON key of the
 * same name, and Gson leaves out fields still null, so an unset field is absent rather than sent
 * empty.
 */
package com.arcsoft.arcnote.server.data;

public class UpdateUserProfileParam extends CommonParam {
	private String userid = null;
	private String access_token = null;
	private String username = null;
	private String sex = null;
	private String city = null;
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void URLEncode() {
	}
}
