/*
 * Body of the forgot-password request: one key, email, named after its field.
 */
package com.arcsoft.arcnote.server.data;

public class ForgetPasswordParam extends CommonParam {
	private String email = null;
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void URLEncode() {
	}
}
