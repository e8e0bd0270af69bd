/*
 * Response adding an outtradeno string, null until set, to the inherited result code.
 */
package com.arcsoft.arcnote.server.data;

public class OrderInfoRes extends CommonRes {
	private String outtradeno = null;

	public String getOuttradeno() {
		return outtradeno;
	}

	public void setOuttradeno(String outtradeno) {
		this.outtradeno = outtradeno;
	}
}
