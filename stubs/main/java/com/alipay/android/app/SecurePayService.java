package com.alipay.android.app;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;

/**
 * Stand-in for the secure-pay (billing) service, which can't be had here. It is always installed
 * and answers every payment unpaid (status 6001, cancelled by the user). Only a test's own call
 * to answerPaid(true) makes it answer paid (status 9000): the signed order and success, signed
 * with the service's own key, whose public half the server stand-in checks, as a payment
 * service's answers are.
 */
public class SecurePayService {

	private static boolean sPaid = false;
	private static KeyPair sKeys = null;

	public static void answerPaid(boolean paid) {
		sPaid = paid;
	}

	public static boolean isInstalled(Context context) {
		return true;
	}

	private static synchronized KeyPair keys() throws Exception {
		if (sKeys == null) {
			KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
			gen.initialize(1024);
			sKeys = gen.generateKeyPair();
		}
		return sKeys;
	}

	// the key that verifies the service's answers
	public static PublicKey publicKey() throws Exception {
		return keys().getPublic();
	}

	// the result string for a signed order, in the service's "resultStatus={..};memo={..};result={..}" form
	public static String pay(String signedOrder) {
		if (sPaid) {
			try {
				String content = signedOrder + "&success=\"true\"";
				Signature s = Signature.getInstance("SHA1withRSA");
				s.initSign(keys().getPrivate());
				s.update(content.getBytes(StandardCharsets.UTF_8));
				return "resultStatus={9000};memo={};result={" + content + "&sign_type=\"RSA\"&sign=\""
						+ Base64.getEncoder().encodeToString(s.sign()) + "\"}";
			} catch (Exception e) {
				return "resultStatus={4000};memo={" + e + "};result={}";
			}
		}
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
