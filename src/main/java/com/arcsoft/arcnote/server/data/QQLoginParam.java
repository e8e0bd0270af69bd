/*
 * Body of RPCClient.QQLogin: openid and SNSAccessToekn go out under exactly those key names,
 * spelling included, so renaming a field changes what the server receives.
 */
package com.arcsoft.arcnote.server.data;

public class QQLoginParam extends CommonParam {
	private String openid = null;
	private String SNSAccessToekn = null;
	
	public String getOpenid() {
		return openid;
	}
	public void setOpenid(String openid) {
		this.openid = openid;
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
