/*
 * Acts as the launch splash screen. onCreate records the start time, aborts with a toast when
 * external storage is unmounted or full, uploads stored launch records, builds the logo screen in
 * code and uses the GuidePage preferences to decide whether the guide must be shown. One second
 * later, handler message 12361 sends the user to the guide, the note list or the sign-in page and
 * finishes this activity. The same handler is installed on ServerManager in onResume, receives the
 * version-check reply and stores the result on the application object. Login state is loaded from
 * the SettingFile preferences into LoginManager's static fields, which later screens share.
 */
package com.arcsoft.arcnote;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcsoft.arcnote.ipm.AgentAccount;
import com.arcsoft.arcnote.server.data.AppLunchParam;
import com.arcsoft.arcnote.server.data.LunchInfo;
import com.arcsoft.arcnote.server.data.UpdateParam;
import com.arcsoft.arcnote.server.data.UpdateRes;
import com.arcsoft.arcnote.server.data.UserTransactionRecordParam;
import com.arcsoft.arcnote.utils.ScaleUtils;
import com.arcsoft.arcnote.utils.ToastUtils;
import com.facebook.Settings;
import com.flurry.android.FlurryAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StartPageForHZ extends ArcNoteActivity {

	private static final String tag = "StartPageForHZ";

	// layout
	private RelativeLayout main = null;
	/**
	 * Built by initHandler before any check in onCreate, so the delayed routing message and server
	 * replies always have a receiver.
	 */
	private Handler mHandler = null;

	private LoginManager mLoginMgr = null;
	private ServerManager mServerMgr = null;

	/**
	 * Decided in onCreate and read when message 12361 fires: true sends the user to the guide page
	 * instead of sign-in or the note list.
	 */
	private boolean mPageSwitch = false;

	private TextView mVersionTxt = null;
	private TextView mArcnotetitleTxt = null;
	
	/**
	 * Set by each of the three navigation methods; once it is true, Back no longer closes the
	 * whole app, because the next screen is already running.
	 */
	private boolean mbIntented = false;

	// ID
	private static int ID_TXT_LAYOUT = 10;
	/**
	 * The BELOW rules find sibling views by these ids, so each id must stay unique among the views
	 * of this layout.
	 */
	private static int ID_TXT_VERSION = 11;
	private static int ID_TXT_TITLE = 12;
	private static int ID_LOGO_ICON = 13;
	private static int ID_LOGO_NAME = 14;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stamped before any check, so even a launch that finishes early leaves an open time in
		// the shared global.
		recordStartTime();

		// Registering here lets finishAll, called on Back, close this page together with the rest
		// of the tracked activities.
		ExitApplication appState = ((ExitApplication) getApplicationContext());
		appState.addActivity(this);
		appState.setNotelistClassName(getClass().getName());
		
		// Must come before the delayed message at the end of onCreate, which is posted on this
		// handler.
		initHandler();

		// check sdcard mounted state
		if (!UTILS.checkMountedState()) {
			mToast.Toast(com.arcsoft.arcnotezh.R.string.sdcard_unmount, true);

			Log.e(tag, "!UTILS.checkMountedState()");

			finish();
			return;
		}

		// out of storage space
		if (UTILS.isOutOfStorage()) {
			mToast.Toast(com.arcsoft.arcnotezh.R.string.toast_no_space_left, true);

			finish();
			return;
		}

		// check login manager
		mLoginMgr = LoginManager.getInstance();
		if (mLoginMgr == null) {
			finish();
			return;
		}

		// check network handle
		mServerMgr = ServerManager.getInstance();
		if (mServerMgr == null) {

			finish();
			return;
		}
		// launch records of earlier runs go to the server, which deletes them once they arrive
		mServerMgr.setContext(getApplicationContext());
		sendLunchInfo();

		main = new RelativeLayout(this);

		// blank background
		ImageView stPage = new ImageView(this);
		stPage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		stPage.setImageResource(R.drawable.e_first_login);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		main.addView(stPage, param);

		setContentView(main);

		// blank text layout
		RelativeLayout textLayout = new RelativeLayout(this);
		textLayout.setId(ID_TXT_LAYOUT);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		main.addView(textLayout, param);

		// logo
		ImageView logoIcon = new ImageView(this);
		logoIcon.setId(ID_LOGO_ICON);
		logoIcon.setImageResource(R.drawable.start_logo);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textLayout.addView(logoIcon, param);

		// product name
		TextView logoName = new TextView(this);
		logoName.setId(ID_LOGO_NAME);
		logoName.setText(com.arcsoft.arcnotezh.R.string.product_name);
		logoName.setTextColor(Color.BLACK);
		logoName.setTextSize(20.0f);
		logoName.setTypeface(Typeface.SANS_SERIF);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.BELOW, logoIcon.getId());
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param.topMargin = ScaleUtils.scale(20);
		textLayout.addView(logoName, param);

		// version information
		mVersionTxt = new TextView(this);
		mVersionTxt.setText(R.string.version);
		mVersionTxt.setTextColor(Color.rgb(58, 58, 58));
		mVersionTxt.setTextSize(12.0f);
		mVersionTxt.setId(ID_TXT_VERSION);

		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.BELOW, logoName.getId());
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param.topMargin = ScaleUtils.scale(5);
		textLayout.addView(mVersionTxt, param);

		// arcnote title
		mArcnotetitleTxt = new TextView(this);
		mArcnotetitleTxt.setText(R.string.arcnote_title);
		mArcnotetitleTxt.setTextColor(Color.rgb(58, 58, 58));
		mArcnotetitleTxt.setTextSize(13.0f);
		mArcnotetitleTxt.setId(ID_TXT_TITLE);
		mArcnotetitleTxt.setTypeface(Typeface.SANS_SERIF);

		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.BELOW, mVersionTxt.getId());
		param.topMargin = ScaleUtils.scale(8);
		// The bottom margin and the scaled 30-pixel spacer added below make the centred block
		// taller at the bottom, which lifts the visible text above the screen centre.
		param.bottomMargin = ScaleUtils.scaleX(30);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textLayout.addView(mArcnotetitleTxt, param);

		RelativeLayout blankLayout = new RelativeLayout(this);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				ScaleUtils.scaleX(30));
		param.addRule(RelativeLayout.BELOW, mArcnotetitleTxt.getId());
		textLayout.addView(blankLayout, param);

		// check if it is the first running of this version
		SharedPreferences guidePreferences = getSharedPreferences("GuidePage",
				MODE_PRIVATE);

		// Both keys have defaults that make a fresh install count as a first run: first_run
		// defaults to true and version_name to null.
		boolean startPageFirstRun = guidePreferences.getBoolean("first_run",
				true);
		String version = guidePreferences.getString("version_name", null);

		File olddir = new File(UTILS.getRootDir());
		boolean rootDirExists = olddir.exists();

		boolean bVersionDif;
		// For example, a stored 1.5.0 while UTILS.getVersion returns 1.5.1 makes bVersionDif true;
		// a missing stored value also counts as different.
		if (version == null) {
			bVersionDif = true;
		} else {
			if (!version.equals(UTILS.getVersion(this))) {
				bVersionDif = true;
			} else {
				bVersionDif = false;
			}
		}

		// Any one of the three conditions routes to the guide; for example, the same version with
		// first_run false still shows the guide if the root dir was deleted.
		if (startPageFirstRun || bVersionDif || rootDirExists == false) {
			mPageSwitch = true;
		} else {
			mPageSwitch = false;
		}
		// replace bundled resource pictures for data from older versions
		File datadir = new File(UTILS.getRootDBDir(UTILS.getDefaultUserId()));
		boolean rootDBDirExists = datadir.exists();
		if (rootDBDirExists && (version == null || isOlderVersion(version, "1.5.1.34"))) {
			
			String rootDir = UTILS.getRootDir();

			// default.zip is looked up on the app's class path through the class loader, not among
			// the Android assets.
			ClassLoader cl = getClassLoader();
			InputStream in;
			in = cl.getResourceAsStream("default.zip");

			if (in == null)
				return;

			try {
				// Column 0 is the zip entry to write and column 1 the file to delete. The first
				// pair installs largeview_loading.jpg and removes picture_loading.jpg; the second,
				// with both paths equal, overwrites picture_broken.jpg in place.
				String[][] file = { { "Admin/.nomedia/res/largeview_loading.jpg",
									  "Admin/.nomedia/res/picture_loading.jpg" },
									{ "Admin/.nomedia/res/picture_broken.jpg",   
									  "Admin/.nomedia/res/picture_broken.jpg" } };
				replaceZIPFile(in, file, rootDir);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Message 12361 is the routing step handled in initHandler. The one-second delay keeps the
		// splash visible, and Back removes the message before it fires.
		Message endMsg = mHandler.obtainMessage(12361,
				0, 0);
		mHandler.sendMessageDelayed(endMsg, 1000);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Back closes every activity tracked by ExitApplication only if no next screen was
		// started, and drops the splash's pending routing. It returns false either way.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_UP)) {
			if (!mbIntented) {
				mHandler.removeMessages(12361);
				ExitApplication appState = ((ExitApplication) getApplicationContext());
				appState.finishAll();	
			}
		
			return false;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
	
	private void initHandler() {

		mHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				switch (msg.what) {
				// Reply to the request sent by detectNewVersion. State -1 means a newer version
				// exists and 1 means the app is current; a failed or empty reply leaves the state
				// untouched.
				case ServerManager.MSG_SERVER_RESPONSE_CHECK_VERSION: {
					if (msg.arg1 == ServerManager.SERVER_RESULT_OK) {
						UpdateRes res = mServerMgr.getVersionUpdateInfo();
						if (res != null) {
							if (res.getIsnew() != null
									&& res.getIsnew().equalsIgnoreCase("yes")) {
								((ExitApplicationForHZ)getApplication())
										.setLatestVersionState(-1);
							} else {
								((ExitApplicationForHZ)getApplication())
										.setLatestVersionState(1);
							}
						}
					}
					break;
				}
				case 12361: {
					if (mPageSwitch) {
						Log.d(tag, "switch to guide page");
						intentGuidePage();
						finish();
					} else {
						
						UtilsZH.checkNetworkConnected(StartPageForHZ.this);

						// checkLoginState also reloads LoginManager's static login fields from
						// preferences, so lOGIN_TYPE is non-null inside this branch.
						if (checkLoginState()) {

							UTILS.setUserPath(LoginManager.LOGIN_USER_ID);// update
																			// user
																			// path
							if (LoginManager.lOGIN_TYPE
									.equals("log_qq")) {
								Log.d(tag, "Login QQ token is still working!");
							} else if (LoginManager.lOGIN_TYPE
									.equals("log_weibo")) {
								Log.d(tag,
										"Login Weibo token is still working!");
							} else if (LoginManager.lOGIN_TYPE
									.equals("log_arcnote")) {
								Log.d(tag, "Login ArcNote Account!");
							} else if (LoginManager.lOGIN_TYPE
									.equals("log_renn")) {

							}

							// Uses the user id and access token that checkLoginState has just
							// loaded.
							requestGetUserTransactionRecord();

							LoginManager.LOGIN_STATE = true;

							// check there is some dir not exist
							checkSampleDir();

							// checkSampleDir finishes this page when the dirs can't be made
							if (!isFinishing()) {
								intentNoteList();
							}
							// Reached even after checkSampleDir has finished the page, so the
							// splash closes on this path in every case.
							finish();
						} else {
							intentSignPageForHZ();
							finish();
						}
					}
					break;
				}
				}

				// Returning false lets the Handler's own handleMessage run as well, and that
				// method does nothing for a plain Handler.
				return false;
			}
		});
	}

	private void intentNoteList() {
		// Set before starting the activity, so a Back press from this point on cannot close
		// everything.
		mbIntented = true;
		Intent intent = new Intent(this, NoteListForHZ.class);
		startActivity(intent);
	}

	/**
	 * Walks the zip once. For each entry whose name matches a column-0 path (ignoring case), it
	 * writes the entry to desDir plus that name, creating parent dirs, and deletes the paired file
	 * once the entry is written whole. desDir is joined by plain concatenation, so it needs a
	 * trailing separator. Unlisted entries are skipped, and the source stream is closed at the end,
	 * also when an error ends the walk.
	 */
	private void replaceZIPFile(InputStream sourceStream, String[][] files,
			String desDir) throws IOException {
	
		BufferedInputStream bufIn = new BufferedInputStream(sourceStream);
		ZipInputStream zis = new ZipInputStream(bufIn);

		int length;
		byte b[] = new byte[2048];

		ZipEntry ze;

		try {
			while ((ze = zis.getNextEntry()) != null) {

				for (int i = 0; i < files.length; i++) {

					String srcFile = files[i][0];
					String desFile = files[i][1];

					if (ze.getName().equalsIgnoreCase(srcFile)) {

						File oldFile = new File(desDir + desFile);

						File newFile = new File(desDir + srcFile);
						// written beside it first, so a failed write leaves the old file in place
						File tmpFile = new File(desDir + srcFile + ".tmp");

						// check the parent dir exist
						if (!newFile.getParentFile().exists()) {
							newFile.getParentFile().mkdirs();
						}

						// write new file.
						OutputStream outputStream = new FileOutputStream(tmpFile);

						try {
							// read returns -1 at the end of the current entry, so the loop copies
							// only this entry, 2048 bytes at a time.
							while ((length = zis.read(b)) > 0) {
								outputStream.write(b, 0, length);
							}
						} finally {
							outputStream.close();
						}

						// The for loop breaks right after this, so each zip entry is written at
						// most once even if two rows name it.
						zis.closeEntry();
						if (oldFile.exists()) {
							oldFile.delete();// delete old file
						}
						// For the second pair oldFile and newFile are the same path, so the delete
						// above clears the way for this rename.
						tmpFile.renameTo(newFile);
						break;
					}
				}
			}
		} finally {
			zis.close();
		}
	}

	// true when version is older than base: their dot-separated numbers compare one by one
	private static boolean isOlderVersion(String version, String base) {
		String[] v = version.split("\\.");
		String[] w = base.split("\\.");
		// Missing parts count as 0, so 1.5 and 1.5.0 are equal and the result is false. A
		// non-numeric part such as 34b makes parseInt throw NumberFormatException.
		for (int i = 0; i < Math.max(v.length, w.length); i++) {
			int x = i < v.length ? Integer.parseInt(v[i]) : 0;
			int y = i < w.length ? Integer.parseInt(w[i]) : 0;
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		Settings.publishInstallAsync(this, "FACEBOOK_APP_ID");

		if (mServerMgr != null) {
			// Re-installed on every resume so that ServerManager replies, such as the version
			// check below, reach this page's handler.
			mServerMgr.setHandler(mHandler);
		}

		// Runs on every resume, so returning to this page sends a fresh version check.
		detectNewVersion();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStart() {
		Log.d(tag, "onStart");
		super.onStart();
		// Paired with onEndSession in onStop, so each visible period of the page is one analytics
		// session.
		FlurryAgent.onStartSession(this, getResources().getString(com.arcsoft.arcnotezh.R.string.flurry_key));
	}

	@Override
	protected void onStop() {
		Log.d(tag, "onStop");
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		Log.d(tag, "onDestroy");

		super.onDestroy();
	}

	private void initToast() {
		mToast = new ToastUtils(this);
	}

	private boolean checkLoginState() {
		// check there is any user login
		boolean ret = false;
		SharedPreferences settingviewMode = getSharedPreferences(
				"SettingFile", MODE_PRIVATE);
		// All six values are copied into LoginManager's static fields whether or not the login
		// turns out valid, so later screens see them either way.
		LoginManager.lOGIN_TYPE = settingviewMode.getString("log_type", null);
		LoginManager.LOGIN_SNS_ID = settingviewMode.getString("log_sns_id",
				null);
		LoginManager.LOGIN_SNS_TOKEN = settingviewMode.getString(
				"log_sns_token", null);
		LoginManager.LOGIN_USER_NAME = settingviewMode.getString(
				"log_user_name", null);
		LoginManager.LOGIN_USER_ID = settingviewMode.getString("log_user_id",
				null);
		LoginManager.LOGIN_USER_ACCESS_TOKEN = settingviewMode.getString(
				"log_user_access_token", null);
		// A missing expiry reads as 0, which is never later than the current time, so an SNS login
		// without it counts as signed out.
		long expire = settingviewMode.getLong("log_sns_expire", 0);

		Log.d(tag, "lOGIN_TYPE=" + LoginManager.lOGIN_TYPE);
		Log.d(tag, "LOGIN_SNS_ID=" + LoginManager.LOGIN_SNS_ID);
		Log.d(tag, "expire=" + expire + "," + "current="
				+ System.currentTimeMillis());

		if (LoginManager.lOGIN_TYPE != null) {
			// The sign-in event is logged for any stored type, before the login is checked for
			// validity.
			sendFlurryWayToSignin(LoginManager.lOGIN_TYPE);

			// Worked case: log_weibo with an expiry one hour after currentTimeMillis returns true.
			// An expired one returns false and leaves LOGIN_STATE as it was.
			if (LoginManager.lOGIN_TYPE.equals("log_qq")
					|| LoginManager.lOGIN_TYPE
							.equals("log_weibo")
					|| LoginManager.lOGIN_TYPE
							.equals("log_renn")) {
				if (expire > System.currentTimeMillis()) {
					LoginManager.LOGIN_STATE = true;
					ret = LoginManager.LOGIN_STATE;
				}
			} else if (LoginManager.lOGIN_TYPE
					.equals("log_arcnote")) {
				// Account logins have no expiry check here; the name, id and access token must all
				// be present.
				if (LoginManager.LOGIN_USER_NAME != null
						&& LoginManager.LOGIN_USER_ID != null
						&& LoginManager.LOGIN_USER_ACCESS_TOKEN != null) {
					LoginManager.LOGIN_STATE = true;
					ret = LoginManager.LOGIN_STATE;
				}
			}
		}

		return ret;
	}

	// send Flurry way to sign in.
	private void sendFlurryWayToSignin(String jsSigninType) {
		// Types other than the four listed log nothing.
		if (jsSigninType != null) {
			if (jsSigninType.equals("log_qq")) {
				FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_SIGN_IN_QQ);
			} else if (jsSigninType.equals("log_weibo")) {
				FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_SIGN_IN_WEIBO);
			} else if (jsSigninType.equals("log_renn")) {
				FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_SIGN_IN_RENREN);
			} else if (jsSigninType.equals("log_arcnote")) {
				FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_SIGN_IN_ARCNOTE);
			}
		}
	}

	private void intentGuidePage() {
		mbIntented = true;
		Intent intent = new Intent(this, GuidePageForHZ.class);
		startActivity(intent);
	}
	
	// jump to sign page
	private void intentSignPageForHZ() {
		mbIntented = true;
		Intent intent = new Intent();
		intent.setClass(StartPageForHZ.this, SignPageForHZ.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("from_start", true);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// get user transaction record
	private void requestGetUserTransactionRecord() {
		if (mServerMgr != null) {
			if (LoginManager.LOGIN_USER_ID != null) {
				// The preferences file is named by the user id, which gives each user a separate
				// store; ServerManager receives it before the request.
				SharedPreferences userPreference = getSharedPreferences(
						LoginManager.LOGIN_USER_ID, MODE_PRIVATE);
				mServerMgr.setUserPreference(userPreference);

				UserTransactionRecordParam param = new UserTransactionRecordParam();
				param.setUserid(LoginManager.LOGIN_USER_ID);
				param.setAccess_token(LoginManager.LOGIN_USER_ACCESS_TOKEN);

				mServerMgr.requestUserTransactionRecord(param);
			}
		}
	}

	// sends the launch records kept in the analytics table
	private void sendLunchInfo() {
		// No projection, selection or sort order is given, so every stored row is read.
		Cursor cursor = getContentResolver().query(AnalyticsProvider.AnalyticsUri.CONTENT_URI,
				null, null, null, null);
		if (cursor == null) {
			return;
		}
		List<LunchInfo> list = new ArrayList<LunchInfo>();
		while (cursor.moveToNext()) {
			LunchInfo info = new LunchInfo();
			info.setOpen_launched_time(cursor.getString(cursor
					.getColumnIndexOrThrow(AnalyticsProvider.AnalyticsColumns.OPENTIME)));
			info.setClose_launched_time(cursor.getString(cursor
					.getColumnIndexOrThrow(AnalyticsProvider.AnalyticsColumns.CLOSETIME)));
			list.add(info);
		}
		cursor.close();
		// Nothing is sent when the table is empty.
		if (!list.isEmpty()) {
			AppLunchParam param = new AppLunchParam();
			param.setList(list);
			param.setAppkey(getString(R.string.ipm_account_appkey));
			mServerMgr.sendLunchInfo(param);
		}
	}

	// record start time
	private void recordStartTime() {

		PictureNoteGlobalDef.OPEN_TIME = UTILS.getUnixTimeGMT();

	}

	private void checkSampleDir() {
		// On failure the page finishes, and the routing code checks isFinishing before it opens
		// the note list.
		if (!UTILS.checkSampleDir(this)) {
			new ToastUtils(this)
					.Toast(R.string.toast_no_enough_space_for_launch);
			finish();
		}
	}

	// detect new version
	private void detectNewVersion() {
		UpdateParam param = new UpdateParam();
		// get parames form ip manager.
		param.setVersion(UTILS.getVersion(this));

		String resolution = AgentAccount.getResolution(this);
		// Optional fields are set only when present: resolution, device and area must be non-empty
		// and OEM only non-null. Version, language zh and GMID are always sent.
		if (resolution != null && resolution.length() != 0) {
			param.setResolution(resolution);
		}

		String oemid = AgentAccount.getOEMID(this);
		if (oemid != null) {
			param.setOem(oemid);
		}

		param.setLan("zh");

		param.setGmid(AgentAccount.getGMID(this));

		String device = AgentAccount.getDevice(this);
		if (device != null && device.length() != 0) {
			param.setDevice(device);
		}

		String area = AgentAccount.getCountry(this);
		if (area != null && area.length() != 0) {
			param.setArea(area);
		}

		// The reply is handled by the MSG_SERVER_RESPONSE_CHECK_VERSION case in initHandler.
		mServerMgr.checkVersion(param);

	}

}
