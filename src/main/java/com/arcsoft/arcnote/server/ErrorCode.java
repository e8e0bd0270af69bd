/*
 * Status codes shared by the server clients. Negative values cover account, token and payment
 * errors, 200 is request success, 0 and 1 are cancel and OK, and 10 to 14 are client-side failures
 * such as those DetectHttpClient reports.
 */
package com.arcsoft.arcnote.server;

public class ErrorCode {

	/**
	 * Equals HTTP 200. DetectHttpClient compares the raw status with 200 before mapping it to OK.
	 */
	public static final int REQUEST_SUCCESS = 200;
	public static final int INVALID_JSON_FORMAT = -201;
	public static final int INTERFACE_INTERNAL_ERROR = -202;
	public static final int INVALID_EMAIL_ADDRESS = -203;
	public static final int EMAIL_ADDRESS_ALREADY_EXIST = -204;
	public static final int PASSWORD_EMPTY = -205;
	public static final int INVALID_SIGNATURE = -206;
	public static final int INVALID_APPKEY = -207;
	public static final int ACCOUNT_NOT_EXSIT = -208;
	public static final int ERROR_ACCOUNT_OR_PASSWORD = -213;
	public static final int ACCOUNT_NOT_VERIFY = -214;
	public static final int OLD_PASSWORD_NOT_CORRECT = -215;
	public static final int EMPTY_TOKEN = -501;
	public static final int INVALID_TOKEN = -308;
	public static final int EXPIRE_TOKEN = -310;
	public static final int EMAIL_ADDRESS_HAS_VERIFY = -309;
	public static final int PRODUCT_PRICE_ERROR = -600;
	public static final int ALIPAY_SIGN_ERROR = -601;
	public static final int PRODUCT_INFO_NOT_FIND = -602;

	public static final int CANCEL = 0;
	public static final int OK = 1;

	public static final int UNKNOWN_ERROR = 10;
	public static final int SYSTEM_ERROR = 11;
	public static final int NETWORK_ERROR = 12;
	public static final int NETWORK_TIMEOUT = 13;
	public static final int SERVER_EXCEPTION = 14;
	/**
	 * NONE has the same value as OK, so the two cannot be told apart.
	 */
	public static final int NONE = OK;
}
