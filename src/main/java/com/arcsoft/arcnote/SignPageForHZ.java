/*
 * Builds a sign-in screen entirely in code. From it the user can log in with an email and
 * password, through QQ, Weibo or Renren OAuth, or continue as a bundled default user. Button
 * clicks start requests on the ServerManager and LoginManager singletons. OAuth results come back
 * through the SNSOauthListener callbacks, which forward the SNS id and token to ServerManager.
 * Server replies arrive as messages on mHandler, which onResume hands to ServerManager. On a
 * successful reply the user name, id and token go into LoginManager's static fields and the
 * "SettingFile" preferences, a transaction-record request is sent, and login() finishes the page
 * with a result. The mbLoginning flag and the wait overlay are shared by all these paths: every
 * click handler checks the flag, and setWaitPageDisplay(false) clears it.
 */
package com.arcsoft.arcnote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcsoft.arcnote.server.data.LoginParam;
import com.arcsoft.arcnote.server.data.LoginRes;
import com.arcsoft.arcnote.server.data.QQLoginParam;
import com.arcsoft.arcnote.server.data.RenrenLoginParam;
import com.arcsoft.arcnote.server.data.SinaLoginParam;
import com.arcsoft.arcnote.server.data.SnsLoginRes;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Passes itself as both arguments to LoginManager's loginQQ, loginWeibo and loginRenn, and
 * implements the four OAuth callbacks that carry the SNS outcome back to this page.
 */
public class SignPageForHZ extends Activity implements LoginManager.SNSOauthListener
{
	private static final String tag = "SignPageForHZ";
	/**
	 * Sent as msg.what by the start-use button; handleMessage prepares the default user data on
	 * this code and then logs in without an account.
	 */
	private static final int MSG_LOGIN_DEFAULT_USER_START = 1;
	private static final int MSG_LOGIN_DEFAULT_USER_END = 2;
	/**
	 * Id of the wait progress bar; the wait text's RIGHT_OF rule refers to it, so it must be set
	 * before that rule is added.
	 */
	private static final int ID_WAIT_PROGRESSBAR = 21;
	/**
	 * These ids exist only so RelativeLayout rules such as BELOW, RIGHT_OF and ABOVE can point at
	 * sibling views; a rule resolves only against children of the same parent layout.
	 */
	private static int ID_SIGN_TXT_LAYOUT = 10;
	private static int ID_OTHER_LAYOUT = 11;
	private static int ID_QQ_LAYOUT = 12;
	private static int ID_SIGN_LAYOUT = 13;
	private static int ID_LOGO_LAYOUT = 1;
	private static int ID_EMAIL_LAYOUT = 14;
	private static int ID_EMAIL_LINE = 15;
	
	private static int ID_SIGN_AREA_LAYOUT = 16;
	private static int ID_OTHER_TITLE = 17;
	private static int ID_WEIBO_LAYOUT = 18;
	private static int ID_QQ = 19;
	private static int ID_WEIBO = 20;
	private static int ID_RENN_LAYOUT = 21;
	private static int ID_RENN = 22;
	private static int ID_LOGO_ICON = 23;
	private static int ID_USER_PERM = 24;
	private static int ID_USER_LAYOUT = 25;
	private static int ID_TXT_LAYOUT = 21;
	private static int ID_TXT_VERSION = 22;
	private static int ID_TXT_TITLE = 23;
	
	/**
	 * ServerManager singleton taken in onCreate. Every request and every read of a server result
	 * goes through it, and each use is guarded by a null check.
	 */
	private ServerManager mServerMgr = null;
	/**
	 * Created in initHandler before any view exists. Every server reply and the resource-load
	 * message are dispatched through its callback.
	 */
	private Handler mHandler = null;
	private ToastUtils mToast = null;
	private RelativeLayout main = null;
	private EditText mEmailEditText = null;
	private EditText mPasswordEditText = null;
	private ImageView mImgClearText = null;
	/**
	 * Trimmed email captured when the account login is sent. The success branch of the account
	 * reply reuses it as the stored user name and the default account.
	 */
	private String mjsEmail = null;
	/**
	 * Passed to cancelRequest in cancel() and then reset to -1.
	 */
	private int mRequestID = -1;
	/**
	 * Set by cancel(). While it is true, account-login replies are dropped.
	 * requestLoginArcNoteAccount resets it to false for each new attempt.
	 */
	private boolean mbCancel = false;
	/**
	 * Read from the "from_start" extra, false when the extra is absent. When true, login() opens
	 * NoteListForHZ before finishing.
	 */
	private boolean mbFromStart = false;
	private TextView mRegisterTxt = null;
	private TextView mUseTxt = null;
	/**
	 * Becomes true once a QQ login is started, so onDestroy unregisters the QQ receivers only when
	 * they may have been registered.
	 */
	private boolean mbRegisterQQReceiver = false;
	/**
	 * Read by onKeyUp: while it is true, the back key neither destroys ServerManager nor finishes.
	 */
	private boolean mbLoadingRes = false;
	private LoginManager mLoginMgr = null;
	private boolean mbIntentToNoteList = false;
	private RelativeLayout waitLayout = null;
	private RelativeLayout textLayout = null;
	private RelativeLayout waitCircleLayout = null;
	private TextView mVersionTxt = null;
	private TextView mWaitText = null;
	private ProgressBar mWaitProgressBar = null;
	/**
	 * Starts true. MSG_LOAD_RES_END overwrites it from arg1. The sign-in, SNS and start-use
	 * buttons act only while it is true.
	 */
	private boolean mbInited = true;
	/**
	 * True while a login is in flight. It is set by requestLoginArcNoteAccount and onOauthing, and
	 * cleared by setWaitPageDisplay(false), onOauthError and onOauthCancel.
	 */
	private boolean mbLoginning = false;
	/**
	 * Tracks the pause state so onOauthing does not touch the overlay while paused; onResume
	 * restores the overlay from mbLoginning instead.
	 */
	private boolean mbPause = false;
    
