/*
 * Mutable profile of the signed-in user, with public fields read and written directly.
 */
package com.arcsoft.arcnote.server.data;

public class UserInfo {
	public int mUserID;
	
	public String mAccessToken;
	
	public String mUserName;
	public String mEmail;
	public String mVerify;//用户帐号校验码
	
	public String mSex;//用户性别
	public String mCountry;//国家
	public String mState;//省
	public String mCity;//城市
	public String mRegion;//地区
	public String mAddress;//详细地址
	public String mZipcode;//邮政编号
	public String mMoblie;//手机
	public String mQQ;//QQ
	public String mBirthday;//生日
	public String mProfileImageUrl;	//用户头像URL
	
	public String mSnsAccount;	//是否SNS账号
	
	/**
	 * Clears every field to null and the ID to 0, except mSnsAccount, which becomes "0". A newly
	 * built object still has null there until reset runs.
	 */
	public void reset(){
		mUserID = 0;
		mAccessToken = null;
		
		mEmail = null;
		mUserName = null;
		mVerify = null;
		
		mSex = null;
		mCountry = null;
		mState = null;
		mCity = null;
		mRegion = null;
		mAddress = null;
		mZipcode = null;
		mMoblie = null;
		mQQ = null;
		mBirthday = null;
		mProfileImageUrl = null;		
		
		mSnsAccount = "0";
	}
}
