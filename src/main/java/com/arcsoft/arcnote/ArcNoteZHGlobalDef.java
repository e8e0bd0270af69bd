/*
 * Holds app-wide constants: the GMID string, Flurry event names, request codes for
 * startActivityForResult, and preference key names. It also holds mutable static fields. They keep
 * "show new" flags and the last password-reset email and time, which live only in memory for as
 * long as the process does.
 */
package com.arcsoft.arcnote;

public class ArcNoteZHGlobalDef {
	public static final String ARCNOTE_GMID = "ArcNote1.5_Chinese";
	public static final String SELECT_PICTURE = "select_picture";
	public static final int MSG_LOAD_RES_END = 0xff70;

	//flurrylog begin
	public static final String FLURRY_LOG_EVENT_IMPORT_NOTE = "Import Note";
	/**
	 * Each constant is a plain event name string for Flurry; other code compares and logs these
	 * exact values, so change them with care.
	 */
	public static final String FLURRY_LOG_EVENT_ENTER_ADVANCED_FEATURE = "Enter Advanced Feature";
	public static final String FLURRY_LOG_EVENT_CLICK_PURCHASE = "Click Purchase";
	public static final String FLURRY_LOG_EVENT_PURCHASE_SUCCESS = "Purchase Success";
	public static final String FLURRY_LOG_EVENT_ENTER_APP_RECOMMEND = "Enter APP Recommend";
	public static final String FLURRY_LOG_EVENT_SIGN_IN_USER = "Sign in as User";
	public static final String FLURRY_LOG_EVENT_SIGN_IN_ARCNOTE = "Sign in by ArcNote Account";
	public static final String FLURRY_LOG_EVENT_SIGN_IN_WEIBO = "Sign in by Weibo Account";
	public static final String FLURRY_LOG_EVENT_SIGN_IN_RENREN = "Sign in by RENREN Account";
	public static final String FLURRY_LOG_EVENT_SIGN_IN_QQ = "Sign in by QQ Account";
	public static final String FLURRY_LOG_EVENT_ENTER_QR_CODE = "Enter QR Code";
	public static final String FLURRY_LOG_EVENT_SCORE_IN_MARKET = "Score In Market";
	public static final String FLURRY_LOG_EVENT_RECOMMEND_TO_FRIENDS = "Recommend To Friends";
	public static final String FLURRY_LOG_EVENT_RECOMMEND_TO_FRIENDS_WEIBO = "Recommend To Friends by WEIBO";
	public static final String FLURRY_LOG_EVENT_RECOMMEND_TO_FRIENDS_EMAIL = "Recommend To Friends by Email";
	public static final String FLURRY_LOG_EVENT_RECOMMEND_TO_FRIENDS_MSG = "Recommend To Friends by Message";
	public static final String FLURRY_LOG_EVENT_RECOMMEND_TO_FRIENDS_RENREN = "Recommend To Friends by RENREN";
	public static final String FLURRY_LOG_EVENT_RECOMMEND_TO_FRIENDS_WECHAT = "Recommend To Friends by WeChat";
	public static final String FLURRY_LOG_EVENT_RECOMMEND_TO_FRIENDS_MOMENTS = "Recommend To Friends by Moments";
	//flurrylog end
	

	public static final int REQUEST_CODE_OPEN_PURCHASE = 0x3001;
	/**
	 * Request codes run one after another, from 0x3001 to 0x3005, so each result can be told apart
	 * in onActivityResult.
	 */
	public static final int REQUEST_CODE_OPEN_REGISTER = 0x3002;
	public static final int REQUEST_CODE_OPEN_SIGNIN = 0x3003;
	public static final int REQUEST_CODE_OPEN_RESET_PASSWORD = 0x3004;
	public static final int REQUEST_CODE_IMPORT_NOTES = 0x3005;
	
	/**
	 * The value 2 differs from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can
	 * tell it apart from both.
	 */
	public static final int RESULT_USER_FINISH = 2;
	/**
	 * 1 * 60 * 1000 = 60000 milliseconds, which is one minute.
	 */
	public static final int SHORTEST_RESET_INTERVAL = 1 * 60 * 1000;
	
	public static final String NEED_NOTIFY_IMPORT_KEY = "need_notify_import";
	public static final String SHOW_NEW_FOR_ADVANCE_FEATURE_KEY = "show_new_for_advance_feature";
	public static final String SHOW_NEW_FOR_CODE_CARD_KEY = "show_new_for_code_card";
	public static final String SHOW_NEW_FOR_APP_RECOMMAND_KEY = "show_new_for_app_recommand";
	
	/**
	 * These flags are not final and start as true on every process start; nothing here ties them
	 * to the preference keys above.
	 */
	public static boolean NEED_SHOW_NEW_FOR_ADVANCE_FEATURE = true;
	public static boolean NEED_SHOW_NEW_FOR_CODE_CARD = true;
	public static boolean NEED_SHOW_NEW_FOR_APP_RECOMMAND = true;
	
	public static String LAST_RESET_EMAIL = null;
	/**
	 * This starts at 0 and, like LAST_RESET_EMAIL, is lost when the process dies, because nothing
	 * here saves it.
	 */
	public static long lAST_RESET_TIME = 0;
}
