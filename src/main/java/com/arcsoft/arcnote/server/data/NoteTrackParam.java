/*
 * Request bundling a list of NoteTrackInfo records with an app key; the list reference is stored
 * as given, and URLEncode changes nothing.
 */
package com.arcsoft.arcnote.server.data;

import java.util.List;

public class NoteTrackParam extends CommonParam {
	private List<NoteTrackInfo> list = null;
	private String appkey = null;
	
	public List<NoteTrackInfo> getList() {
		return list;
	}
	public void setList(List<NoteTrackInfo> list) {
		this.list = list;
	}
	public String getAppkey() {
		return appkey;
	}
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
	public void URLEncode() {
	
	}
}
