/*
 * Email login body posted by RPCClient.login; Gson writes each field under a key of the same name
 * and leaves out null fields, so verify is only sent once it is set.
 */
package com.arcsoft.arcnote.server.data;

public class LoginParam extends CommonParam {
	private String email = null;
	private String password = null;
	private String verify = null;
	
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
	public String getVerify() {
		return verify;
	}
	public void setVerify(String verify) {
		this.verify = verify;
	}
	public void URLEncode() {
	}
}
