/*
 * Sign-up body for RPCClient.register, sending email, password and username under keys of the same
 * names. StringUtils.isValidEmail and isValidPassword are the checks a caller can run on the first
 * two.
 */
package com.arcsoft.arcnote.server.data;

public class RegisterParam extends CommonParam {
	private String email = null;
	private String password = null;
	private String username = null;
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void URLEncode() {
	}
}