	/**
	 * The handler and toast are created before the availability checks, so they exist even on the
	 * paths that call finish. The views are built only when ServerManager, LoginManager and
	 * mounted storage are all available.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setTheme(android.R.style.Theme_DeviceDefault);
		// Android requires requestWindowFeature to run before setContentView, which is why it
		// comes ahead of any view building below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		if(intent != null){
			Bundle bd = intent.getExtras();
			if(bd != null){
				// Decides whether a finished login also launches NoteListForHZ.
				mbFromStart = bd.getBoolean("from_start", false);
			}
		}
		
		initHandler();
		initToast();
		mServerMgr = ServerManager.getInstance();
		if(mServerMgr == null){
			finish();
		}else{
			mLoginMgr = LoginManager.getInstance();
			if(mLoginMgr == null){
				finish();
			}else{

				// Must run before the views are built, because every ScaleUtils.scale, scaleX and
				// scaleY call below depends on this setup.
				ScaleUtils.scaleInit(this, 800, 480, 240);		
				
				// Finishes without building the layout when UTILS reports that storage is not
				// mounted.
				if(!UTILS.checkMountedState()){
					finish();
				}else{
				
					// The root stacks, from top to bottom: the logo, the email and password box,
					// the sign-in button with the forgot-password link, and the other-login row.
					// The permission text sits just above the register and start-use bar at the
					// bottom. The wait overlay is added last, so it draws over everything else.
					main = new RelativeLayout(this);
					main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_bg);
					setContentView(main);
					
					RelativeLayout mLogoLayout = new RelativeLayout(this);
					mLogoLayout.setId(ID_LOGO_LAYOUT);
					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param.addRule(RelativeLayout.CENTER_HORIZONTAL);
					param.topMargin = ScaleUtils.scale(35);
					main.addView(mLogoLayout, param);
					
					ImageView mLogoImg = new ImageView(this);
					mLogoImg.setId(ID_LOGO_ICON);
					mLogoImg.setImageResource(R.drawable.e_about_icon);
					RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(ScaleUtils.scale(94), ScaleUtils.scale(99));
					mLogoLayout.addView(mLogoImg, param1);
					
					TextView logoText = new TextView(this);
					logoText.setText(com.arcsoft.arcnotezh.R.string.app_name);
					logoText.setTextSize(24.0f);
					logoText.setTextColor(Color.BLACK);
					RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param2.addRule(RelativeLayout.RIGHT_OF,mLogoImg.getId());
					param2.addRule(RelativeLayout.CENTER_VERTICAL);
					param2.leftMargin = ScaleUtils.scale(10);
					mLogoLayout.addView(logoText, param2);
					
					RelativeLayout signContentLayout = new RelativeLayout(this);
					signContentLayout.setBackgroundResource(R.drawable.e_signin_bg);
					signContentLayout.setId(ID_SIGN_LAYOUT);
					RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), RelativeLayout.LayoutParams.WRAP_CONTENT);
					param3.addRule(RelativeLayout.CENTER_HORIZONTAL);
					param3.addRule(RelativeLayout.BELOW, mLogoLayout.getId());
					param3.topMargin = ScaleUtils.scaleX(20);
					param3.leftMargin = ScaleUtils.scaleY(15);
					param3.rightMargin = ScaleUtils.scaleY(15);
					main.addView(signContentLayout, param3);
					
					LinearLayout emailLinearLayout = new LinearLayout(this);
					emailLinearLayout.setId(ID_EMAIL_LAYOUT);
					emailLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
					emailLinearLayout.setGravity(Gravity.LEFT);
					mEmailEditText = new EditText(this);
					mEmailEditText.setBackgroundColor(Color.TRANSPARENT);
					mEmailEditText.setHint(R.string.email_name);
					mEmailEditText.setHintTextColor(Color.rgb(141, 141, 141));
					mEmailEditText.setSingleLine(true);
					mEmailEditText.setTextColor(Color.BLACK);
					mEmailEditText.setTextSize(15.0f);
					// Shows the clear icon only when the trimmed email text is non-empty. For
					// example, text of two spaces still hides it.
					mEmailEditText.addTextChangedListener(new TextWatcher() 
					{
						public void onTextChanged(CharSequence s, int start, int before, int count) 
						{
							if(mEmailEditText.getText().toString().trim().equals("")){
								mImgClearText.setVisibility(View.INVISIBLE);
							}else{
								mImgClearText.setVisibility(View.VISIBLE);
							}
						}

						public void beforeTextChanged(CharSequence s, int start, int count,int after) 
						{
							
						}

						public void afterTextChanged(Editable s) 
						{
						}
					});
					// Weight 1 lets the email field take the row's remaining width. That leaves
					// room for the 23-by-23 clear icon with a 10-unit margin on each side.
					LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scaleX(72));
					lparam.weight = 1.0f;
					emailLinearLayout.addView(mEmailEditText, lparam);
					
					mImgClearText = new ImageView(this);
					mImgClearText.setImageResource(R.drawable.e_delete_input);
					LinearLayout.LayoutParams lparam1 = new LinearLayout.LayoutParams(ScaleUtils.scale(23), ScaleUtils.scale(23));
					lparam1.leftMargin = ScaleUtils.scale(10);
					lparam1.rightMargin = ScaleUtils.scale(10);
					lparam1.gravity = Gravity.CENTER_VERTICAL;
					emailLinearLayout.addView(mImgClearText, lparam1);
					// Clearing is ignored while a login is in flight. Emptying the field also
					// hides the icon straight away.
					mImgClearText.setOnClickListener(new View.OnClickListener() 
					{
						
						public void onClick(View arg0) 
						{
							if(mEmailEditText != null){
								if(!mbLoginning){
									mEmailEditText.setText("");
									mImgClearText.setVisibility(View.INVISIBLE);
								}
							}
						}
						
					});
					// Prefills the email with the last account saved by setDefaultAccount in the
					// "GuidePage" preferences. The getString default of "" makes the clear icon
					// start hidden when nothing was saved.
					SharedPreferences userPreferences = getSharedPreferences("GuidePage", 0);
					String defaultEmail = userPreferences.getString("defaultEmail", "");
					if(defaultEmail != null){
						mEmailEditText.setText(defaultEmail.toString());
						if(defaultEmail.trim().equals("")){
							mImgClearText.setVisibility(View.INVISIBLE);
						}else{
							mImgClearText.setVisibility(View.VISIBLE);
						}
					}
					
					RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), ScaleUtils.scaleX(72));
					param4.addRule(RelativeLayout.CENTER_HORIZONTAL);
					signContentLayout.addView(emailLinearLayout, param4);
					
					ImageView lineImg = new ImageView(this);
					lineImg.setBackgroundResource(R.drawable.e_siginin_line1);
					lineImg.setId(ID_EMAIL_LINE);
					RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(427), ScaleUtils.scaleX(1));
					param5.addRule(RelativeLayout.CENTER_HORIZONTAL);
					param5.addRule(RelativeLayout.BELOW, emailLinearLayout.getId());
					signContentLayout.addView(lineImg, param5);
					
					mPasswordEditText = new EditText(this);
					mPasswordEditText.setBackgroundColor(Color.TRANSPARENT);
					mPasswordEditText.setHint(R.string.password_name);
					mPasswordEditText.setHintTextColor(Color.rgb(141, 141, 141));
					mPasswordEditText.setSingleLine(true);
					mPasswordEditText.setTextColor(Color.BLACK);
					mPasswordEditText.setTextSize(15.0f);
					// The password variation masks the input. The LengthFilter caps it at 20
					// characters, so checkSigninInfo and the request never see a longer password.
					mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
					mPasswordEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
					RelativeLayout.LayoutParams param6 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), ScaleUtils.scaleX(72));
					param6.addRule(RelativeLayout.CENTER_HORIZONTAL);
					param6.addRule(RelativeLayout.BELOW, lineImg.getId());
					signContentLayout.addView(mPasswordEditText, param6);
				
					RelativeLayout signAreaLayout = new RelativeLayout(this);
					signAreaLayout.setId(ID_SIGN_AREA_LAYOUT);
					RelativeLayout.LayoutParams param7 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), RelativeLayout.LayoutParams.WRAP_CONTENT);
					param7.addRule(RelativeLayout.BELOW,signContentLayout.getId());
					param7.topMargin = ScaleUtils.scaleX(30);
					param7.addRule(RelativeLayout.CENTER_HORIZONTAL);
					main.addView(signAreaLayout,param7);
					
					TextView signTxtView = new TextView(this);
					signTxtView.setBackgroundResource(R.drawable.sign_signpage);
					signTxtView.setText(R.string.login_signpage);
					signTxtView.setTextColor(Color.WHITE);
					signTxtView.setTextSize(18.0f);
					signTxtView.setGravity(Gravity.CENTER);
					signTxtView.setId(ID_SIGN_TXT_LAYOUT);
					RelativeLayout.LayoutParams param8 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), RelativeLayout.LayoutParams.WRAP_CONTENT);
					param8.addRule(RelativeLayout.CENTER_HORIZONTAL);					
					signAreaLayout.addView(signTxtView,param8);
					// Acts only when resources are ready and no login is running. Validation runs
					// first, then the network check. A failure of either shows a toast and leaves
					// the page idle. Only a passing attempt hides the keyboard and sends the
					// request.
					signAreaLayout.setOnClickListener(new View.OnClickListener(){

						public void onClick(View arg0) 
						{
							if(mbInited && !mbLoginning){
								if(checkSigninInfo()){
									if(!UtilsZH.checkNetworkConnected(SignPageForHZ.this)){
										mToast.Toast(R.string.toast_network_not_connected);
									}else{
										hideSoftInput();
										requestLoginArcNoteAccount();
									}
								}
							}
						}
						
					});
					
					TextView mFotgetTxt = new TextView(this);
					mFotgetTxt.setGravity(Gravity.CENTER);
					mFotgetTxt.setTextColor(Color.rgb(0, 168, 238));
					mFotgetTxt.setTextSize(13.0f);
					mFotgetTxt.setText(R.string.password_forget);
					mFotgetTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					mFotgetTxt.getPaint().setAntiAlias(true);
					mFotgetTxt.setPadding(0, 5, 0, 5);
					RelativeLayout.LayoutParams param9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param9.addRule(RelativeLayout.BELOW,signTxtView.getId());
					param9.topMargin = ScaleUtils.scale(10);
					param9.rightMargin = 0;
					param9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);	
					signAreaLayout.addView(mFotgetTxt,param9);
					
					// Opens the reset-password page for a result. onActivityResult has no branch
					// for that request code beyond passing it to LoginManager.
					mFotgetTxt.setOnClickListener(new View.OnClickListener() 
					{
						
						public void onClick(View arg0) 
						{
							if(!mbLoginning){
								intentResetPage();
							}
						}
					});
					

					
					RelativeLayout mOtherLayout = new RelativeLayout(this);
					mOtherLayout.setId(ID_OTHER_LAYOUT);
					RelativeLayout.LayoutParams param10 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), RelativeLayout.LayoutParams.WRAP_CONTENT);
					param10.addRule(RelativeLayout.CENTER_HORIZONTAL);
					param10.topMargin = ScaleUtils.scale(15);
					param10.addRule(RelativeLayout.BELOW, signAreaLayout.getId());
					main.addView(mOtherLayout, param10);
					
					TextView otherTitle = new TextView(this);
					otherTitle.setId(ID_OTHER_TITLE);
					otherTitle.setTextSize(11.0f);
					otherTitle.setText(R.string.login_others);
					otherTitle.setTextColor(Color.rgb(133, 133, 133));
					otherTitle.setGravity(Gravity.CENTER);
					otherTitle.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.e_dotted_line, 
							0, 
							R.drawable.e_dotted_line, 
							0);
					otherTitle.setCompoundDrawablePadding(ScaleUtils.scale(5));
					RelativeLayout.LayoutParams param11 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), RelativeLayout.LayoutParams.WRAP_CONTENT);
					param11.addRule(RelativeLayout.CENTER_HORIZONTAL);
					mOtherLayout.addView(otherTitle, param11);
					
					// The three SNS buttons sit in one row below the title: QQ on the left, Weibo
					// RIGHT_OF QQ, and Renren RIGHT_OF Weibo. Each click requires mbInited and no
					// login in flight.
					RelativeLayout mQQLayout = new RelativeLayout(this);
					mQQLayout.setId(ID_QQ_LAYOUT);
					RelativeLayout.LayoutParams param12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param12.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					param12.addRule(RelativeLayout.BELOW, otherTitle.getId());
					param12.topMargin = ScaleUtils.scale(10);
					param12.leftMargin = ScaleUtils.scale(10);
					mOtherLayout.addView(mQQLayout, param12);
					
					ImageView mQQImg = new ImageView(this);
					mQQImg.setId(ID_QQ);
					mQQImg.setImageResource(R.drawable.qqsingin);
					RelativeLayout.LayoutParams param13 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param13.addRule(RelativeLayout.CENTER_HORIZONTAL);
					mQQLayout.addView(mQQImg, param13);
					
					TextView mQQTxt = new TextView(this);
					mQQTxt.setText("QQ");
					mQQTxt.setTextSize(12.0f);
					mQQTxt.setTextColor(Color.rgb(138, 138, 138));
					RelativeLayout.LayoutParams param14 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param14.addRule(RelativeLayout.BELOW, mQQImg.getId());
					param14.addRule(RelativeLayout.CENTER_HORIZONTAL);
					mQQLayout.addView(mQQTxt, param14);
					mQQLayout.setOnClickListener(new View.OnClickListener() 
					{
						public void onClick(View arg0) 
						{
							if(mbInited && !mbLoginning){
								loginQQ();
							}
						}
						
					});
					
					RelativeLayout mWeiboLayout = new RelativeLayout(this);
					mWeiboLayout.setId(ID_WEIBO_LAYOUT);
					RelativeLayout.LayoutParams param15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param15.addRule(RelativeLayout.RIGHT_OF, mQQLayout.getId());
					param15.addRule(RelativeLayout.BELOW, otherTitle.getId());
					param15.topMargin = ScaleUtils.scale(10);
					param15.leftMargin = ScaleUtils.scale(20);
					mOtherLayout.addView(mWeiboLayout, param15);
					
					ImageView mWeiboImg = new ImageView(this);
					mWeiboImg.setId(ID_WEIBO);
					mWeiboImg.setImageResource(R.drawable.weibosignin);
					RelativeLayout.LayoutParams param16 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param16.addRule(RelativeLayout.CENTER_HORIZONTAL);
					mWeiboLayout.addView(mWeiboImg, param16);
					
					TextView mWeiboTxt = new TextView(this);
					mWeiboTxt.setText(R.string.sina_weibo);
					mWeiboTxt.setTextSize(12.0f);
					mWeiboTxt.setTextColor(Color.rgb(138, 138, 138));
					RelativeLayout.LayoutParams param17 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param17.addRule(RelativeLayout.BELOW, mWeiboImg.getId());
					param17.addRule(RelativeLayout.CENTER_HORIZONTAL);
					mWeiboLayout.addView(mWeiboTxt, param17);
					mWeiboLayout.setOnClickListener(new View.OnClickListener() 
					{
						public void onClick(View arg0) 
						{
							if(mbInited && !mbLoginning){
								loginWeibo();
							}
						}
						
					});
					
					RelativeLayout mRennLayout = new RelativeLayout(this);
					mRennLayout.setId(ID_RENN_LAYOUT);
					RelativeLayout.LayoutParams param18 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param18.addRule(RelativeLayout.RIGHT_OF, mWeiboLayout.getId());
					param18.addRule(RelativeLayout.BELOW, otherTitle.getId());
					param18.topMargin = ScaleUtils.scale(10);
					param18.leftMargin = ScaleUtils.scale(20);
					mOtherLayout.addView(mRennLayout, param18);
					
					ImageView mRennImg = new ImageView(this);
					mRennImg.setId(ID_RENN);
					mRennImg.setImageResource(R.drawable.rennlogin);
					RelativeLayout.LayoutParams param19 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param19.addRule(RelativeLayout.CENTER_HORIZONTAL);
					mRennLayout.addView(mRennImg, param19);
					
					TextView mRennTxt = new TextView(this);
					mRennTxt.setText(R.string.renren);
					mRennTxt.setTextSize(12.0f);
					mRennTxt.setTextColor(Color.rgb(138, 138, 138));
					RelativeLayout.LayoutParams param20 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param20.addRule(RelativeLayout.BELOW, mRennImg.getId());
					param20.addRule(RelativeLayout.CENTER_HORIZONTAL);
					mRennLayout.addView(mRennTxt, param20);
					mRennLayout.setOnClickListener(new View.OnClickListener() 
					{
						public void onClick(View arg0) 
						{
							if(mbInited && !mbLoginning){
								loginRenRen();
							}
						}
						
					});
					
					// The bottom bar is pinned with ALIGN_PARENT_BOTTOM. The permission layout is
					// placed ABOVE it by id, so this id must be set before that rule is added.
					RelativeLayout mUserLayout = new RelativeLayout(this);
					mUserLayout.setId(ID_USER_LAYOUT);
					RelativeLayout.LayoutParams param21 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), RelativeLayout.LayoutParams.WRAP_CONTENT);
					param21.addRule(RelativeLayout.CENTER_HORIZONTAL);
					param21.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					param21.bottomMargin = ScaleUtils.scale(15);
					main.addView(mUserLayout, param21);
					
					RelativeLayout userPermLayout = new RelativeLayout(this);
					userPermLayout.setBackgroundResource(R.drawable.e_login_perm_bg);
					TextView userPermText = new TextView(this);
					userPermText.setId(ID_USER_PERM);
					userPermText.setGravity(Gravity.LEFT);
					userPermText.setTextColor(Color.WHITE);
					userPermText.setTextSize(13.0f);
					userPermText.setText(R.string.login_user_permission);
					userPermText.setGravity(Gravity.CENTER_VERTICAL);
					RelativeLayout.LayoutParams param22 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(427), RelativeLayout.LayoutParams.WRAP_CONTENT);
					param22.addRule(RelativeLayout.CENTER_IN_PARENT);
					userPermLayout.addView(userPermText, param22);
					
					RelativeLayout.LayoutParams param23 = new RelativeLayout.LayoutParams(ScaleUtils.scaleY(437), RelativeLayout.LayoutParams.WRAP_CONTENT);
					param23.addRule(RelativeLayout.ABOVE, mUserLayout.getId());
					param23.bottomMargin = ScaleUtils.scale(6);
					param23.addRule(RelativeLayout.CENTER_HORIZONTAL);
					main.addView(userPermLayout, param23);
					
					mRegisterTxt = new TextView(this);
					mRegisterTxt.setBackgroundResource(R.drawable.new_register);
					mRegisterTxt.setText(R.string.user_register);
					mRegisterTxt.setTextColor(Color.rgb(0, 168, 238));
					mRegisterTxt.setTextSize(16.0f);
					mRegisterTxt.setGravity(Gravity.CENTER);
					RelativeLayout.LayoutParams param24 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param24.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					mUserLayout.addView(mRegisterTxt, param24);
					// Opens registration for a result. A RESULT_OK from it closes this page too,
					// in onActivityResult.
					mRegisterTxt.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View arg0) {
							if(!mbLoginning){
								intentRegisterPage();
							}
						}
					});
					mUseTxt = new TextView(this);
					mUseTxt.setBackgroundResource(R.drawable.new_register);
					mUseTxt.setText(R.string.user_start_use);
					mUseTxt.setTextColor(Color.rgb(154, 154, 154));
					mUseTxt.setTextSize(16.0f);
					mUseTxt.setGravity(Gravity.CENTER);
					RelativeLayout.LayoutParams param25 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					param25.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					mUserLayout.addView(mUseTxt, param25);
					// Shows the overlay with the load text and posts START to mHandler instead of
					// doing the work inline. The default-data copy and login then run on a later
					// pass of the main looper. This path does not set mbLoginning.
					mUseTxt.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View arg0) {
							if(mbInited && !mbLoginning){
								mWaitText.setText(R.string.process_wait_load);
								setWaitPageDisplay(true);
								mHandler.sendMessage(mHandler.obtainMessage(MSG_LOGIN_DEFAULT_USER_START));
							}
						}
					});
					// A full-screen overlay added after all other views, so it covers them
					// whenever it is visible.
					waitLayout = new RelativeLayout(this);
					waitLayout.setBackgroundResource(R.drawable.e_wait_bg);
					RelativeLayout.LayoutParams waitParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					main.addView(waitLayout, waitParam);
					
					waitCircleLayout = new RelativeLayout(this);
					waitCircleLayout.setBackgroundResource(R.drawable.e_load_bg);
					RelativeLayout.LayoutParams waitParam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					waitParam1.addRule(RelativeLayout.CENTER_IN_PARENT);
					waitLayout.addView(waitCircleLayout, waitParam1);
					
					mWaitProgressBar = new ProgressBar(this);
					mWaitProgressBar.setId(ID_WAIT_PROGRESSBAR);
					RelativeLayout.LayoutParams waitParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					waitParam2.addRule(RelativeLayout.CENTER_VERTICAL);
					waitParam2.leftMargin = ScaleUtils.scaleX(30);
					waitCircleLayout.addView(mWaitProgressBar, waitParam2);
					
					mWaitText = new TextView(this);
					mWaitText.setTextSize(15.0f);
					mWaitText.setText(R.string.signin_wait_load);
					mWaitText.setTextColor(Color.WHITE);
					mWaitText.setBackgroundColor(Color.TRANSPARENT);
					RelativeLayout.LayoutParams waitParam3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					waitParam3.addRule(RelativeLayout.RIGHT_OF, mWaitProgressBar.getId());
					waitParam3.leftMargin = ScaleUtils.scaleX(5);
					waitParam3.addRule(RelativeLayout.CENTER_VERTICAL);
					waitCircleLayout.addView(mWaitText, waitParam3);
					
					// swallows clicks so the controls under the wait overlay stay inactive
					waitCircleLayout.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
						}
					});
					// Starts with the overlay hidden and the fields enabled; this also clears
					// mbLoginning.
					setWaitPageDisplay(false);
				}
				
			}
			
		}
	}

	/**
	 * Showing the overlay disables both edit texts but does not set mbLoginning; callers set that
	 * themselves. Hiding it re-enables the fields and clears mbLoginning, so every error branch
	 * that hides the overlay also unlocks the buttons.
	 */
	public void setWaitPageDisplay(boolean flag){
		
		if(flag){
			waitLayout.setVisibility(View.VISIBLE);
			mWaitText.setVisibility(View.VISIBLE);
			waitCircleLayout.setVisibility(View.VISIBLE);
			mWaitProgressBar.setVisibility(View.VISIBLE);
			mEmailEditText.setEnabled(false);
			mPasswordEditText.setEnabled(false);
		}else{
			waitLayout.setVisibility(View.INVISIBLE);
			mWaitText.setVisibility(View.INVISIBLE);
			waitCircleLayout.setVisibility(View.INVISIBLE);
			mWaitProgressBar.setVisibility(View.INVISIBLE);
			mEmailEditText.setEnabled(true);
			mPasswordEditText.setEnabled(true);
			mbLoginning = false;
		}
	}
	
