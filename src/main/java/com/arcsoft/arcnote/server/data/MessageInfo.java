/*
 * One message entry in which every field is a string, including the expiry date and the private
 * flag.
 */
package com.arcsoft.arcnote.server.data;

import com.arcsoft.arcnote.server.RPCClient;

public class MessageInfo {
	private String MsgID;
	public String getMsgID() {
		return MsgID;
	}
	public void setMsgID(String authCode) {
		this.MsgID = authCode;
	}
	private String Msg;
	/**
	 * The accessor pair getMs and setMs reads and writes the Msg field.
	 */
	public String getMs() {
		return Msg;
	}
	public void setMs(String authCode) {
		this.Msg = authCode;
	}
	
	private String Url;
	public String getUrl() {
		return Url;
	}
	public void setUrl(String authCode) {
		this.Url = authCode;
	}
	
	private String ExpiredDate;
	public String getExpiredDate() {
		return ExpiredDate;
	}
	public void setExpiredDate(String authCode) {
		this.ExpiredDate = authCode;
	}
	private String IsPrivate;
	public String getIsPrivate() {
		return IsPrivate;
	}
	public void setIsPrivate(String authCode) {
		this.IsPrivate = authCode;
	}
	private String UserName;
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String authCode) {
		this.UserName = authCode;
	}

	/**
	 * Only Msg, Url and UserName go through RPCClient.URLDecode; MsgID, ExpiredDate and IsPrivate
	 * keep their raw text. Each call passes the current values through the decoder again.
	 */
	public void URLDecode(){
		Msg = RPCClient.URLDecode(Msg);
		Url = RPCClient.URLDecode(Url);
		UserName = RPCClient.URLDecode(UserName);
	}
}
