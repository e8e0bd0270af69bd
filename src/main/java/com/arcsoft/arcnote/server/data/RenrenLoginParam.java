/*
 * Body of RPCClient.RenrenLogin; unlike the Sina and QQ bodies, it carries only the SNSAccessToekn
 * key.
 */
package com.arcsoft.arcnote.server.data;

public class RenrenLoginParam extends CommonParam {
	private String SNSAccessToekn = null;
	
	public String getSNSAccessToekn() {
		return SNSAccessToekn;
	}
	public void setSNSAccessToekn(String SNSAccessToekn) {
		this.SNSAccessToekn = SNSAccessToekn;
	}
	public void URLEncode() {
	}
}
