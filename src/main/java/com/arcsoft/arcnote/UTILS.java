package com.arcsoft.arcnote;

import android.content.Context;
import android.os.Environment;

import com.arcsoft.ipmcore.utils.JUtils;

import java.io.File;
import java.util.UUID;

/**
 * Storage layout: the root folder on the card holds a folder per user (the default user is
 * "Admin"), with its notes under "workspace/" and its data under ".nomedia/db/".
 */
public class UTILS {

	private static final String DEFAULT_USER_ID = "Admin";
	// below this many free bytes the card counts as full
	private static final long MIN_FREE_SPACE = 10L * 1024 * 1024;

	private static String mjsUserId = null;

	public static boolean checkMountedState() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isOutOfStorage() {
		return Environment.getExternalStorageDirectory().getUsableSpace() < MIN_FREE_SPACE;
	}

	public static String getRootDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ "ArcNote" + File.separator;
	}

	public static String getDefaultUserId() {
		return DEFAULT_USER_ID;
	}

	public static String getDefaultUserPath() {
		return getRootDir() + DEFAULT_USER_ID + File.separator;
	}

	public static String getRootDBDir(String userId) {
		return getRootDir() + userId + File.separator + ".nomedia" + File.separator + "db"
				+ File.separator;
	}

	// a user's notes: one folder per note, named by its UUID
	public static String getWorkspaceDir(String userId) {
		return getRootDir() + userId + File.separator + "workspace" + File.separator;
	}

	public static String getCurrentWorkSpacePath() {
		return getWorkspaceDir(getCurrentUserId());
	}

	public static boolean isDefaultUser() {
		return mjsUserId == null || DEFAULT_USER_ID.equals(mjsUserId);
	}

	public static String getStringFromUUID(UUID uuid) {
		return uuid.toString();
	}

	public static UUID getUUIDFromString(String uuid) {
		return UUID.fromString(uuid);
	}

	public static UUID getRandomUUID() {
		return UUID.randomUUID();
	}

	// null selects the default user
	public static void setUserPath(String userId) {
		mjsUserId = userId;
	}

	public static String getCurrentUserId() {
		return mjsUserId == null ? DEFAULT_USER_ID : mjsUserId;
	}

	// creates the current user's folders; false when there is no room for them
	public static boolean checkSampleDir(Context context) {
		if (!checkMountedState() || isOutOfStorage()) {
			return false;
		}
		File db = new File(getRootDBDir(getCurrentUserId()));
		File workspace = new File(getCurrentWorkSpacePath());
		return (db.isDirectory() || db.mkdirs()) && (workspace.isDirectory() || workspace.mkdirs());
	}

	public static String getVersion(Context context) {
		return JUtils.getVersion(context);
	}

	// seconds since 1970 (GMT)
	public static long getUnixTimeGMT() {
		return System.currentTimeMillis() / 1000;
	}
}
