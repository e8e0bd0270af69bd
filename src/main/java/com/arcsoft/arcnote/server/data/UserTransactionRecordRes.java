/*
 * Response adding a moduleguid string, null until set, to the inherited code.
 */
package com.arcsoft.arcnote.server.data;

public class UserTransactionRecordRes extends CommonRes {
	private String moduleguid = null;

	public String getModuleguid() {
		return moduleguid;
	}

	public void setModuleguid(String moduleguid) {
		this.moduleguid = moduleguid;
	}
}
