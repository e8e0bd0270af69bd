/*
 * Response carrying an alipayrequest string that stays encoded until URLDecode runs.
 */
package com.arcsoft.arcnote.server.data;

import com.arcsoft.arcnote.server.RPCClient;

public class SignRes extends CommonRes {
	private String alipayrequest = null;

	public String getAlipayrequest() {
		return alipayrequest;
	}

	public void setAlipayrequest(String alipayrequest) {
		this.alipayrequest = alipayrequest;
	}
	/**
	 * Replaces the field with its decoded form; calling it again decodes the current value again.
	 */
	public void URLDecode(){
		alipayrequest = RPCClient.URLDecode(alipayrequest);
	}
}
