/*
 * Feedback text and sender, posted by RPCClient.feedback; Gson names each JSON key after its field
 * and leaves out fields that are still null.
 */
package com.arcsoft.arcnote.server.data;

public class FeedBackParam extends CommonParam {
	private String content = null;
	private String userid = null;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void URLEncode() {
	}
}
