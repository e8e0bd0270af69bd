/*
 * Both ciphers are built once in the constructor from KEY and then reused, so any instance
 * decrypts what any other instance encrypted.
 */
package com.arcsoft.arcnote.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with the app's key, for the data the app keeps in its preferences. Text goes in and comes
 * out as hex.
 */
public class DesUtils {

	private static final String KEY = "ArcNoteZ";

	private Cipher mEncrypt = null;
	private Cipher mDecrypt = null;

	public DesUtils() throws Exception {
		javax.crypto.SecretKey key = SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8)));
		mEncrypt = Cipher.getInstance("DES/ECB/PKCS5Padding");
		mEncrypt.init(Cipher.ENCRYPT_MODE, key);
		mDecrypt = Cipher.getInstance("DES/ECB/PKCS5Padding");
		mDecrypt.init(Cipher.DECRYPT_MODE, key);
	}

	public String encrypt(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		// PKCS5 padding rounds up to the next multiple of 8 bytes and always adds some: 5 bytes of
		// text give 8, which is 16 hex digits, and 8 bytes give 16, which is 32 digits.
		for (byte b : mEncrypt.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public String decrypt(String hex) throws Exception {
		// Each byte takes two hex digits, so a non-hex pair throws NumberFormatException. A length
		// or padding that does not fit the cipher makes doFinal throw.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(mDecrypt.doFinal(data), StandardCharsets.UTF_8);
	}
}
