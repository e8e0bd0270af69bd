/*
 * An Application subclass that keeps the latest-version state in memory as an int, starting at 0.
 */
package com.arcsoft.arcnote;

public class ExitApplicationForHZ extends ExitApplication {
	private int latestVersionState = 0;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int getLatestVersionState() {
		return latestVersionState;
	}
	
	/**
	 * @param state the latestVersionState to set
	 */
	public void setLatestVersionState(int state) {
		this.latestVersionState = state;
	}
}
