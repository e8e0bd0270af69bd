package com.alipay.android.app;

import android.content.Context;

/**
 * Stand-in for the secure-pay (billing) service, which can't be had here. It is always installed
 * and answers every payment unpaid (status 6001, cancelled by the user). Only a test's own call
 * to answerPaid(true) makes it answer paid (status 9000), with the signed order in its result so
 * that the server can verify it.
 */
public class SecurePayService {

	private static boolean sPaid = false;

	public static void answerPaid(boolean paid) {
		sPaid = paid;
	}

	public static boolean isInstalled(Context context) {
		return true;
	}

	// the result string for a signed order, in the service's "resultStatus={..};memo={..};result={..}" form
	public static String pay(String signedOrder) {
		if (sPaid) {
			return "resultStatus={9000};memo={};result={" + signedOrder + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
