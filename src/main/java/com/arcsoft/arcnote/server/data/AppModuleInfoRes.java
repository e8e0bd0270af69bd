/*
 * Reply listing the modules on sale; Gson fills list from the reply's list array, and list stays
 * null when that array is absent.
 */
package com.arcsoft.arcnote.server.data;

import java.util.List;

public class AppModuleInfoRes extends CommonRes {
	private List<ModuleInfo> list = null;
	
	public List<ModuleInfo> getList() {
		return list;
	}
	public void setList(List<ModuleInfo> list) {
		this.list = list;
	}
}
