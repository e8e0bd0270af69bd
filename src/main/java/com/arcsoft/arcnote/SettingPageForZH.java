/*
 * Builds a settings screen entirely in code: a title bar with a back button over a scrolling
 * column of three grouped panels (account and import, capture and PDF options, extra features and
 * app information), plus a logout button that appears only while a user is signed in. Each toggle
 * or dialog choice writes a static field in PictureNoteGlobalDef or ArcNoteZHGlobalDef and commits
 * it to a SharedPreferences file named by the signed-in user ID, or "SettingFile" when there is
 * none. onResume reads those preferences back into the static fields and then repaints every
 * label, switch and badge from them, so the static fields are the state shared between this
 * screen, storage and other activities. Version-check replies reach mHandler, which onResume hands
 * to the ServerManager singleton, and open the update dialogs through showDialog. Sign-in, import,
 * purchase, feedback and about each run as separate activities.
 */
package com.arcsoft.arcnote;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.arcsoft.arcnote.ipm.AgentAccount;
import com.arcsoft.arcnote.server.DownloadUtils;
import com.arcsoft.arcnote.server.data.AppModuleInfoParam;
import com.arcsoft.arcnote.server.data.UpdateParam;
import com.arcsoft.arcnote.server.data.UpdateRes;
import com.arcsoft.arcnote.server.data.UserTransactionRecordParam;
import com.arcsoft.arcnote.utils.ScaleUtils;
import com.arcsoft.arcnote.widget.CommonRadioButton;
import com.arcsoft.arcnotezh.R;
import com.arcsoft.ipmcore.utils.JUtils;
import com.facebook.Settings;
import com.flurry.android.FlurryAgent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity whose onCreate builds every view the other methods touch, so updateUserCustomUI,
 * updateImportUI and setLoginMode all assume fields such as mAccountName, curEnhance,
 * mImportLayout and mAntiShakeView are already non-null. If LoginManager or ServerManager has no
 * instance, onCreate finishes and returns before any of the list is built.
 */
public class SettingPageForZH extends ArcNoteActivity{

	private static final String tag = "SettingPage";
	
	/**
	 * Margins and sizes here are base values; every use passes them through ScaleUtils, so the
	 * pixel amount depends on the screen. vertOffset is 0, which makes the top and bottom margins
	 * set from it zero.
	 */
	private static final int leftOffset1 = 10;
	private static final int leftOffset2 = 20;
	private static final int vertOffset = 0;
	private static final int iconRightMargin = 22;
	/**
	 * Base height of every settings row; each row is added to its panel with
	 * ScaleUtils.scale(heightS) as its height.
	 */
	private final int heightS = 70;
	/**
	 * IDs derived from ID_BASE are given to the arrow icons so that a sibling in the same
	 * RelativeLayout row, such as a "new" badge or the import count, can be placed with a LEFT_OF
	 * rule pointing at them.
	 */
	private static final int ID_BASE = 100;

	private static final int ID_LOGIN = ID_BASE + 11;
	private static final int ID_LOGIN_QQ = ID_BASE + 12;
	private static final int ID_LOGIN_WEIBO = ID_BASE + 13;
	private static final int ID_LOGIN_ARCNOTE = ID_BASE + 14;
	private static final int ID_ICON_QQ = ID_BASE + 15;
	private static final int ID_ICON_WEIBO = ID_BASE + 16;
	private static final int ID_ICON_ARCNOTE = ID_BASE + 17;
	private static final int ID_ICON_UNLOGIN = ID_BASE + 18;
	private static final int ID_ICON_ADVANCE_GO = ID_BASE + 19;
	private static final int ID_ICON_CHECK_VERSION_GO = ID_BASE + 20;
	private static final int ID_ICON_CREATE_QR_GO = ID_BASE + 21;
	private static final int ID_ICON_APP_RECOMMEND_GO = ID_BASE + 22;
	private static final int ID_ICON_IMPORT_NOTES_GO = ID_BASE + 23;
	
	public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
	
	/**
	 * Dialog IDs passed to showDialog and switched on in onCreateDialog. The platform calls
	 * onCreateDialog only the first time an ID is shown and reuses that Dialog afterwards, so
	 * anything computed while building it reflects the state at first display.
	 */
	private static final int DIAGLOG_ENHANCE_MODE = 1;
	private static final int DIAGLOG_PDF_SIZE = 2;
	
	private static final int DIALOG_LOGOUT = 3;
	
	//AgentActivity msg
	private static final int AGENT_ACTIVITY_MSG_BASE = 0x7FFF3000;
	/**
	 * Offsetting these from a large base keeps them apart from the small dialog IDs 1 to 3, since
	 * all five share the showDialog ID space.
	 */
	private static final int DIAGLOG_UPDATE_INFO = AGENT_ACTIVITY_MSG_BASE + 16;
	private static final int DIAGLOG_UPDATE_ERR = AGENT_ACTIVITY_MSG_BASE + 17;
		
	/**
	 * Second-line labels of the enhance and PDF rows; the PDF dialog writes curPDFSize directly,
	 * while onCreate and updateUserCustomUI set both from the static defaults.
	 */
	private TextView curEnhance = null;
	private TextView curPDFSize = null;
	private Handler mHandler = null;
	/**
	 * Numeric code that UTILS.getPDF_SIZE returns for the stored size string; only the label
	 * switches in onCreate and updateUserCustomUI read it.
	 */
	private int pdfsize;
	private ImageView mPortrait;//竖向
	private ImageView mLandspace;//横向
	/**
	 * Orientation flag the PDF dialog listener reads and writes; onCreateDialog sets it from the
	 * stored size when it builds that dialog, and onOrientationChanged keeps it current
	 * afterwards.
	 */
	private boolean isPDFSizeLanscapse = true;
	private LoginManager mLoginMgr = null;
	private SsoHandler mSsoHandler = null;
	private Oauth2AccessToken mAccessToken = null;
	/**
	 * ServerManager singleton; onCreate exits when it is null, and detectNewVersion fetches it
	 * again if needed before checking the version.
	 */
	private ServerManager mServerMgr = null;
	/**
	 * Latest version-check reply, set by mHandler and read when the update dialog is built; each
	 * button of the update and error dialogs clears it.
	 */
	private UpdateRes mUpdateVersionInfo = null;
	private String mjsOrderNum = null;
	/**
	 * Vertical column inside the ScrollView; the three panels are its first children, and
	 * setLogoutLayoutByLoginState appends or removes the logout row at its end.
	 */
	private LinearLayout mLinearLayout;
	private RelativeLayout mAccountLayout;
	private RelativeLayout mAntiShakeLayout;
	private TextView mAccountName;
	private TextView mTextViewAccount;
	private TextView mUnloginAccoount;
	/**
	 * Clickable area on the right of the account row that opens the sign-in page;
	 * setAccountLayoutByLoginState shows it only while signed out, in place of mAccountName.
	 */
	private RelativeLayout mUnloginLayout;
	private ImageView mUnlogin;
	private RelativeLayout mLogoutLayout;
	private TextView mTextViewLogout;
	/**
	 * Hold a CheckBox below API 14 and a Switch from API 14 up, as chosen in onCreate;
	 * updateUserCustomUI casts them back with the same test.
	 */
	private View mAntiShakeView;
	private View mCaptureSoundView;
	private RelativeLayout mImportLayout;
	private TextView mImportText;
	/**
	 * Null exactly when no import count label is in mImportLayout; enableImport creates it and
	 * updateImportUI removes it and resets it to null, and both rely on that.
	 */
	private TextView mImportNoteNum;
	private ImageView mImportGoIcon;
	/**
	 * "New" badges on the advanced-feature, QR code and app-recommendation rows;
	 * updateUserCustomUI shows each one while its NEED_SHOW_NEW flag is true.
	 */
	private ImageView mImgAdvanceNew;
	private ImageView mImgCodeCardNew;
	private ImageView mImgAppRecNew;
	
	private int mChildType = 0;
	
	private static final int CHILD_TYPE_LOGIN = 1;
	private static final int CHILD_TYPE_ACCOUNT = 2;
	
	/**
	 * onDestroy unregisters the LoginManager QQ receivers only while this flag is true.
	 */
	private boolean mbRegisterQQReceiver = false;
	/**
	 * True while mLogoutLayout is a child of mLinearLayout; it lets setLogoutLayoutByLoginState
	 * add or remove the row exactly once per change of login state.
	 */
	private boolean mbHasLogout = false;
	
	@Override
	public void onLowMemory(){
		Log.d(tag, "onLowMemory");
		super.onLowMemory();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the application object to be an ExitApplication; addActivity hands
		// this activity to it.
		ExitApplication appState = ((ExitApplication) getApplicationContext());
		appState.addActivity(this);

		RelativeLayout main = new RelativeLayout(this);
		main.setBackgroundColor(0xFFEDEDED);
		// setBackgroundResource replaces the background set by the colour call just before it.
		main.setBackgroundResource(R.drawable.e_bg);
		setContentView(main);

		// The handler is created before the singleton checks so that it exists whenever onResume
		// passes it to ServerManager.
		initHandler();

		mLoginMgr = LoginManager.getInstance();
		if (mLoginMgr == null) {
			finish();
			return;
		}
		
		mServerMgr = ServerManager.getInstance();
		if (mServerMgr == null) {
			finish();
			return;
		}

		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setBackgroundResource(R.drawable.e_title_bar);
		// The ID lets the ScrollView be placed BELOW the title bar; without it the list would
		// start at the top of the screen under the bar.
		titleBar.setId(1);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(72));
		main.addView(titleBar, param);
		
