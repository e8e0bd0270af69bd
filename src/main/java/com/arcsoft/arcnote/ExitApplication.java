/*
 * Application object that keeps the activities the screens register in their onCreate. finishAll
 * first stores this launch's open and close times through the analytics provider, then finishes
 * every tracked activity. It also holds install flags that other code sets, and it hands the RPC
 * client the application context at startup.
 */
package com.arcsoft.arcnote;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;

import com.arcsoft.arcnote.server.RPCClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities so that the program can close them all at once.
 */
public class ExitApplication extends Application {

	private List<Activity> mActivityList = new ArrayList<Activity>();
	private String mjsNotelistClassName = null;
	private boolean mbFirstInstall = false;
	private long mInstallTime = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		RPCClient.setContext(this);
	}

	public void addActivity(Activity activity) {
		// The contains check keeps an activity that registers twice from being tracked twice.
		if (!mActivityList.contains(activity)) {
			mActivityList.add(activity);
		}
	}

	// close every tracked activity, keeping this launch's open and close times
	public void finishAll() {
		ContentValues values = new ContentValues();
		values.put(AnalyticsProvider.AnalyticsColumns.OPENTIME, String.valueOf(PictureNoteGlobalDef.OPEN_TIME));
		values.put(AnalyticsProvider.AnalyticsColumns.CLOSETIME, String.valueOf(UTILS.getUnixTimeGMT()));
		getContentResolver().insert(AnalyticsProvider.AnalyticsUri.CONTENT_URI, values);

		for (Activity activity : mActivityList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Clearing drops the references, so a later finishAll only reaches activities added after
		// this one.
		mActivityList.clear();
	}

	public void setNotelistClassName(String name) {
		mjsNotelistClassName = name;
	}

	public void setFirstInstall(boolean firstInstall) {
		mbFirstInstall = firstInstall;
	}

	public boolean isFirstInstall() {
		return mbFirstInstall;
	}

	public void setInstallTime(long time) {
		mInstallTime = time;
	}

	public long getInstallTime() {
		return mInstallTime;
	}

	// 0 unknown, 1 up to date, -1 a newer version is on the server
	public int getLatestVersionState() {
		return 0;
	}
}