	/**
	 * Written with commit, so the value is on disk before login() finishes the page. onCreate
	 * reads it back to prefill the email field.
	 */
	public void setDefaultAccount(String lastAccountName) 
	{
		SharedPreferences mPreferences = getSharedPreferences("GuidePage", 0);
		SharedPreferences.Editor userEditor = mPreferences.edit();
		userEditor.putString("defaultEmail",lastAccountName);
		userEditor.commit();
	}
	protected void onPause() {
		Log.d(tag, "onPause");
		super.onPause();
		mbPause = true;
	}

	/**
	 * Hands mHandler to the ServerManager singleton on every resume; the reply codes handled in
	 * initHandler arrive through it. The overlay is then matched to mbLoginning. For example, a
	 * login started before an OAuth screen paused this page shows the overlay again on return.
	 */
	protected void onResume() {
		Log.d(tag, "onResume");
		super.onResume();
		Settings.publishInstallAsync(this,"YOUR_FACEBOOK_APP_ID");
		if(mServerMgr != null){
			mServerMgr.setHandler(mHandler);
		}
		if(mbLoginning){
			setWaitPageDisplay(true);
		}else{
			setWaitPageDisplay(false);
		}
		mbPause = false;
	}

	protected void onStart() {
		Log.d(tag, "onStart");
		super.onStart();
		// Opens the Flurry session with the key from resources; onStop closes it, so start and
		// stop stay paired.
		FlurryAgent.onStartSession(this, getResources().getString(com.arcsoft.arcnotezh.R.string.flurry_key));
	}

