/*
 * Body of RPCClient.verifySignRSA, with the text to check under the JSON key content.
 */
package com.arcsoft.arcnote.server.data;

public class VerifySignParam extends CommonParam {
	private String content = null;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void URLEncode() {
	}
}