		TextView titleText = new TextView(this);
		titleText.setTextColor(Color.WHITE);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextSize(25.0f);
		titleText.setText(R.string.settings);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleText, param);
		
		ImageView backBtn = new ImageView(this);
		backBtn.setImageResource(R.drawable.back_btn);
		// Padding plus the fixed 99 by 72 scaled size give the back arrow a touch area larger than
		// its image.
		backBtn.setPadding(ScaleUtils.scale(15), ScaleUtils.scale(9), ScaleUtils.scale(30), ScaleUtils.scale(9));
		param = new RelativeLayout.LayoutParams(ScaleUtils.scale(99), ScaleUtils.scale(72));
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBar.addView(backBtn, param);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ScrollView scroll = new ScrollView(this);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.addRule(RelativeLayout.BELOW,titleBar.getId());
		main.addView(scroll, param);
		
		mLinearLayout = new LinearLayout(this);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		
		mAccountLayout = new RelativeLayout(this);
		mAccountLayout.setBackgroundResource(R.drawable.gridbg);
		mTextViewAccount = new TextView(this);
		mTextViewAccount.setText(com.arcsoft.arcnote.R.string.account);
		mTextViewAccount.setTextColor(Color.BLACK);
		mTextViewAccount.setTextSize(18.0f);
		mTextViewAccount.setGravity(Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, ScaleUtils.scale(heightS));
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.leftMargin = ScaleUtils.scaleY(leftOffset1);
		mAccountLayout.addView(mTextViewAccount, param);
		
		mAccountName = new TextView(this);
		// A null LOGIN_USER_NAME shows the default account string instead;
		// setAccountLayoutByLoginState later overwrites the text with the user name when signed
		// in.
		mAccountName.setText(LoginManager.LOGIN_USER_NAME == null ? getString(com.arcsoft.arcnote.R.string.default_account) : LoginManager.LOGIN_USER_NAME);
		mAccountName.setTextColor(Color.rgb(126,126,126));
		mAccountName.setTextSize(18.0f);
		mAccountName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.rightMargin = ScaleUtils.scaleY(leftOffset1);
		mAccountLayout.addView(mAccountName, param);
		
		// This layout covers the right side of the account row and sits under mAccountName in the
		// same spot; only one of the two is visible at a time.
		mUnloginLayout = new RelativeLayout(this);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		mAccountLayout.addView(mUnloginLayout, param);
		mUnloginLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intentToSigninPage(false);
			}
		});
		
		mUnlogin = new ImageView(this);
		// The icon needs its ID before the label below can be placed LEFT_OF it.
		mUnlogin.setId(ID_ICON_UNLOGIN);
		mUnlogin.setImageResource(R.drawable.setting_icon);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		mUnloginLayout.addView(mUnlogin, param);
		
		mUnloginAccoount = new TextView(this);
		mUnloginAccoount.setTextColor(0xFF606060);
		mUnloginAccoount.setTextSize(14.0f);
		mUnloginAccoount.setText(com.arcsoft.arcnote.R.string.unlogin);
		mUnloginAccoount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		param.addRule(RelativeLayout.LEFT_OF, mUnlogin.getId());
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		mUnloginLayout.addView(mUnloginAccoount, param);
		
		mImportLayout = new RelativeLayout(this);
		mImportLayout.setBackgroundResource(R.drawable.gridbg);
		mImportText = new TextView(this);
		mImportText.setText(com.arcsoft.arcnote.R.string.import_button);
		// Any positive count from checkImportState means there are notes to import; for example 3
		// entries gives black text and a count label, 0 gives grey text and no label.
		boolean canImport = checkImportState() > 0 ? true : false;
		mImportText.setTextColor(canImport ? Color.BLACK : Color.GRAY);
		mImportText.setTextSize(18.0f);
		mImportText.setGravity(Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		param.leftMargin = ScaleUtils.scaleY(leftOffset1);
		mImportLayout.addView(mImportText, param);
		mImportGoIcon = new ImageView(this);
		mImportGoIcon.setId(ID_ICON_IMPORT_NOTES_GO);
		mImportGoIcon.setImageResource(R.drawable.setting_icon);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		mImportLayout.addView(mImportGoIcon, param);
		// Only when notes exist does the row get its count label and click listener; otherwise it
		// is created with neither, and updateImportUI adds them later if notes appear.
		if (canImport) {
			enableImport();
		}
		
		
		//title7
		RelativeLayout enhanceFrame = new RelativeLayout(this);
		// Enhance-mode row: a title over the current mode, with an arrow on the right; tapping the
		// row opens the single-choice enhance dialog.
		enhanceFrame.setBackgroundResource(R.drawable.gridbg);
		LinearLayout enhanceLayout = new LinearLayout(this);
		enhanceLayout.setOrientation(LinearLayout.VERTICAL);
		ImageView icon1 = new ImageView(this);
		icon1.setImageResource(R.drawable.setting_icon);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		enhanceFrame.addView(icon1, param);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		enhanceFrame.addView(enhanceLayout, param);
		
		TextView enhanceTitle = new TextView(this);
		enhanceTitle.setText(R.string.turning_title);
		enhanceTitle.setTextColor(Color.BLACK);
		enhanceTitle.setTextSize(18.0f);
		enhanceTitle.setGravity(Gravity.BOTTOM);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.topMargin = ScaleUtils.scaleX(vertOffset);
		lParams.leftMargin = ScaleUtils.scaleY(leftOffset1);
		enhanceLayout.addView(enhanceTitle, lParams);
		
		curEnhance = new TextView(this);
		curEnhance.setTextColor(0xFF606060);
		curEnhance.setTextSize(14.0f);
		curEnhance.setGravity(Gravity.TOP);
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.bottomMargin = ScaleUtils.scaleY(vertOffset);
		lParams.leftMargin = ScaleUtils.scaleY(leftOffset1);
		enhanceLayout.addView(curEnhance, lParams);
		
		// The label starts as "high" and keeps it for any mode outside 0 to 2; for example
		// DEFAULT_ENHANCE_MODE 2 shows the grey text and 0 the normal text.
		String curEnhanceText = getResources().getString(R.string.turning_high);
		switch (PictureNoteGlobalDef.DEFAULT_ENHANCE_MODE) {
		case 0:
			curEnhanceText = getResources().getString(R.string.turning_normal);
			break;
		case 1:
			curEnhanceText = getResources().getString(R.string.turning_high);
			break;
		case 2:
			curEnhanceText = getResources().getString(R.string.turning_gray);
			break;
		}
		curEnhance.setText(curEnhanceText);		
		
		enhanceFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DIAGLOG_ENHANCE_MODE);
			}
		});
		
				
		//title8
		RelativeLayout pdfSizeFrame = new RelativeLayout(this);
		pdfSizeFrame.setBackgroundResource(R.drawable.gridbg);
		LinearLayout pdfSizeLayout = new LinearLayout(this);
		pdfSizeLayout.setOrientation(LinearLayout.VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		pdfSizeFrame.addView(pdfSizeLayout, param);
		ImageView icon2 = new ImageView(this);
		icon2.setImageResource(R.drawable.setting_icon);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		pdfSizeFrame.addView(icon2, param);
		
		TextView pdfTitle = new TextView(this);
		pdfTitle.setText(R.string.pdf_size);
		pdfTitle.setTextColor(Color.BLACK);
		pdfTitle.setTextSize(18.0f);
		pdfTitle.setGravity(Gravity.BOTTOM);
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.leftMargin = ScaleUtils.scaleY(leftOffset1);
		lParams.topMargin = ScaleUtils.scaleX(vertOffset);
		pdfSizeLayout.addView(pdfTitle, lParams);
		
		curPDFSize = new TextView(this);
		curPDFSize.setTextColor(0xFF606060);
		curPDFSize.setTextSize(14.0f);
		curPDFSize.setGravity(Gravity.TOP);
		// The A4 portrait text is the fallback for any code the switch below does not list.
		String curPDFSizeText = getResources().getString(R.string.pdf_a4) + getResources().getString(R.string.pdf_portrait);
		pdfsize = UTILS.getPDF_SIZE(PictureNoteGlobalDef.DEFAULT_PDF_SIZE);
		
		// 0-4 portrait sizes, 100-104 landscape sizes
		switch (pdfsize) {
		// For example a code of 102 shows the A5 name with the landscape suffix, and a code of 3
		// shows B5 with the portrait suffix.
		case 0:
			curPDFSizeText = getResources().getString(R.string.pdf_a4) + getResources().getString(R.string.pdf_portrait);
			break;
		case 1:
			curPDFSizeText = getResources().getString(R.string.pdf_b4) + getResources().getString(R.string.pdf_portrait);
			break;
		case 2:
			curPDFSizeText = getResources().getString(R.string.pdf_a5) + getResources().getString(R.string.pdf_portrait);
			break;
		case 3:
			curPDFSizeText = getResources().getString(R.string.pdf_b5) + getResources().getString(R.string.pdf_portrait);
			break;
		case 4:
			curPDFSizeText = getResources().getString(R.string.pdf_a3) + getResources().getString(R.string.pdf_portrait);
			break;
		case 100:
			curPDFSizeText = getResources().getString(R.string.pdf_a4) + getResources().getString(R.string.pdf_lanscape);
			break;
		case 101:
			curPDFSizeText = getResources().getString(R.string.pdf_b4) + getResources().getString(R.string.pdf_lanscape);
			break;
		case 102:
			curPDFSizeText = getResources().getString(R.string.pdf_a5) + getResources().getString(R.string.pdf_lanscape);
			break;
		case 103:
			curPDFSizeText = getResources().getString(R.string.pdf_b5) + getResources().getString(R.string.pdf_lanscape);
			break;
		case 104:
			curPDFSizeText = getResources().getString(R.string.pdf_a3) + getResources().getString(R.string.pdf_lanscape);
			break;
		}
		curPDFSize.setText(curPDFSizeText);		
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.leftMargin = ScaleUtils.scaleY(leftOffset1);
		lParams.bottomMargin = ScaleUtils.scaleY(vertOffset);
		pdfSizeLayout.addView(curPDFSize, lParams);

		pdfSizeFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DIAGLOG_PDF_SIZE);
			}
		});
		
		mAntiShakeLayout = new RelativeLayout(this);
		mAntiShakeLayout.setBackgroundResource(R.drawable.gridbg);
		TextView antiShakeText = new TextView(this);
		antiShakeText.setText(R.string.camera_anti_shaking_switch);
		antiShakeText.setTextColor(Color.BLACK);
		antiShakeText.setTextSize(18.0f);
		antiShakeText.setGravity(Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		param.leftMargin = ScaleUtils.scaleY(leftOffset1);
		mAntiShakeLayout.addView(antiShakeText, param);

		// Pre-4.x systems use a check box instead of a switch
		if (android.os.Build.VERSION.SDK_INT < 14) {
			// Both branches install the same listener logic: write the static flag, then commit it
			// under "default_camera_anti_shake_mode" in the current user's preferences file; only
			// the widget type and its size differ.
			CheckBox mAntiShakeCheckBox = new CheckBox(this);
			mAntiShakeCheckBox.setButtonDrawable(R.drawable.checkbox_btn);
			param = new RelativeLayout.LayoutParams(ScaleUtils.scale(34),
					ScaleUtils.scale(34));
			param.addRule(RelativeLayout.CENTER_VERTICAL);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
			mAntiShakeLayout.addView(mAntiShakeCheckBox, param);
			mAntiShakeCheckBox.setChecked(PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN);
			mAntiShakeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// The static field changes first so any activity reading PictureNoteGlobalDef
					// sees the new value at once; the commit then makes it survive restarts and
					// the reload in retrieveUserCustom.
					PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN = isChecked;
					SharedPreferences settingviewMode = getSharedPreferencesByLoginID();
					SharedPreferences.Editor editor = settingviewMode
							.edit();
					editor.putBoolean("default_camera_anti_shake_mode",
							PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN);
					editor.commit();
				}
			});
			mAntiShakeView = mAntiShakeCheckBox;
		}
		else {
			Switch mAntiShakeSwitch = new Switch(this);
			mAntiShakeSwitch.setTextOn("ON");
			mAntiShakeSwitch.setTextOff("OFF");
			mAntiShakeSwitch.setTextColor(Color.WHITE);
			// The Switch spans the row width and is right-aligned by its rules, while the CheckBox
			// on older systems has a fixed 34 by 34 scaled size.
			param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.CENTER_VERTICAL);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
			mAntiShakeLayout.addView(mAntiShakeSwitch, param);
			mAntiShakeSwitch.setChecked(PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN);
			mAntiShakeSwitch
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN = isChecked;
							SharedPreferences settingviewMode = getSharedPreferencesByLoginID();
							SharedPreferences.Editor editor = settingviewMode
									.edit();
							editor.putBoolean("default_camera_anti_shake_mode",
									PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN);
							editor.commit();
						}
					});
			mAntiShakeView = mAntiShakeSwitch;
		}

		RelativeLayout cameraSoundLayout = new RelativeLayout(this);
		cameraSoundLayout.setBackgroundResource(R.drawable.gridbg);
		TextView soundSwitchText = new TextView(this);
		soundSwitchText.setText(R.string.camera_sound_switch);
		soundSwitchText.setTextColor(Color.BLACK);
		soundSwitchText.setTextSize(18.0f);
		soundSwitchText.setGravity(Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		param.leftMargin = ScaleUtils.scaleY(leftOffset1);
		cameraSoundLayout.addView(soundSwitchText, param);
		
		if (android.os.Build.VERSION.SDK_INT < 14) {
			CheckBox captureSoundCheckBox = new CheckBox(this);
			captureSoundCheckBox.setButtonDrawable(R.drawable.checkbox_btn);
			param = new RelativeLayout.LayoutParams(ScaleUtils.scale(34),
					ScaleUtils.scale(34));
			param.addRule(RelativeLayout.CENTER_VERTICAL);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
			cameraSoundLayout.addView(captureSoundCheckBox, param);
			captureSoundCheckBox.setChecked(PictureNoteGlobalDef.CAMERA_SOUND_OPEN);
			captureSoundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					PictureNoteGlobalDef.CAMERA_SOUND_OPEN = isChecked;
					// The toast appears only when sound is turned off, not when it is turned back
					// on; its 200 offset from the top is raw pixels, not scaled.
					if (!PictureNoteGlobalDef.CAMERA_SOUND_OPEN) {
						Toast toast = Toast.makeText(getApplicationContext(),
								R.string.camera_sound_toast, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP, 0, 200);
						toast.show();
					}
					SharedPreferences settingviewMode = getSharedPreferencesByLoginID();
					SharedPreferences.Editor editor = settingviewMode
							.edit();
					editor.putBoolean("default_camera_sound_mode",
							PictureNoteGlobalDef.CAMERA_SOUND_OPEN);
					editor.commit();
				}
			});
			mCaptureSoundView = captureSoundCheckBox;
		}
		else {
			Switch captureSoundSwitch = new Switch(this);
			captureSoundSwitch.setTextOn("ON");
			captureSoundSwitch.setTextOff("OFF");
			captureSoundSwitch.setTextColor(Color.WHITE);
			param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.CENTER_VERTICAL);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
			cameraSoundLayout.addView(captureSoundSwitch, param);
			captureSoundSwitch.setChecked(PictureNoteGlobalDef.CAMERA_SOUND_OPEN);
			captureSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					PictureNoteGlobalDef.CAMERA_SOUND_OPEN = isChecked;
					if (!PictureNoteGlobalDef.CAMERA_SOUND_OPEN) {
						Toast toast = Toast.makeText(getApplicationContext(),
								R.string.camera_sound_toast, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP, 0, 200);
						toast.show();
					}
					SharedPreferences settingviewMode = getSharedPreferencesByLoginID();
					SharedPreferences.Editor editor = settingviewMode
							.edit();
					editor.putBoolean("default_camera_sound_mode",
							PictureNoteGlobalDef.CAMERA_SOUND_OPEN);
					editor.commit();
				}
			});
			mCaptureSoundView = captureSoundSwitch;
		}
		
		
		//title10-advanced feature
		RelativeLayout purchaseLayout = new RelativeLayout(this);
		// Advanced-feature row. Tapping it clears and commits the "new" flag before opening the
		// purchase screen; the badge view itself is hidden only when updateUserCustomUI runs again
		// in onResume after the user returns.
		purchaseLayout.setBackgroundResource(R.drawable.gridbg);
		TextView purchase = new TextView(this);
		purchase.setText(com.arcsoft.arcnote.R.string.advance_feature);
		purchase.setTextColor(Color.BLACK);
		purchase.setTextSize(18.0f);
		purchase.setGravity(Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.leftMargin = ScaleUtils.scaleY(leftOffset1);
		purchaseLayout.addView(purchase, param);

		ImageView advanceIcon = new ImageView(this);
		advanceIcon.setId(ID_ICON_ADVANCE_GO);
		advanceIcon.setImageResource(R.drawable.setting_icon);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		purchaseLayout.addView(advanceIcon, param);
		
		mImgAdvanceNew = new ImageView(this);
		mImgAdvanceNew.setImageResource(com.arcsoft.arcnote.R.drawable.e_new);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.LEFT_OF, advanceIcon.getId());
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		purchaseLayout.addView(mImgAdvanceNew, param);
		
		purchaseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_ADVANCE_FEATURE = false;
				SharedPreferences settingviewMode = getSharedPreferencesByLoginID();
				SharedPreferences.Editor editor = settingviewMode
						.edit();
				editor.putBoolean("show_new_for_advance_feature",
						ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_ADVANCE_FEATURE);
				editor.commit();
				intentToPurchaseActivity();
			}
		});
		
		//title11-logout		
		mLogoutLayout = new RelativeLayout(this);
		
		mTextViewLogout = new TextView(this);
		mTextViewLogout.setBackgroundResource(com.arcsoft.arcnote.R.drawable.logout);
		mTextViewLogout.setText(com.arcsoft.arcnote.R.string.logout);
		mTextViewLogout.setTextColor(Color.WHITE);
		mTextViewLogout.setTextSize(18.0f);
		mTextViewLogout.setGravity(Gravity.CENTER);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		mLogoutLayout.addView(mTextViewLogout, param);
		mTextViewLogout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Logout happens only after the user confirms in the DIALOG_LOGOUT dialog.
				showDialog(DIALOG_LOGOUT);
			}
		});
		
		//title12-QR code
		RelativeLayout QRIconLayout = new RelativeLayout(this);
		// QR code row: tapping clears and commits the code-card badge flag, logs a Flurry event
		// and opens the scan screen, without waiting for a result.
		QRIconLayout.setBackgroundResource(R.drawable.gridbg);
		TextView QRText = new TextView(this);
		QRText.setText(com.arcsoft.arcnote.R.string.qr_code_title);
		QRText.setTextColor(Color.BLACK);
		QRText.setTextSize(18.0f);
		QRText.setGravity(Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.leftMargin = ScaleUtils.scaleY(leftOffset1);
		QRIconLayout.addView(QRText, param);

		ImageView QRIcon = new ImageView(this);
		QRIcon.setId(ID_ICON_CREATE_QR_GO);
		QRIcon.setImageResource(R.drawable.setting_icon);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		QRIconLayout.addView(QRIcon, param);
		
		mImgCodeCardNew = new ImageView(this);
		mImgCodeCardNew.setImageResource(com.arcsoft.arcnote.R.drawable.e_new);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.LEFT_OF, QRIcon.getId());
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		QRIconLayout.addView(mImgCodeCardNew, param);
		
		QRIconLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_CODE_CARD = false;
				SharedPreferences settingviewMode = getSharedPreferencesByLoginID();
				SharedPreferences.Editor editor = settingviewMode
						.edit();
				editor.putBoolean("show_new_for_code_card",
						ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_CODE_CARD);
				editor.commit();
				FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_ENTER_QR_CODE);
				Intent intent = new Intent();
				intent.setClass(SettingPageForZH.this,     
						ScanQRcodeActivity.class);
				startActivity(intent);
			}
		});
		
		
		//title13-app Recommend
		RelativeLayout appRecommendLayout= new RelativeLayout(this);
		// App-recommendation row, handled the same way as the QR row with its own badge flag and
		// Flurry event.
		appRecommendLayout.setBackgroundResource(R.drawable.gridbg);
		TextView appRecommendText = new TextView(this);
		appRecommendText.setText(com.arcsoft.arcnote.R.string.app_recommend_title);
		appRecommendText.setTextColor(Color.BLACK);
		appRecommendText.setTextSize(18.0f);
		appRecommendText.setGravity(Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.leftMargin = ScaleUtils.scaleY(leftOffset1);
		appRecommendLayout.addView(appRecommendText, param);

		ImageView appRecommendIcon = new ImageView(this);
		appRecommendIcon.setId(ID_ICON_APP_RECOMMEND_GO);
		appRecommendIcon.setImageResource(R.drawable.setting_icon);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		appRecommendLayout.addView(appRecommendIcon, param);
		
		mImgAppRecNew = new ImageView(this);
		mImgAppRecNew.setImageResource(com.arcsoft.arcnote.R.drawable.e_new);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.LEFT_OF, appRecommendIcon.getId());
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		appRecommendLayout.addView(mImgAppRecNew, param);
		
		appRecommendLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_APP_RECOMMAND = false;
				SharedPreferences settingviewMode = getSharedPreferencesByLoginID();
				SharedPreferences.Editor editor = settingviewMode
						.edit();
				editor.putBoolean("show_new_for_app_recommand",
						ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_APP_RECOMMAND);
				editor.commit();
				FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_ENTER_APP_RECOMMEND);
				Intent intent = new Intent();
				intent.setClass(SettingPageForZH.this,     
						AppRecommendActivity.class);
				startActivity(intent);
			}
		});
		
		
		//title 14
		RelativeLayout updateLayout = new RelativeLayout(this);
		// Update row; tapping it sends a version check whose reply arrives later in mHandler.
		updateLayout.setBackgroundResource(R.drawable.gridbg);
		TextView update = new TextView(this);
		update.setText(R.string.update_new_version);
		update.setTextColor(Color.BLACK);
		update.setTextSize(18.0f);
		update.setGravity(Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.leftMargin = ScaleUtils.scaleY(leftOffset1);
		updateLayout.addView(update, param);

		ImageView updateIcon = new ImageView(this);
		updateIcon.setId(ID_ICON_CHECK_VERSION_GO);
		updateIcon.setImageResource(R.drawable.setting_icon);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		updateLayout.addView(updateIcon, param);
		
		// The cast requires the application object to be an ExitApplicationForHZ. The badge is
		// added only when getLatestVersionState is negative, and this is decided once here, not
		// again on resume.
		if (((ExitApplicationForHZ) getApplication()).getLatestVersionState() < 0) {
			ImageView updateNewIcon = new ImageView(this);
			updateNewIcon.setImageResource(com.arcsoft.arcnote.R.drawable.e_new);
			param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.CENTER_VERTICAL);
			param.addRule(RelativeLayout.LEFT_OF, updateIcon.getId());
			param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
			updateLayout.addView(updateNewIcon, param);
		}
		
		updateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detectNewVersion();
			}
		});
		
		
		//title15feedback
		RelativeLayout feedbackLayout = new RelativeLayout(this);
		feedbackLayout.setBackgroundResource(R.drawable.gridbg);
		TextView feedback = new TextView(this);
		feedback.setText(R.string.feedback);
		feedback.setTextColor(Color.BLACK);
		feedback.setTextSize(18.0f);
		feedback.setGravity(Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.leftMargin = ScaleUtils.scaleY(leftOffset1);
		feedbackLayout.addView(feedback, param);

		ImageView icon4 = new ImageView(this);
		icon4.setImageResource(R.drawable.setting_icon);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		feedbackLayout.addView(icon4, param);
		
		feedbackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intentToFeedback();
			}
		});
		
		//title16-about
		RelativeLayout aboutLayout = new RelativeLayout(this);
		aboutLayout.setBackgroundResource(R.drawable.gridbg);
		TextView about = new TextView(this);
		about.setText(R.string.about);
		about.setTextColor(Color.BLACK);
		about.setTextSize(18.0f);
		about.setGravity(Gravity.CENTER_VERTICAL);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		param.leftMargin = ScaleUtils.scaleY(leftOffset1);
		aboutLayout.addView(about, param);
				
		
		ImageView icon5 = new ImageView(this);
		icon5.setImageResource(R.drawable.setting_icon);
		param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		aboutLayout.addView(icon5, param);
		
		aboutLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intentToAbout();
			}
		});
		
		
		// One LayoutParams object serves every divider; each divider is still a new view from
		// getLineImageView, since a view can have only one parent.
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout frame1 = new LinearLayout(this);
		frame1.setOrientation(LinearLayout.VERTICAL);
		frame1.setBackgroundResource(com.arcsoft.arcnote.R.drawable.e_signin_bg);
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each panel is inset 10 and spaced 20 scaled units from the one above; only the last
		// panel also gets a bottom margin.
		lParams.leftMargin = ScaleUtils.scaleY(10);
		lParams.rightMargin = ScaleUtils.scaleY(10);
		lParams.topMargin = ScaleUtils.scaleX(20);
		mLinearLayout.addView(frame1, lParams);
		frame1.addView(mAccountLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		frame1.addView(getLineImageView(), lineParam);
		frame1.addView(mImportLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		
		LinearLayout frame2 = new LinearLayout(this);
		frame2.setOrientation(LinearLayout.VERTICAL);
		frame2.setBackgroundResource(com.arcsoft.arcnote.R.drawable.e_signin_bg);
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.leftMargin = ScaleUtils.scaleY(10);
		lParams.rightMargin = ScaleUtils.scaleY(10);
		lParams.topMargin = ScaleUtils.scaleX(20);
		mLinearLayout.addView(frame2, lParams);
		frame2.addView(pdfSizeFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		frame2.addView(getLineImageView(), lineParam);
		frame2.addView(purchaseLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		frame2.addView(getLineImageView(), lineParam);	
		frame2.addView(enhanceFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		frame2.addView(getLineImageView(), lineParam);
		// ICE_CREAM_SANDWICH is API 14, so the anti-shake row is listed only where it holds a
		// Switch. On older systems it is still built, because updateUserCustomUI casts
		// mAntiShakeView whatever the API level.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			frame2.addView(mAntiShakeLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
			frame2.addView(getLineImageView(), lineParam);
		}
		frame2.addView(cameraSoundLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		
		LinearLayout frame3 = new LinearLayout(this);
		frame3.setOrientation(LinearLayout.VERTICAL);
		frame3.setBackgroundResource(com.arcsoft.arcnote.R.drawable.e_signin_bg);
		lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.leftMargin = ScaleUtils.scaleY(10);
		lParams.rightMargin = ScaleUtils.scaleY(10);
		lParams.topMargin = ScaleUtils.scaleX(20);
		lParams.bottomMargin = ScaleUtils.scaleX(20);
		mLinearLayout.addView(frame3, lParams);
		frame3.addView(QRIconLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		frame3.addView(getLineImageView(), lineParam);
		frame3.addView(appRecommendLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		frame3.addView(getLineImageView(), lineParam);	
		frame3.addView(updateLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		frame3.addView(getLineImageView(), lineParam);
		frame3.addView(feedbackLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		frame3.addView(getLineImageView(), lineParam);
		frame3.addView(aboutLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(heightS)));
		
		
		// A ScrollView takes a single child, so all panels and the logout row live inside
		// mLinearLayout.
		scroll.addView(mLinearLayout);
		
		// Sets the account row and logout row for the current login state; onResume repeats this
		// in case the state changed while away.
		setLoginMode(LoginManager.LOGIN_STATE);
	}	
	
	/**
	 * Returns a new stretched divider image on each call, because one view instance cannot be
	 * added to several parents.
	 */
	private ImageView getLineImageView() {
		ImageView line = new ImageView(this);
		line.setScaleType(ImageView.ScaleType.FIT_XY);
		line.setImageResource(R.drawable.e_line);
		return line;
	}
	
	@Override
	protected void onDestroy() {
		 Log.d(tag, "onDestroy");
		 // Receivers are unregistered only if this activity registered them, and only if the
		 // LoginManager reference exists.
		 if (mbRegisterQQReceiver) {
			if (mLoginMgr != null) {
				mLoginMgr.unregisterQQReceivers();
			}
		 }
		 super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Settings.publishInstallAsync(this, "YOUR_FACEBOOK_APP_ID");
		
		if (mServerMgr != null) {
			// Points server replies at this activity's handler each time it resumes, so
			// version-check results reach the dialogs here rather than an earlier screen.
			mServerMgr.setHandler(mHandler);
		}
		
		// When UTILS.checkMountedState reports false, the activity closes before reading
		// preferences or touching files.
		if (!UTILS.checkMountedState()) {
			finish();
			return;
		}

		// Step order matters: preferences are read into the static fields by retrieveUserCustom
		// before updateUserCustomUI paints labels and switches from those fields; the other way
		// round the screen would show the previous user's values.
		getAdvancedModuleInfo();		

		setLoginMode(LoginManager.LOGIN_STATE);
		
		retrieveUserCustom();
		updateUserCustomUI();
		
		updateImportUI();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStart() {
		Log.d(tag, "onStart");
		super.onStart();
		// Flurry sessions open in onStart and close in onStop so each visible period is one
		// session.
		FlurryAgent.onStartSession(this, this.getResources().getString(R.string.flurry_key));
	}
	
	@Override
	protected void onStop() {
		Log.d(tag, "onStop");
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(tag, "onSaveInstanceState!");
		super.onSaveInstanceState(outState);
	}
	
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	Log.d(tag, "onRestoreInstanceState");
    }
    
	private void initHandler() {
		// Built in onCreate, so the handler runs on the main thread's Looper and may open dialogs.
		// Returning true marks a message as handled; false lets the Handler's own handleMessage
		// see it too.
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				boolean res = true;
				switch (msg.what) {
				// module list response
				case ServerManager.MSG_SERVER_RESPONSE_GET_MODULE_LIST: {
					Log.d(tag, "MSG_SERVER_RESPONSE_GET_MODULE_LIST!");
					if (msg.arg1 == ServerManager.SERVER_RESULT_OK) {
					}
				}
					break;
				// version update response
				case ServerManager.MSG_SERVER_RESPONSE_CHECK_VERSION: {
					// A good reply with a non-null UpdateRes opens the update dialog when isnew
					// equals "yes" in any case ("YES" counts), and otherwise shows a no-update
					// toast. Every other case, a failed request or a missing reply body, falls
					// through to the error dialog.
					if (msg.arg1 == ServerManager.SERVER_RESULT_OK) {
						mUpdateVersionInfo = mServerMgr.getVersionUpdateInfo();
						if (mUpdateVersionInfo != null) {
							if (mUpdateVersionInfo.getIsnew() != null && mUpdateVersionInfo.getIsnew().equalsIgnoreCase("yes")) {
								showDialog(DIAGLOG_UPDATE_INFO);
							} else {
								JUtils.showToast(SettingPageForZH.this,
										R.string.update_no_version);
							}
							res = false;
							// This break leaves the switch, skipping the error dialog below.
							break;
						}
					}
					showDialog(DIAGLOG_UPDATE_ERR);
				}
					break;
				default:
					res = false;
					break;
				}

				return res;
			}
		});

	}
	
    private void intentToAbout() {
    	Intent i = new Intent();
    	i.setClass(this, AboutPageForHZ.class);
    	startActivityForResult(i, 8202);
    }
    
    private void intentToFeedback() {
    	Intent i = new Intent();
    	i.setClass(this, FeedbackPage.class);
    	startActivityForResult(i, 8203);
    }
    
    /**
     * Gathers device and app details into an UpdateParam and sends the version check
     * asynchronously. Resolution, device and country are set only when non-empty, the OEM ID only
     * when non-null, while language is always "zh" and the GMID is set unconditionally.
     */
    private void detectNewVersion() {
	    if (mServerMgr == null) {
	        mServerMgr = ServerManager.getInstance();
	    }
	    
	    UpdateParam param = new UpdateParam();
	    String info = UTILS.getVersion(this);
	    param.setVersion(info);
	    String res = AgentAccount.getResolution(this);
	    if (res != null && res.length() != 0) {
	        param.setResolution(res);
	    }
	    String oemid = AgentAccount.getOEMID(this);
	    if (oemid != null) {
	        param.setOem(oemid);
	    }
	    param.setLan("zh");
	    param.setGmid(AgentAccount.getGMID(this));
	    info = AgentAccount.getDevice(this);
	    if (info != null && info.length() != 0) {
	        param.setDevice(info);
	    }
	    info = AgentAccount.getCountry(this);
	    if (info != null && info.length() != 0) {
	        param.setArea(info);
	    }

	    mServerMgr.checkVersion(param);
	}
	
    // File Dialog
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder;
		AlertDialog alert;
		switch (id) {
		case DIAGLOG_ENHANCE_MODE:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(
					R.string.select_turning_title));

			// The item order matches mode values 0, 1 and 2, so DEFAULT_ENHANCE_MODE doubles as
			// the checked index.
			CharSequence[] items = {
					getResources().getString(R.string.turning_normal),
					getResources().getString(R.string.turning_high),
					getResources().getString(R.string.turning_gray) };

			// A single-choice list does not close the dialog on selection; each pick applies at
			// once and the dialog closes by touching outside or pressing back.
			builder.setSingleChoiceItems(items,
					PictureNoteGlobalDef.DEFAULT_ENHANCE_MODE,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							if (item == 0) {
								PictureNoteGlobalDef.DEFAULT_ENHANCE_MODE = 0;
								if (curEnhance != null) {
									curEnhance.setText(getResources()
											.getString(R.string.turning_normal));
								}
								notifyFlurryChangeOfDefaultEnhanceMode(0);
								Log.d(tag, "ENHANCE_MODE_NORMAL");
							} else if (item == 1) {
								PictureNoteGlobalDef.DEFAULT_ENHANCE_MODE = 1;
								if (curEnhance != null) {
									curEnhance.setText(getResources()
											.getString(R.string.turning_high));
								}
								notifyFlurryChangeOfDefaultEnhanceMode(1);
								Log.d(tag, "ENHANCE_MODE_HIGH");
							} else if (item == 2) {
								PictureNoteGlobalDef.DEFAULT_ENHANCE_MODE = 2;
								if (curEnhance != null) {
									curEnhance.setText(getResources()
											.getString(R.string.turning_gray));
								}
								notifyFlurryChangeOfDefaultEnhanceMode(2);
								Log.d(tag, "ENHANCE_MODE_GRAY");
							}

							// The choice is committed under "default_enhance_mode" in the current
							// user's file after every pick.
							SharedPreferences settingviewMode = getSharedPreferencesByLoginID();
							SharedPreferences.Editor editor = settingviewMode
									.edit();
							editor.putInt("default_enhance_mode",
									PictureNoteGlobalDef.DEFAULT_ENHANCE_MODE);
							editor.commit();

						}
					});
			dialog = alert = builder.create();
			alert.setCanceledOnTouchOutside(true);
			break;
		case DIAGLOG_PDF_SIZE:
			// The dialog's listener reads isPDFSizeLanscapse, so it is set from the stored size
			// before the dialog is built.
			isPDFSizeLanscapse = UTILS.getPDF_SIZE_ISLanscapse(PictureNoteGlobalDef.DEFAULT_PDF_SIZE);
			dialog = getPDFSizeSettingDialog(SettingPageForZH.this, curPDFSize, new UTILS.PDFSettingListener() {
				@Override
				public void onPaperSizeChanged(String paperSize) {
					// The listener owns persistence: every size change from the dialog writes the
					// static field and commits it under "default_pdf_size".
					PictureNoteGlobalDef.DEFAULT_PDF_SIZE = paperSize; 
					SharedPreferences settingviewMode = getSharedPreferencesByLoginID();
					SharedPreferences.Editor editor = settingviewMode.edit();
					editor.putString("default_pdf_size", PictureNoteGlobalDef.DEFAULT_PDF_SIZE);
					editor.commit();
				}

				@Override
				public void onOrientationChanged(boolean lanscape) {
					isPDFSizeLanscapse = lanscape;
				}

				@Override
				public boolean isLandscape() {
					return isPDFSizeLanscapse;
				}

				@Override
				public String getPDFSize() {
					return PictureNoteGlobalDef.DEFAULT_PDF_SIZE;
				}
			});
			break;
		case DIALOG_LOGOUT:
			// Confirmation dialog for logout; "no" simply closes it.
			builder = new AlertDialog.Builder(this);
			builder.setTitle(com.arcsoft.arcnote.R.string.logout);
			/* Set a dialog message */
			builder.setMessage(com.arcsoft.arcnote.R.string.logout_confirm)
					/* Show the Yes button */
					.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Order: state is cleared before the sign-in page opens with
									// from_start true. RESULT_USER_FINISH is set before finish() so the
									// caller receives it.
									logout();
									intentToSigninPage(true);
									setResult(ArcNoteZHGlobalDef.RESULT_USER_FINISH);
									finish();
								}
							})
					/* Show the No button */
					.setNegativeButton(R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
			dialog = builder.create();
			break;
			
		case DIAGLOG_UPDATE_INFO:{
			// When no reply is held, dialog stays null and showDialog has nothing to show.
			if (mUpdateVersionInfo != null) {
				// getSize() is taken as a byte count and turned into megabytes with two decimals
				// using long integer maths: "5242880" gives 5242880 * 100 / 1024 / 1024 = 500, shown
				// as 5.0MB; "3670016" gives 350, shown as 3.5MB. A missing size, or text that is not
				// a whole number even after trim(), shows as 0.0MB.
				long size = 0;
				try {
					size = Long.parseLong(mUpdateVersionInfo.getSize().trim()) * 100 / 1024 / 1024;
				} catch (RuntimeException e) {
				}
				// Turns the hundredths back into megabytes, for example 350 becomes 3.5.
				float lSize = (float)size / 100;
				
				StringBuffer msg = new StringBuffer();
				msg.append(JUtils.getString(this, R.string.update_dialog_version)).append(" ")
					.append(mUpdateVersionInfo.getVersion()).append("\n")
					.append(JUtils.getString(this, R.string.update_dialog_size)).append(" ")
					.append(lSize).append("MB").append("\n");
				
				// Each list entry's text is added to a running string separated by ";", skipping
				// null entries.
				List<UpdateRes.FunListItem> list = mUpdateVersionInfo.getLists();
				if (list != null && list.size() != 0) {
					msg.append(JUtils.getString(this, R.string.update_dialog_summary)).append("\n");
				
					String funStr = null;
				    for (int i = 0; i < list.size(); i++) {
				    	UpdateRes.FunListItem item = list.get(i);
				    	// the items' change logs are joined, so each one is listed
				    	if (item.getFun() != null) {
				    		funStr = (funStr == null ? "" : funStr + ";") + item.getFun();
				    	}
				    
				    }
				    if(funStr != null){
				    String[] logs = funStr.trim().split(";");
				    for (int i = 0; i < logs.length; i ++) {
						msg.append((i+1) + ". " + logs[i]).append("\n");
					}
				    }
				 }
				
				dialog = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setTitle(R.string.update)
						.setMessage(msg)
						.setPositiveButton(
								R.string.update_dialog_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										// The download starts only with a network connection; the
										// APK address comes from a string resource, not from the
										// server reply.
										if (UtilsZH
												.checkNetworkConnected(SettingPageForZH.this)) {
												String url = getString(com.arcsoft.arcnote.R.string.apk_download_url);
												DownloadUtils.download(SettingPageForZH.this, mHandler, url);
												// Clearing the reply after starting the download
												// matches the ignore button, so each button leaves
												// no reply held.
												mUpdateVersionInfo = null;
									    } else {
									        mToast.Toast(com.arcsoft.arcnote.R.string.no_network);
									    }
									}
								})
						.setNegativeButton(
								R.string.update_dialog_ignore,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										mUpdateVersionInfo = null;
									}
								}).create();
				}
			}
			break;

		case DIAGLOG_UPDATE_ERR:{
			// Fixed failure message; its button clears any held reply like the update dialog's
			// buttons do.
			StringBuffer msg = new StringBuffer();
			msg.append(getResources().getString(R.string.update_check_failed));
			
			dialog = new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.error)
					.setMessage(msg)
					.setNegativeButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									mUpdateVersionInfo = null;
								}
							}).create();
			}
			break;
		}
		return dialog;
	}

	/**
	 * Static so other screens can reuse it. The caller supplies the label to update and a listener
	 * that owns the stored size string and the orientation flag. Every change goes through
	 * listener.onPaperSizeChanged with a base name plus "_lanscape" when landscape, for example B5
	 * in landscape sends "pdf_size_b5_lanscape".
	 */
	public static AlertDialog getPDFSizeSettingDialog(final Context activity ,final TextView curPDFSize, final UTILS.PDFSettingListener listener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			
			builder.setTitle(activity.getResources().getString(R.string.select_pdf_size));
	
			// These five names are shown in this order, so radio i gets ID i + 11: A4 11, B4 12,
			// A5 13, B5 14, A3 15.
			final CharSequence[] items = { activity.getResources().getString(R.string.pdf_a4), activity.getResources().getString(R.string.pdf_b4), activity.getResources().getString(R.string.pdf_a5),
			        activity.getResources().getString(R.string.pdf_b5), activity.getResources().getString(R.string.pdf_a3) };
	
			RelativeLayout layout = new RelativeLayout(activity);
			layout.setBackgroundColor(0xFFEDEDED);
			LinearLayout subLayout = new LinearLayout(activity);
			subLayout.setBackgroundColor(0xFFEDEDED);
			subLayout.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			param.leftMargin = ScaleUtils.scaleY(10);
			param.rightMargin = ScaleUtils.scaleY(10);
			layout.addView(subLayout, param);
			
			RelativeLayout orientLayout = new RelativeLayout(activity);
			LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(116));
			subLayout.addView(orientLayout, lParam);
			
			final ImageView mLandspace = new ImageView(activity);
			// The focused icon marks the current orientation when the dialog opens; the click
			// handlers below swap the images.
			if (listener.isLandscape()) {
				mLandspace.setImageResource(com.arcsoft.arcnote.R.drawable.landscape_focus);
			} else {
				mLandspace.setImageResource(R.drawable.landscape);
			}
			RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			param1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			param1.leftMargin = ScaleUtils.scaleY(48);
			param1.topMargin = ScaleUtils.scaleX(22);
			orientLayout.addView(mLandspace, param1);
			
			final ImageView mPortrait = new ImageView(activity);
			if (listener.isLandscape()) {
				mPortrait.setImageResource(R.drawable.portrait);
			} else {
				mPortrait.setImageResource(com.arcsoft.arcnote.R.drawable.portrait_focus);
			}
			RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			param2.rightMargin = ScaleUtils.scaleY(48);
			param2.topMargin = ScaleUtils.scaleX(10);
			orientLayout.addView(mPortrait, param2);
			// Acts only when switching from landscape. The flag flips first, then the stored size
			// loses its "_lanscape" suffix, for example "pdf_size_a5_lanscape" becomes
			// "pdf_size_a5". A size string outside the five landscape names keeps its value while
			// the flag still changes. listener.getPDFSize must not return null here.
			mPortrait.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener.isLandscape()) {
						listener.onOrientationChanged(false);
						mLandspace.setImageResource(R.drawable.landscape);
						mPortrait.setImageResource(com.arcsoft.arcnote.R.drawable.portrait_focus);
						String curSize = listener.getPDFSize();
						if (curSize.equals("pdf_size_a4_lanscape")) {
							listener.onPaperSizeChanged("pdf_size_a4");
							curPDFSize.setText(activity.getResources().getString(R.string.pdf_a4) + activity.getResources().getString(R.string.pdf_portrait));
						}
						else if (curSize.equals("pdf_size_b4_lanscape")) {
							listener.onPaperSizeChanged("pdf_size_b4");
							curPDFSize.setText(activity.getResources().getString(R.string.pdf_b4) + activity.getResources().getString(R.string.pdf_portrait));
						}
						else if (curSize.equals("pdf_size_a5_lanscape")) {
							listener.onPaperSizeChanged("pdf_size_a5");
							curPDFSize.setText(activity.getResources().getString(R.string.pdf_a5) + activity.getResources().getString(R.string.pdf_portrait));
						}
						else if (curSize.equals("pdf_size_b5_lanscape")) {
							listener.onPaperSizeChanged("pdf_size_b5");
							curPDFSize.setText(activity.getResources().getString(R.string.pdf_b5) + activity.getResources().getString(R.string.pdf_portrait));
						}
						else if (curSize.equals("pdf_size_a3_lanscape")) {
							listener.onPaperSizeChanged("pdf_size_a3");
							curPDFSize.setText(activity.getResources().getString(R.string.pdf_a3) + activity.getResources().getString(R.string.pdf_portrait));
						}
					}
				}
			});
			// Mirror of the portrait handler: acts only from portrait, sets the flag, and adds
			// "_lanscape" to any of the five portrait names, for example "pdf_size_a3" becomes
			// "pdf_size_a3_lanscape".
			mLandspace.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!listener.isLandscape()) {
						listener.onOrientationChanged(true);
						mLandspace.setImageResource(com.arcsoft.arcnote.R.drawable.landscape_focus);
						mPortrait.setImageResource(R.drawable.portrait);
						String curSize = listener.getPDFSize();
						if (curSize.equals("pdf_size_a4")) {
							listener.onPaperSizeChanged("pdf_size_a4_lanscape");
							curPDFSize.setText(activity.getResources().getString(R.string.pdf_a4) + activity.getResources().getString(R.string.pdf_lanscape));
						}
						else if (curSize.equals("pdf_size_b4")) {
							listener.onPaperSizeChanged("pdf_size_b4_lanscape");
							curPDFSize.setText(activity.getResources().getString(R.string.pdf_b4) + activity.getResources().getString(R.string.pdf_lanscape));
						}
						else if (curSize.equals("pdf_size_a5")) {
							listener.onPaperSizeChanged("pdf_size_a5_lanscape");
							curPDFSize.setText(activity.getResources().getString(R.string.pdf_a5) + activity.getResources().getString(R.string.pdf_lanscape));
						}
						else if (curSize.equals("pdf_size_b5")) {
							listener.onPaperSizeChanged("pdf_size_b5_lanscape");
							curPDFSize.setText(activity.getResources().getString(R.string.pdf_b5) + activity.getResources().getString(R.string.pdf_lanscape));
						}
						else if (curSize.equals("pdf_size_a3")) {
							listener.onPaperSizeChanged("pdf_size_a3_lanscape");
							curPDFSize.setText(activity.getResources().getString(R.string.pdf_a3) + activity.getResources().getString(R.string.pdf_lanscape));
						}
					}
				}
			});
			
			RadioGroup group = new RadioGroup(activity);
			group.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lParam1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			subLayout.addView(group, lParam1);
			// Each pass adds a two-unit divider line and then one size radio button to the group.
			for (int i = 0; i < items.length; i++) {
				ImageView line = new ImageView(activity);
				line.setImageResource(R.drawable.e_line);
				line.setScaleType(ImageView.ScaleType.CENTER_CROP);
				line.setId(i+10);
				LinearLayout.LayoutParams lParam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(2));
				group.addView(line, lParam2);
				CommonRadioButton sizeRadio = new CommonRadioButton(activity);
				// UTILS.getPDF_SIZE_Type gives the display name of the stored size; the radio
				// whose text equals it starts checked.
				String curSize = UTILS.getPDF_SIZE_Type(activity, listener.getPDFSize());
				if (curSize.equals(items[i])) {
					// The check is set before the listener is attached, so opening the dialog does
					// not report a size change.
					sizeRadio.setChecked(true);
				}
				sizeRadio.setText(items[i]);
				sizeRadio.setTextSize(18.0f);
				sizeRadio.setTextColor(Color.BLACK);
				sizeRadio.setId(i + 11);
				LinearLayout.LayoutParams lParam3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(65));
				group.addView(sizeRadio, lParam3);
				
				// radio ids 11..15 map to A4, B4, A5, B5, A3
				sizeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only the newly checked button acts; the RadioGroup unchecking the
						// previous one fires this with isChecked false, which is ignored.
						if (isChecked) {
							int item = buttonView.getId();
							// The ID picks the paper and the listener's orientation picks the
							// suffix, for example ID 13 in landscape sends "pdf_size_a5_lanscape"
							// and sets the A5 landscape label.
							if (item == 11) {
								if (!listener.isLandscape()) {
									listener.onPaperSizeChanged("pdf_size_a4");
									if (curPDFSize != null) {
										curPDFSize.setText(activity.getResources().getString(R.string.pdf_a4) + activity.getResources().getString(R.string.pdf_portrait));
									}
								} else {
									listener.onPaperSizeChanged("pdf_size_a4_lanscape");
									if (curPDFSize != null) {
										curPDFSize.setText(activity.getResources().getString(R.string.pdf_a4) + activity.getResources().getString(R.string.pdf_lanscape));
									}
								}
								Log.d(tag, "" + curPDFSize.getText());
							} else if (item == 12) {
								if (!listener.isLandscape()) {
									listener.onPaperSizeChanged("pdf_size_b4");
									if (curPDFSize != null) {
										curPDFSize.setText(activity.getResources().getString(R.string.pdf_b4) + activity.getResources().getString(R.string.pdf_portrait));
									}
								} else {
									listener.onPaperSizeChanged("pdf_size_b4_lanscape");
									if (curPDFSize != null) {
										curPDFSize.setText(activity.getResources().getString(R.string.pdf_b4) + activity.getResources().getString(R.string.pdf_lanscape));
									}
								}
								Log.d(tag, "" + curPDFSize.getText());
							} else if (item == 13) {
								if (!listener.isLandscape()) {
									listener.onPaperSizeChanged("pdf_size_a5");
									if (curPDFSize != null) {
										curPDFSize.setText(activity.getResources().getString(R.string.pdf_a5) + activity.getResources().getString(R.string.pdf_portrait));
									}
								} else {
									listener.onPaperSizeChanged("pdf_size_a5_lanscape");
									if (curPDFSize != null) {
										curPDFSize.setText(activity.getResources().getString(R.string.pdf_a5) + activity.getResources().getString(R.string.pdf_lanscape));
									}
								}
								Log.d(tag, "" + curPDFSize.getText());
							} else if (item == 14) {
								if (!listener.isLandscape()) {
									listener.onPaperSizeChanged("pdf_size_b5");
									if (curPDFSize != null) {
										curPDFSize.setText(activity.getResources().getString(R.string.pdf_b5) + activity.getResources().getString(R.string.pdf_portrait));
									}
								} else {
									listener.onPaperSizeChanged("pdf_size_b5_lanscape");
									if (curPDFSize != null) {
										curPDFSize.setText(activity.getResources().getString(R.string.pdf_b5) + activity.getResources().getString(R.string.pdf_lanscape));
									}
								}
								Log.d(tag, "" + curPDFSize.getText());
							} else if (item == 15) {
								if (!listener.isLandscape()) {
									listener.onPaperSizeChanged("pdf_size_a3");
									if (curPDFSize != null) {
										curPDFSize.setText(activity.getResources().getString(R.string.pdf_a3) + activity.getResources().getString(R.string.pdf_portrait));
									}
								} else {
									listener.onPaperSizeChanged("pdf_size_a3_lanscape");
									if (curPDFSize != null) {
										curPDFSize.setText(activity.getResources().getString(R.string.pdf_a3) + activity.getResources().getString(R.string.pdf_lanscape));
									}
								}
								Log.d(tag, "" + curPDFSize.getText());
							}
														
						}
					}
				});
			}
			
			// setView with zero spacing puts the custom layout in the dialog body, under the title
			// set on the builder.
			AlertDialog alert = builder.create();
			alert.setView(layout, 0, 0, 0, 0);
			alert.setCanceledOnTouchOutside(true);
			return alert;
	}
	
	/**
	 * Reports a new default enhance mode to Flurry as one parameter: 0 Original, 1 High, 2 Gray.
	 * Values outside 0 to 2 send nothing.
	 */
	private void notifyFlurryChangeOfDefaultEnhanceMode(final int enhanceMode){
		if(enhanceMode < 0 || enhanceMode > 2)
			return;
		
    	Map<String, String> map = new HashMap<String, String>();
    	if(enhanceMode == 0){
    		map.put("Default Enhance Mode", "Original");
    	}else if(enhanceMode == 1){
    		map.put("Default Enhance Mode", "High");
    	}else if(enhanceMode == 2){
    		map.put("Default Enhance Mode", "Gray");
    	}    	    	
    	FlurryAgent.logEvent("Change Default Enhance", map);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// returned from the sign-in page
		if (requestCode == ArcNoteZHGlobalDef.REQUEST_CODE_OPEN_SIGNIN) {
			if (resultCode == RESULT_OK) {
				if (LoginManager.LOGIN_STATE) {
					requestGetUserTransactionRecord();					
				}
			}
			
			initNoteListMgr();
		}
	}
	
	/**
	 * There are three cases. If the count label exists and notes remain, the count is refreshed.
	 * If the label exists and the count has dropped to zero, the label is removed and a touch
	 * listener that consumes every event is installed, so the row's click listener no longer
	 * fires. If no label exists yet and notes have appeared, that listener goes and enableImport
	 * builds the label.
	 */
	private void updateImportUI() {
		// The count is read again inside the branch below, so the label shows the directory
		// listing at that moment.
		boolean canImport = checkImportState() > 0 ? true : false;
		mImportText.setTextColor(canImport ? Color.BLACK : Color.GRAY);
		if (mImportNoteNum != null) {
			if (canImport) {
				 mImportNoteNum.setText(getString(com.arcsoft.arcnote.R.string.import_note_num, checkImportState()));
			} else {
				mImportLayout.removeView(mImportNoteNum);
				mImportNoteNum = null;
				mImportLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
				    }
				});
			}
		} else {
			if (canImport) {
				// The event-eating touch listener must go before enableImport installs the click
				// listener, or taps would never reach the row.
				mImportLayout.setOnTouchListener(null);
				enableImport();
			}
		}
	}
	
	/**
	 * Clears the login flag, then the stored identity, then the server side user data; the sign-in
	 * page opened afterwards starts from a signed-out state.
	 */
	private void logout() {
		LoginManager.LOGIN_STATE = false;
		unreserveLogInfo();
		if (mServerMgr != null) {
			mServerMgr.clearUserData();
		}
	}
	
	/**
	 * Clears the login identity held in LoginManager and in the "SettingFile" preferences, then
	 * points the user path at the now-null user ID. Writing null with putString removes that key;
	 * the expiry is set to 0 instead. The access token is cleared in memory only.
	 */
	private void unreserveLogInfo() {
		LoginManager.lOGIN_TYPE = null;
		LoginManager.LOGIN_SNS_ID = null;
		LoginManager.LOGIN_SNS_TOKEN = null;
		LoginManager.LOGIN_SNS_EXPIRE = null;
		LoginManager.LOGIN_USER_NAME = null;
		LoginManager.LOGIN_USER_ID = null;
		LoginManager.LOGIN_USER_ACCESS_TOKEN = null;
		
		SharedPreferences settingviewMode = getSharedPreferences("SettingFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settingviewMode.edit();
		editor.putString("log_type", null);
		editor.putString("log_sns_id", null);
		editor.putString("log_sns_token", null);
		editor.putLong("log_sns_expire", 0);
		editor.putString("log_user_name", null);
		editor.putString("log_user_id", null);
		editor.commit();
		
		UTILS.setUserPath(LoginManager.LOGIN_USER_ID);
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the row's layout fixed while the name and the sign-in
	 * prompt take turns in the same spot.
	 */
	private void setAccountLayoutByLoginState(boolean bLogin) {
		if (bLogin) {
			mAccountName.setText(LoginManager.LOGIN_USER_NAME);
			mAccountName.setVisibility(View.VISIBLE);
			mUnloginLayout.setVisibility(View.INVISIBLE);
			mUnlogin.setVisibility(View.INVISIBLE);
			mUnloginAccoount.setVisibility(View.INVISIBLE);
		} else {
			mAccountName.setVisibility(View.INVISIBLE);
			mUnloginLayout.setVisibility(View.VISIBLE);
			mUnlogin.setVisibility(View.VISIBLE);
			mUnloginAccoount.setVisibility(View.VISIBLE);	
		}
	}
	
	/**
	 * Acts only when the login state differs from what is on screen: signed in and not shown
	 * appends the row after the last panel, signed out and shown removes it. Repeated calls with
	 * the same state do nothing.
	 */
	private void setLogoutLayoutByLoginState(boolean bLogin) {
		if (bLogin != mbHasLogout) {
			if (mbHasLogout) {
				mLinearLayout.removeView(mLogoutLayout);
				mbHasLogout = false;
			} else {
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lParams.bottomMargin = ScaleUtils.scaleX(20);
				lParams.leftMargin = ScaleUtils.scaleY(10);
				lParams.rightMargin = ScaleUtils.scaleY(10);
				mLinearLayout.addView(mLogoutLayout, lParams);
				mbHasLogout = true;
			}
		}
	}
	
	private void setLoginMode(boolean bLogin) {
		setAccountLayoutByLoginState(bLogin);		
		setLogoutLayoutByLoginState(bLogin);
	}
	
	/**
	 * Sends the signed-in user's ID and access token to ServerManager; nothing is sent if the
	 * manager is null.
	 */
	private void requestGetUserTransactionRecord() {
		if (mServerMgr != null) {
			UserTransactionRecordParam param = new UserTransactionRecordParam();
			param.setUserid(LoginManager.LOGIN_USER_ID);
			param.setAccess_token(LoginManager.LOGIN_USER_ACCESS_TOKEN);
			mServerMgr.requestUserTransactionRecord(param);
		}
	}
	
    /**
     * Logs the Flurry event, then opens the purchase screen under REQUEST_CODE_OPEN_PURCHASE.
     */
    private void intentToPurchaseActivity() {
    	FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_ENTER_ADVANCED_FEATURE);
    	Intent i = new Intent();
    	i.setClass(this, PurchaseActivity.class);
    	startActivityForResult(i, ArcNoteZHGlobalDef.REQUEST_CODE_OPEN_PURCHASE);
    }
    
    /**
     * The from_start extra tells the sign-in page how it was opened: false from the account row,
     * true after logout. The result comes back to onActivityResult under REQUEST_CODE_OPEN_SIGNIN.
     */
    private void intentToSigninPage(boolean isFromStart) {    	
    	Intent intent = new Intent(SettingPageForZH.this,
                SignPageForHZ.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_start", isFromStart);
        intent.putExtras(bundle);
    	startActivityForResult(intent, ArcNoteZHGlobalDef.REQUEST_CODE_OPEN_SIGNIN);
    }
    
    /**
     * Requests the module list only while ServerManager reports it has not downloaded modules yet,
     * giving it the shared "SettingFile" preferences first.
     */
    private void getAdvancedModuleInfo() {
		if (mServerMgr != null) {
			if (!mServerMgr.isDownloadModules()) {
				mServerMgr.setAppPreference(getSharedPreferences("SettingFile", MODE_PRIVATE));
				AppModuleInfoParam moduleParam = new AppModuleInfoParam();
				mServerMgr.requestModuleList(moduleParam);
			}
		}
    }
    
    private void reserveUserCustom() {
    	String s = LoginManager.LOGIN_USER_ID != null ? LoginManager.LOGIN_USER_ID : "SettingFile";
    	Log.d(tag, "reserveUserCustom jsSharePreference="+s);
    	SharedPreferences settingviewMode = getSharedPreferences(s, MODE_PRIVATE);
		SharedPreferences.Editor editor = settingviewMode.edit();
		editor.putInt("default_enhance_mode", PictureNoteGlobalDef.DEFAULT_ENHANCE_MODE);
		editor.putString("default_pdf_size", PictureNoteGlobalDef.DEFAULT_PDF_SIZE);
		editor.putBoolean("default_category_align_right", PictureNoteGlobalDef.DEFAULT_CATEGORY_ALIGN_RIGHT);
		editor.putBoolean("default_camera_sound_mode", PictureNoteGlobalDef.CAMERA_SOUND_OPEN);
		editor.putBoolean("default_camera_anti_shake_mode", PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN);
		editor.commit();
    }
    
    /**
     * Loads settings from the file named by the user ID, or "SettingFile" when signed out. Missing
     * keys give enhance mode 1, A4 landscape paper, category alignment off and all three badges
     * on; anti-shake and sound keep their current values. Switching users therefore switches the
     * whole set of settings.
     */
    protected void retrieveUserCustom() {
    	String s = LoginManager.LOGIN_USER_ID != null ? LoginManager.LOGIN_USER_ID : "SettingFile";
    	Log.d(tag, "retrieveUserCustom jsSharePreference="+s);
    	SharedPreferences settingviewMode = getSharedPreferences(s, MODE_PRIVATE);
		PictureNoteGlobalDef.DEFAULT_ENHANCE_MODE = settingviewMode.getInt("default_enhance_mode", 1);
		PictureNoteGlobalDef.DEFAULT_PDF_SIZE = settingviewMode.getString("default_pdf_size", "pdf_size_a4_lanscape");
		PictureNoteGlobalDef.DEFAULT_CATEGORY_ALIGN_RIGHT = settingviewMode.getBoolean("default_category_align_right", false);
		PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN = settingviewMode.getBoolean("default_camera_anti_shake_mode", PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN);
		PictureNoteGlobalDef.CAMERA_SOUND_OPEN = settingviewMode.getBoolean("default_camera_sound_mode", PictureNoteGlobalDef.CAMERA_SOUND_OPEN);
		ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_ADVANCE_FEATURE = settingviewMode.getBoolean("show_new_for_advance_feature", true);
		ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_CODE_CARD = settingviewMode.getBoolean("show_new_for_code_card", true);
		ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_APP_RECOMMAND = settingviewMode.getBoolean("show_new_for_app_recommand", true);
    }
    
    /**
     * Uses the same file-name rule as retrieveUserCustom, so values committed from this screen are
     * the ones read back on the next resume for the same user.
     */
    private SharedPreferences getSharedPreferencesByLoginID() {
    	String s = LoginManager.LOGIN_USER_ID != null ? LoginManager.LOGIN_USER_ID : "SettingFile";
    	Log.d(tag, "jsSharePreference="+s);
    	return getSharedPreferences(s, MODE_PRIVATE);
    }
    
    /**
     * Repaints the enhance label, PDF label, both switches and the three badges from the static
     * fields, with the same mappings and fallbacks as onCreate.
     */
    private void updateUserCustomUI() {
    	String curEnhanceText = getResources().getString(R.string.turning_high);
		switch (PictureNoteGlobalDef.DEFAULT_ENHANCE_MODE) {
		case 0:
			curEnhanceText = getResources().getString(R.string.turning_normal);
			break;
		case 1:
			curEnhanceText = getResources().getString(R.string.turning_high);
			break;
		case 2:
			curEnhanceText = getResources().getString(R.string.turning_gray);
			break;
		}
		curEnhance.setText(curEnhanceText);
		
		String curPDFSizeText = getResources().getString(R.string.pdf_a4) + getResources().getString(R.string.pdf_portrait);
		pdfsize = UTILS.getPDF_SIZE(PictureNoteGlobalDef.DEFAULT_PDF_SIZE);
		switch (pdfsize) {
		case 0:
			curPDFSizeText = getResources().getString(R.string.pdf_a4) + getResources().getString(R.string.pdf_portrait);
			break;
		case 1:
			curPDFSizeText = getResources().getString(R.string.pdf_b4) + getResources().getString(R.string.pdf_portrait);
			break;
		case 2:
			curPDFSizeText = getResources().getString(R.string.pdf_a5) + getResources().getString(R.string.pdf_portrait);
			break;
		case 3:
			curPDFSizeText = getResources().getString(R.string.pdf_b5) + getResources().getString(R.string.pdf_portrait);
			break;
		case 4:
			curPDFSizeText = getResources().getString(R.string.pdf_a3) + getResources().getString(R.string.pdf_portrait);
			break;
		case 100:
			curPDFSizeText = getResources().getString(R.string.pdf_a4) + getResources().getString(R.string.pdf_lanscape);
			break;
		case 101:
			curPDFSizeText = getResources().getString(R.string.pdf_b4) + getResources().getString(R.string.pdf_lanscape);
			break;
		case 102:
			curPDFSizeText = getResources().getString(R.string.pdf_a5) + getResources().getString(R.string.pdf_lanscape);
			break;
		case 103:
			curPDFSizeText = getResources().getString(R.string.pdf_b5) + getResources().getString(R.string.pdf_lanscape);
			break;
		case 104:
			curPDFSizeText = getResources().getString(R.string.pdf_a3) + getResources().getString(R.string.pdf_lanscape);
			break;
		}
		curPDFSize.setText(curPDFSizeText);	
		
		// This test must match the one in onCreate exactly, because mAntiShakeView and
		// mCaptureSoundView are a CheckBox on one branch and a Switch on the other. If the two
		// tests disagree, the cast throws ClassCastException. Systems before 4.0 (API 14) get a
		// check box, later ones a switch.
		if (android.os.Build.VERSION.SDK_INT < 14) {
			((CheckBox) mAntiShakeView).setChecked(PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN);
		}
		else {
			((Switch) mAntiShakeView).setChecked(PictureNoteGlobalDef.CAMERA_ANTI_SHAKING_OPEN);
		}
		if (android.os.Build.VERSION.SDK_INT < 14) {
			((CheckBox) mCaptureSoundView).setChecked(PictureNoteGlobalDef.CAMERA_SOUND_OPEN);
		}
		else {
			((Switch) mCaptureSoundView).setChecked(PictureNoteGlobalDef.CAMERA_SOUND_OPEN);
		}
		
		// Badges use INVISIBLE, so the arrow icons keep their position whether or not a badge
		// shows.
		int visibilty = ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_ADVANCE_FEATURE ? View.VISIBLE : View.INVISIBLE;
		mImgAdvanceNew.setVisibility(visibilty);
		
		visibilty = ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_CODE_CARD ? View.VISIBLE : View.INVISIBLE;
		mImgCodeCardNew.setVisibility(visibilty);
		
		visibilty = ArcNoteZHGlobalDef.NEED_SHOW_NEW_FOR_APP_RECOMMAND ? View.VISIBLE : View.INVISIBLE;
		mImgAppRecNew.setVisibility(visibilty);
    }
    
    /**
     * Counts entries in the default user's workspace directory, but only when the current user is
     * not the default user. For example 4 entries while signed in gives 4; the same folder while
     * the default user is active, an empty folder, or no folder gives 0.
     */
    private int checkImportState() {
    	String adminPath = UTILS.getWorkspaceDir(UTILS.getDefaultUserId());
    	File file = new File(adminPath);
    	if (file.exists()) {
    		if (file.list().length > 0) {
    			if (!UTILS.isDefaultUser()) {
    				return file.list().length;
    			}
    		}     		
    	}
    	return 0;
    }
    
    /**
     * Opens the import list under REQUEST_CODE_IMPORT_NOTES.
     */
    private void intentImportNotesList() {
    	Intent intent = new Intent();
        intent.setClass(SettingPageForZH.this,     
                ImportNotesList.class);
        startActivityForResult(intent, ArcNoteZHGlobalDef.REQUEST_CODE_IMPORT_NOTES);
    }    
    
    /**
     * Adds the count label to the left of the import arrow and makes the row clickable. The click
     * checks the count again, so a directory emptied since the label was drawn does not open the
     * import list.
     */
    private void enableImport() {
    	mImportNoteNum = new TextView(this);
    	mImportNoteNum.setText(getString(com.arcsoft.arcnote.R.string.import_note_num, checkImportState()));
		mImportNoteNum.setTextColor(Color.rgb(126, 126, 126));
		mImportNoteNum.setTextSize(18.0f);
		mImportNoteNum.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		param.addRule(RelativeLayout.LEFT_OF, mImportGoIcon.getId());
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		param.rightMargin = ScaleUtils.scaleY(iconRightMargin);
		mImportLayout.addView(mImportNoteNum, param);
		mImportLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
    				if (checkImportState() > 0) {
    					intentImportNotesList();
    				}
			}
		});
    }    
	    
	class DownloadChangeObserver extends ContentObserver {

		public DownloadChangeObserver(Handler handler) {
			super(mHandler);
		}

		@Override
		public void onChange(boolean selfChange) {
		}
	}
    
	private boolean install(String filePath) {
	    boolean res;
	    Intent i = new Intent(Intent.ACTION_VIEW);
	    File file = new File(filePath);
	    if (file == null || file.length() <= 0 || !file.exists() || !file.isFile()) {
	        res = false;
	    } else {
	        i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
	        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(i);
	        res = true;
	    }
	    
	    return res;
	}
	
	private void startDownload() {
		String url = getString(com.arcsoft.arcnote.R.string.apk_download_url);
		Uri resource = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(resource);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
		request.setAllowedOverRoaming(false);
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
				.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);
		request.setVisibleInDownloadsUi(true);
		String apkName = resource.getLastPathSegment();
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
		String apkFilePath = new StringBuilder(
				Environment.getExternalStorageDirectory().getAbsolutePath())
				.append(File.separator).append(Environment.DIRECTORY_DOWNLOADS)
				.append(File.separator).append(apkName).toString();
		File file = new File(apkFilePath);
		if (file.exists()) {
			file.delete();
		}
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
		request.setTitle(apkName);
		if (Build.VERSION.SDK_INT >= 11) {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		}
	}
}
