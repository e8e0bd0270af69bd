/*
 * Plain holder with no parent class; both times are strings, so a caller converts a count of
 * seconds, e.g. with String.valueOf, before setting them, and an unset time stays null.
 */
package com.arcsoft.arcnote.server.data;

/**
 * One launch: open and close times, seconds since 1970 (GMT).
 */
public class LunchInfo {
	private String open_launched_time = null;
	private String close_launched_time = null;
	
	public String getOpen_launched_time() {
		return open_launched_time;
	}
	public void setOpen_launched_time(String open_launched_time) {
		this.open_launched_time = open_launched_time;
	}
	public String getClose_launched_time() {
		return close_launched_time;
	}
	public void setClose_launched_time(String close_launched_time) {
		this.close_launched_time = close_launched_time;
	}
}