	protected void onStop() {
		Log.d(tag, "onStop");
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * QQ receivers are unregistered only when a QQ login was started on this page.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if(mbRegisterQQReceiver){
			if(mLoginMgr != null){
				mLoginMgr.unregisterQQReceivers();
			}
		}
	}

	/**
	 * Every result goes to LoginManager first, so SNS login activities can deliver their outcome
	 * whatever the request code.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
   		if(mLoginMgr != null){
   			mLoginMgr.handleResult(requestCode, resultCode, data);
   		}
		// REQUEST_CODE_OPEN_REGISTER is the request code intentRegisterPage uses. A successful
		// registration also closes this page with RESULT_OK.
		if(requestCode == ArcNoteZHGlobalDef.REQUEST_CODE_OPEN_REGISTER && resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK);
			finish();
		}
		// On RESULT_OK for REQUEST_CODE_OPEN_SIGNIN the user is marked logged in, and the
		// transaction record is requested before finishing.
		if(requestCode == ArcNoteZHGlobalDef.REQUEST_CODE_OPEN_SIGNIN && resultCode == Activity.RESULT_OK){
			LoginManager.LOGIN_STATE = true;
			requestGetUserTransactionRecord();
			finish();
		}
	}
	
	/**
	 * Launches the reset-password page with REQUEST_CODE_OPEN_RESET_PASSWORD.
	 */
	private void intentResetPage(){
		Intent intent = new Intent(this,ResetPasswordPageForHZ.class);
		startActivityForResult(intent, ArcNoteZHGlobalDef.REQUEST_CODE_OPEN_RESET_PASSWORD);
	}
	
