/*
 * Body of RPCClient.sinaLogin, sending uid and SNSAccessToekn under exactly those key names; its
 * reply is decoded as an SnsLoginRes.
 */
package com.arcsoft.arcnote.server.data;

public class SinaLoginParam extends CommonParam {
	private String uid = null;
	private String SNSAccessToekn = null;
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getSNSAccessToekn() {
		return SNSAccessToekn;
	}
	public void setSNSAccessToekn(String SNSAccessToekn) {
		this.SNSAccessToekn = SNSAccessToekn;
	}
	public void URLEncode() {
	}
}
