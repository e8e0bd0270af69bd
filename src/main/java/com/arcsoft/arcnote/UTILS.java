/*
 * Builds every storage path from getRootDir plus the current user id, which setUserPath keeps in
 * one static field for the whole process. checkSampleDir checks the card and then creates the
 * current user's db and workspace folders. The class also maps PDF size strings to codes and
 * names.
 */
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

	/**
	 * null and "Admin" both mean the default user, so isDefaultUser and getCurrentUserId treat
	 * them alike.
	 */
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

	/**
	 * For "Admin" this gives <card>/ArcNote/Admin/.nomedia/db/, always ending in a separator so a
	 * file name can be appended directly.
	 */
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

	// what the PDF size dialog tells its owner and asks of it
	public interface PDFSettingListener {
		void onPaperSizeChanged(String paperSize);

		void onOrientationChanged(boolean lanscape);

		boolean isLandscape();

		String getPDFSize();
	}

	/**
	 * PAPERS and PAPER_NAMES are parallel: index i is the same paper in both, so reordering one
	 * means reordering the other and changes the codes getPDF_SIZE returns.
	 */
	private static final String[] PAPERS = { "a4", "b4", "a5", "b5", "a3" };
	private static final int[] PAPER_NAMES = { R.string.pdf_a4, R.string.pdf_b4, R.string.pdf_a5,
			R.string.pdf_b5, R.string.pdf_a3 };

	/**
	 * The code of a PDF size string "pdf_size_<paper>[_lanscape]": 0-4 for A4, B4, A5, B5, A3 in
	 * portrait, 100-104 in landscape; -1 for anything else.
	 */
	public static int getPDF_SIZE(String size) {
		if (size != null) {
			// Each paper is tried in portrait and then landscape spelling; "pdf_size_a5_lanscape"
			// matches the second test at i = 2 and gives 102.
			for (int i = 0; i < PAPERS.length; i++) {
				if (size.equals("pdf_size_" + PAPERS[i])) {
					return i;
				}
				if (size.equals("pdf_size_" + PAPERS[i] + "_lanscape")) {
					return 100 + i;
				}
			}
		}
		return -1;
	}

	public static boolean getPDF_SIZE_ISLanscapse(String size) {
		return getPDF_SIZE(size) >= 100;
	}

	// the paper's name as the size dialog lists it; "" for an unknown size
	public static String getPDF_SIZE_Type(Context context, String size) {
		int code = getPDF_SIZE(size);
		// code % 100 folds landscape codes onto the same names: 102 and 2 both give
		// PAPER_NAMES[2].
		return code < 0 ? "" : context.getString(PAPER_NAMES[code % 100]);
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
		// Fails before any folder is made when the card is absent or has less than MIN_FREE_SPACE
		// (10 MiB) free.
		if (!checkMountedState() || isOutOfStorage()) {
			return false;
		}
		File db = new File(getRootDBDir(getCurrentUserId()));
		File workspace = new File(getCurrentWorkSpacePath());
		// isDirectory is tried first because mkdirs returns false for a folder that already
		// exists; the workspace is only made once the db folder is in place.
		return (db.isDirectory() || db.mkdirs()) && (workspace.isDirectory() || workspace.mkdirs());
	}

	public static String getVersion(Context context) {
		return JUtils.getVersion(context);
	}

	// seconds since 1970 (GMT)
	public static long getUnixTimeGMT() {
		// Integer division drops the milliseconds, so 1999 ms gives 1 second.
		return System.currentTimeMillis() / 1000;
	}
}
