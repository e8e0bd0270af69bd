package com.weibo.sdk.android;

/**
 * Stand-in for the Weibo SDK's access token: the user id, the token and its expiry in seconds.
 */
public class Oauth2AccessToken {
	public final String uid;
	public final String token;
	public final String expiresIn;

	public Oauth2AccessToken(String uid, String token, String expiresIn) {
		this.uid = uid;
		this.token = token;
		this.expiresIn = expiresIn;
	}
}
