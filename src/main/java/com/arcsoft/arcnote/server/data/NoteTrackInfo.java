/*
 * Per-note record listed in NoteTrackParam. Every value, including the counts and the audio
 * duration, is held as a string that starts null.
 */
package com.arcsoft.arcnote.server.data;

public class NoteTrackInfo {
	private String devicetoken = null;
	private String noteid = null;
	private String version = null;
	private String pagenum = null;
	private String audionum = null;
	private String audioduration = null;
	private String commentnum= null;
	
	public String getDevicetoken() {
		return devicetoken;
	}
	public void setDevicetoken(String devicetoken) {
		this.devicetoken = devicetoken;
	}
	public String getNoteid() {
		return noteid;
	}
	public void setNoteid(String noteid) {
		this.noteid = noteid;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * getpagenum, in lowercase, is the reader for the value setPagenum stores.
	 */
	public String getpagenum() {
		return pagenum;
	}
	public void setPagenum(String pagenum) {
		this.pagenum = pagenum;
	}
	/**
	 * Nothing parses these counts, so a value such as "3" stays text until a caller converts it.
	 */
	public String getAudionum() {
		return audionum;
	}
	public void setAudionum(String audionum) {
		this.audionum = audionum;
	}
	public String getAudioduration() {
		return audioduration;
	}
	public void setAudioduration(String audioduration) {
		this.audioduration = audioduration;
	}
	public String getCommentnum() {
		return commentnum;
	}
	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}
	
}
