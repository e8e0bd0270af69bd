/*
 * Reply shared by the Sina, QQ and Renren logins. It carries the userid and access_token a
 * LoginRes has, plus nickname, each read from a key of the same name and null when the reply omits
 * it.
 */
package com.arcsoft.arcnote.server.data;

public class SnsLoginRes extends CommonRes {
	private String userid = null;
	private String access_token = null;
	private String nickname = null;
	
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
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
