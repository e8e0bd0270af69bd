/*
 * Runs a payment through SecurePayService without blocking the caller: checkSecurePayInstallation
 * tells whether the service is present, and pay starts a new thread per call that blocks on
 * SecurePayService.pay and posts the returned string through the caller's Handler, so the result
 * is handled on that Handler's thread.
 */
package com.arcsoft.arcnote;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.SecurePayService;

/**
 * Pays a signed order through the secure-pay service and hands its result string to the caller.
 */
public class PaymentManager {

	private static final String tag = "PaymentManager";
	private static PaymentManager mInstance = null;

	public static PaymentManager getInstance() {
		if (mInstance == null) {
			mInstance = new PaymentManager();
		}
		return mInstance;
	}

	public boolean checkSecurePayInstallation(Activity activity) {
		return SecurePayService.isInstalled(activity);
	}

	// pays off the UI thread and posts the result string to handler as what, in obj
	public void pay(final String signedOrder, final Handler handler, final int what, Activity activity) {
		new Thread(new Runnable() {
			public void run() {
				String result = SecurePayService.pay(signedOrder);
				Log.d(tag, "pay result " + result);
				handler.sendMessage(handler.obtainMessage(what, result));
			}
		}).start();
	}
}