	private void intentRegisterPage(){
		Intent intent = new Intent(this,RegisterPageForHZ.class);
		startActivityForResult(intent, ArcNoteZHGlobalDef.REQUEST_CODE_OPEN_REGISTER);
	}
	
	/**
	 * The callback returns true for the codes it handles. For the account and SNS login replies,
	 * arg1 == SERVER_RESULT_OK means success, and any other value is passed to handleServerErrorResult after
	 * the overlay is hidden. Unhandled codes return false, so Handler's own handleMessage runs.
	 */
	private void initHandler()
	{
		mHandler = new Handler(new Handler.Callback() {
			
			public boolean handleMessage(Message msg) {
				boolean ret = true;
				switch(msg.what){
				// When the default user directory is missing, the bundled default.zip is unpacked
				// and the application is marked as a first install with the current GMT time.
				// login(false) then leaves LOGIN_STATE false, clears the user path and finishes
				// with RESULT_CANCELED.
				case MSG_LOGIN_DEFAULT_USER_START:
					String rootDir = UTILS.getDefaultUserPath();
					File file = new File(rootDir);
					if(!file.exists()){
						copyDefault(getClassLoader(),"default.zip");
						ExitApplication appState = (ExitApplication) getApplicationContext();
						appState.setFirstInstall(true);
						appState.setInstallTime(UTILS.getUnixTimeGMT());
					}
					FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_SIGN_IN_USER);
					login(false);
					setWaitPageDisplay(true);
					break;
				// server response to the account login
				case ServerManager.MSG_SERVER_RESPONSE_LOGIN_ARCNOTE:
				{
					// A reply that arrives after cancel() is ignored, and the overlay is left as
					// it is.
					if(mbCancel){
						break;
					}
					// User info is stored and the record is requested only when LoginRes is
					// non-null. The Flurry event, the default account and login(true) run in
					// either case.
					if(msg.arg1 == ServerManager.SERVER_RESULT_OK){
						if(mServerMgr != null){
							LoginRes mLoginRes = mServerMgr.getLoginRes();
							if(mLoginRes != null){
								reserveUserInfo(mjsEmail, mLoginRes.getUserid(), mLoginRes.getAccess_token());
								requestGetUserTransactionRecord();
							}
						}
						FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_SIGN_IN_ARCNOTE);
						setDefaultAccount(mjsEmail.toString());
						login(true);
					}else{
						setWaitPageDisplay(false);
						ServerManager.handleServerErrorResult(msg.arg1, mToast);
					}
				}
					break;
				// server response to the QQ login
				case ServerManager.MSG_SERVER_RESPONSE_LOGIN_QQ:
				{
					Log.d(tag,"MSG_SERVER_RESPONSE_LOGIN_QQ!");
					// The stored name is whatever LoginManager.LOGIN_USER_NAME already holds,
					// because reserveUserInfo writes it back unchanged.
					if(msg.arg1 == ServerManager.SERVER_RESULT_OK){
						if(mServerMgr != null){
							SnsLoginRes snsRes = mServerMgr.getSnsLoginInfo();
							if(snsRes != null){
								reserveUserInfo(LoginManager.LOGIN_USER_NAME, snsRes.getUserid(), snsRes.getAccess_token());
								requestGetUserTransactionRecord();
							}
						}
						FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_SIGN_IN_QQ);
						login(true);
					}else{
						setWaitPageDisplay(false);
						ServerManager.handleServerErrorResult(msg.arg1, mToast);
					}
				}
					break;
				// server response to the Weibo login
				case ServerManager.MSG_SERVER_RESPONSE_LOGIN_WEIBO:
				{
					Log.d(tag,"MSG_SERVER_RESPONSE_LOGIN_WEIBO!");
					if(msg.arg1 == ServerManager.SERVER_RESULT_OK){
						if(mServerMgr != null){
							SnsLoginRes snsRes = mServerMgr.getSnsLoginInfo();
							if(snsRes != null){
								Log.d(tag, "Weibo NickName="+snsRes.getNickname());
								// Unlike QQ and Renren, Weibo stores the nickname from the server
								// reply as the user name.
								reserveUserInfo(snsRes.getNickname(), snsRes.getUserid(), snsRes.getAccess_token());
								requestGetUserTransactionRecord();
							}
						}
						FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_SIGN_IN_WEIBO);
						login(true);
					}else{
						setWaitPageDisplay(false);
						ServerManager.handleServerErrorResult(msg.arg1, mToast);
					}

				}
					break;
				// server response to the Renren login
				case ServerManager.MSG_SERVER_RESPONSE_LOGIN_RENN:
				{
					if(msg.arg1 == ServerManager.SERVER_RESULT_OK){
						if(mServerMgr != null){
							SnsLoginRes snsRes = mServerMgr.getSnsLoginInfo();
							if(snsRes != null){
								reserveUserInfo(LoginManager.LOGIN_USER_NAME, snsRes.getUserid(), snsRes.getAccess_token());
								requestGetUserTransactionRecord();
							}
						}
						FlurryAgent.logEvent(ArcNoteZHGlobalDef.FLURRY_LOG_EVENT_SIGN_IN_RENREN);
						login(true);
					}else{
						setWaitPageDisplay(false);
						ServerManager.handleServerErrorResult(msg.arg1, mToast);
					}
				}
					
					break;
				// resource loading finished
				case ArcNoteZHGlobalDef.MSG_LOAD_RES_END:
				{
					Log.d(tag,"MSG_LOAD_RES_END ar1="+msg.arg1);
					// Only arg1 == 1 marks resources as ready. For example, arg1 0 sets mbInited
					// false and the sign-in, SNS and start-use buttons stop responding.
					mbInited = msg.arg1==1?true:false;
				}
					break;
				default:
					// Unhandled codes fall through to Handler's own handleMessage.
					ret = false;
				}
				return ret?true:false;
			}
		});
	}
	
	private void initToast()
	{
		// One ToastUtils instance is shared by every error and validation message on the page.
		mToast = new ToastUtils(this);
	}
	
	/**
	 * Sets the login type to "log_arcnote" on every path, including SNS replies, replacing what
	 * reserveSNSLoginInfo stored. The SNS id, token and expiry are persisted from whatever
	 * LoginManager currently holds; the expiry is converted by getExpireTimeFromNow. Finally it
	 * switches the user path to the new id and checks the sample directory, which can finish the
	 * page when space runs short.
	 */
	private void  reserveUserInfo(String jsUserName, String jsUserID, String jsUserAccessToken){
		
		LoginManager.lOGIN_TYPE = "log_arcnote";
		LoginManager.LOGIN_USER_NAME = jsUserName;
		LoginManager.LOGIN_USER_ID = jsUserID;
		LoginManager.LOGIN_USER_ACCESS_TOKEN = jsUserAccessToken;
		
		SharedPreferences settingviewMode = getSharedPreferences("SettingFile", 0);
		SharedPreferences.Editor editor = settingviewMode.edit();
		editor.putString("log_type", LoginManager.lOGIN_TYPE );
		editor.putString("log_user_name", LoginManager.LOGIN_USER_NAME);
		editor.putString("log_user_id", LoginManager.LOGIN_USER_ID);
		editor.putString("log_user_access_token", LoginManager.LOGIN_USER_ACCESS_TOKEN);
		editor.putString("log_type", LoginManager.lOGIN_TYPE );
		editor.putString("log_sns_id", LoginManager.LOGIN_SNS_ID);
		editor.putString("log_sns_token", LoginManager.LOGIN_SNS_TOKEN);
		editor.putLong("log_sns_expire", LoginManager.getExpireTimeFromNow(LoginManager.LOGIN_SNS_EXPIRE));
		editor.commit();
		UTILS.setUserPath(LoginManager.LOGIN_USER_ID);
		checkSampleDir();
	}
	
	/**
	 * The overlay and mbLoginning are set before the request, so further clicks are ignored. The
	 * email is trimmed and saved in mjsEmail for the reply handler. The password is sent exactly
	 * as typed.
	 */
	private void requestLoginArcNoteAccount(){
		
		if(mServerMgr != null){
			setWaitPageDisplay(true);
			mbLoginning = true;
			mbCancel = false;
			mjsEmail = mEmailEditText.getText().toString().trim();
			String password = mPasswordEditText.getText().toString();
			LoginParam param = new LoginParam();
			param.setEmail(mjsEmail);
			param.setPassword(password);
			mServerMgr.requestLogin(param);
		}
	}
	
	/**
	 * Validates the same values the request sends: the trimmed email and the untrimmed password.
	 * The email is checked first, so one attempt shows at most one toast.
	 */
	private boolean checkSigninInfo(){
		
		boolean ret = false;
		String email = mEmailEditText.getText().toString().trim();
		String password = mPasswordEditText.getText().toString();
		if(!StringUtils.isValidEmail(email)){
			mToast.Toast(R.string.err_invalid_login_email);
		}else{
			if(!StringUtils.isValidPassword(password)){
				mToast.Toast(R.string.err_invalid_password);
			}else{
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * Hides the keyboard for whichever of the two fields holds it. Any exception is printed and
	 * not rethrown.
	 */
	private void hideSoftInput(){
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			try {
				if (mEmailEditText != null) {
					imm.hideSoftInputFromWindow(mEmailEditText.getWindowToken(), 0);
				}
				if (mPasswordEditText != null) {
					imm.hideSoftInputFromWindow(mPasswordEditText.getWindowToken(), 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Cancels the request and marks the page so the account-login reply is dropped when it
	 * arrives.
	 */
	private void cancel(){
		
		if(mServerMgr != null){
			mServerMgr.cancelRequest(mRequestID);
			mRequestID = -1;
			mbCancel = true;
		}
	}
	
	/**
	 * Needs a network connection. The receiver flag is set before the call, so onDestroy cleans up
	 * even if the OAuth flow never completes.
	 */
	private void loginQQ(){
		
		if(!UtilsZH.checkNetworkConnected(this)){
			mToast.Toast(R.string.toast_network_not_connected);
		}else{
			if(mLoginMgr != null){
				Log.d(tag, "loginQQ");
				mbRegisterQQReceiver = true;
				mLoginMgr.loginQQ(this, this);
			}
		}

	}
	
	/**
	 * Shows the no-network toast and does nothing else when offline.
	 */
	private void loginWeibo(){
		
		if(!UtilsZH.checkNetworkConnected(this)){
			mToast.Toast(R.string.toast_network_not_connected);
		}else{
			if(mLoginMgr != null){
				mLoginMgr.loginWeibo(this, this);
			}
		}
	}
	
	/**
	 * Starts Renren OAuth whenever LoginManager is present, without a network check.
	 */
	private void loginRenRen(){
		
		if(mLoginMgr != null){
			mLoginMgr.loginRenn(this, this);
		}
	}
	
	/**
	 * Sets the global login state, passes the result to the caller and always finishes. A failed
	 * login clears the user path. When the activity was started with the "from_start" extra, it
	 * also launches NoteListForHZ before finishing, unless checkSampleDir has already finished it.
	 */
	private void login(boolean bSuccess){
		
		LoginManager.LOGIN_STATE = bSuccess;
		if(!bSuccess){
			UTILS.setUserPath(null);
		}
		setResult(bSuccess?Activity.RESULT_OK:Activity.RESULT_CANCELED);
		if(mbFromStart && !isFinishing()){
			intentNoteList();
		}
		finish();
	}
	
	/**
	 * Opens the note list as a plain start; login() finishes this page right after.
	 */
	private void intentNoteList(){
		
		mbIntentToNoteList = true;
		Intent intent = new Intent(this, NoteListForHZ.class);
		startActivity(intent);
	}

	/**
	 * Shows the overlay only when the page is not paused, but sets mbLoginning in every case. A
	 * paused page therefore gets the overlay from onResume. A null tag sets the flag without
	 * showing the overlay.
	 */
	public void onOauthing(String mTag) {
		Log.d(tag, "onOauthing:"+mTag);
		if(mTag != null){
			if(mbPause){
				
			}else{
				setWaitPageDisplay(true);
			}
		}
		mbLoginning = true;
	}

	/**
	 * Dispatches on the tag and saves the SNS credentials into LoginManager before the server
	 * request. QQ sends the openid and token, Weibo sends the uid and token, and Renren sends only
	 * the token. Null values and unknown tags send nothing.
	 */
	public void onOauthComplete(String mTag,LoginManager.SNSOauthInfo mValues) {
		
		if(mTag != null && mValues != null){
			if(mTag.equals("log_qq")){
				Log.d(tag, "Succeed to login QQ!");
				reserveSNSLoginInfo(mValues);
				if(mServerMgr != null){
					QQLoginParam param = new QQLoginParam();
					param.setOpenid(mValues.mjsID);
					param.setSNSAccessToekn(mValues.mjsToken);
					mServerMgr.requestLoginQQ(param);
				}
			}else if(mTag.equals("log_weibo")){
				Log.d(tag, "Succeed to login Weibo!");
				reserveSNSLoginInfo(mValues);
				if(mServerMgr != null){
					SinaLoginParam param = new SinaLoginParam();
					param.setUid(mValues.mjsID);
					param.setSNSAccessToekn(mValues.mjsToken);
					mServerMgr.requestLoginWeibo(param);
				}
			}else if(mTag.equals("log_renn")){
				Log.d(tag, "Succeed to complete login Renn!");
				reserveSNSLoginInfo(mValues);
				if(mServerMgr != null){
					RenrenLoginParam param = new RenrenLoginParam();
					param.setSNSAccessToekn(mValues.mjsToken);
					mServerMgr.requestLoginRenn(param);
				}
			}
		}
	}

	/**
	 * Clears only the flag. The overlay stays until onResume or another caller hides it.
	 */
	public void onOauthError(String mTag,String mError) {
		Log.e(tag, mTag +" onOauthError:"+mError);
		mbLoginning = false;
	}
	
	/**
	 * Unregisters the QQ receivers whichever tag was cancelled, then clears the flag.
	 */
	public void onOauthCancel(String mTag,LoginManager.SNSOauthInfo mValues)
	{
		Log.e(tag, mTag + " onOauthCancel!");
		if(mLoginMgr != null){
			mLoginMgr.unregisterQQReceivers();
		}
		mbLoginning = false;
	}
	
	/**
	 * Stores the SNS type, id, token and expiry in LoginManager. reserveUserInfo later persists
	 * the id, token and expiry but replaces the type.
	 */
	private void reserveSNSLoginInfo(LoginManager.SNSOauthInfo info)
	{
		if(info != null){
			LoginManager.lOGIN_TYPE = info.mjsOauthType;
			LoginManager.LOGIN_SNS_ID = info.mjsID;
			LoginManager.LOGIN_SNS_TOKEN = info.mjsToken;
			LoginManager.LOGIN_SNS_EXPIRE = info.mjsExpire;
		}
	}
	
	/**
	 * Requires a user id. The per-user preferences file, named by that id, is handed to
	 * ServerManager before the record request is sent.
	 */
	private void requestGetUserTransactionRecord(){
		
		if(mServerMgr != null && LoginManager.LOGIN_USER_ID != null){
			mServerMgr.setUserPreference(getSharedPreferences(LoginManager.LOGIN_USER_ID, 0));
			UserTransactionRecordParam urParam = new UserTransactionRecordParam();
			urParam.setUserid(LoginManager.LOGIN_USER_ID);
			urParam.setAccess_token(LoginManager.LOGIN_USER_ACCESS_TOKEN);
			mServerMgr.requestUserTransactionRecord(urParam);
		}
	}
	
	/**
	 * On back-key release, ServerManager is destroyed and the page finishes unless resources are
	 * loading; the method returns false either way. All other keys go to the superclass.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
			if(!mbLoadingRes){
				if(mServerMgr != null){
					mServerMgr.destroy();
				}
				finish();
			}
		}else{
			ret = super.onKeyUp(keyCode,event);			
		}
		return ret;
	}
	
	/**
	 * When UTILS cannot prepare the sample directory, a low-space toast is shown and the page
	 * finishes.
	 */
	private void checkSampleDir(){
		
		boolean bSucc = UTILS.checkSampleDir(this);
		if(!bSucc){
			mToast.Toast(R.string.toast_no_enough_space_for_launch);
			finish();
		}
	}
	
	/**
	 * The resource is looked up through the class loader. When it is missing nothing is copied. IO
	 * errors are printed and swallowed, so the caller still records the first install.
	 */
	private void copyDefault(ClassLoader cl, String res)
	{
		InputStream in = cl.getResourceAsStream(res);
		if(in != null)
		{
			try 
			{
				unZIP(in,UTILS.getRootDir());
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Joins desDir and the entry name by plain concatenation, so desDir must end with a separator.
	 * For example, "/root/" plus "a/b.txt" gives "/root/a/b.txt". Parent directories are created
	 * for file entries, and data is copied in 2048-byte chunks. The streams are closed also when an
	 * error ends the copy.
	 */
	private void unZIP(InputStream sourceStream,String desDir) throws IOException
	{
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(
				sourceStream));
		ZipEntry ze;
		int length;
		byte[] b = new byte[2048];

		try
		{
			// Entries are taken in stream order; getNextEntry returns null after the last one.
			while ((ze = zis.getNextEntry()) != null) 
			{
				File f = new File(desDir + ze.getName());
				if (ze.isDirectory()) 
				{
					// Directory entries are created with mkdirs, including any missing parents.
					f.mkdirs();
					Log.d(tag,"create dir:"+f.getName());
				} 
				else 
				{
					// A file entry can come before its directory entry, so the parent is created
					// here if needed.
					if(!f.getParentFile().exists())
					{
						f.getParentFile().mkdirs();
					}
					Log.d(tag,"create dir:"+f.getName());
					OutputStream outputStream = new FileOutputStream(f);
					try
					{
						// read returns -1 at the end of the current entry, which ends the copy.
						// Each write covers only the bytes actually read, for example 2048, then
						// 2048, then 512 for a 4608-byte entry.
						while ((length = zis.read(b)) > 0) 
						{
							outputStream.write(b, 0, length);
						}
					}
					finally
					{
						outputStream.close();
					}
					// Moves the stream past the finished entry before the next getNextEntry call.
					zis.closeEntry();
				}
			}
		}
		finally
		{
			zis.close();
		}
	}	
}
