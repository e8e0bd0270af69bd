/*
 * Keeps one shared front end for the app's server calls and the results they bring back. Each
 * request method passes its parameter object to the RPC client with this object as listener and
 * returns the client's request id, or -1 if it could not send. The client then calls onRequest,
 * which stores the useful part of the response in a field and posts a message to the Handler set
 * by setHandler, with the result code in arg1. Callers read the stored value through its getter
 * when that message arrives, so setHandler must be called before any request whose reply they
 * need. The module catalogue and the user's purchased-module list are also saved, encrypted, in
 * two SharedPreferences, and are read back from there when the server request fails.
 */
package com.arcsoft.arcnote;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.arcsoft.arcnote.server.RPCClient;
import com.arcsoft.arcnote.server.RequestCode;
import com.arcsoft.arcnote.server.data.AppLunchParam;
import com.arcsoft.arcnote.server.data.AppModuleInfoParam;
import com.arcsoft.arcnote.server.data.AppModuleInfoRes;
import com.arcsoft.arcnote.server.data.ForgetPasswordParam;
import com.arcsoft.arcnote.server.data.GetUserInfoByIdParam;
import com.arcsoft.arcnote.server.data.LoginParam;
import com.arcsoft.arcnote.server.data.LoginRes;
import com.arcsoft.arcnote.server.data.ModuleInfo;
import com.arcsoft.arcnote.server.data.NoteTrackParam;
import com.arcsoft.arcnote.server.data.OrderInfoParam;
import com.arcsoft.arcnote.server.data.OrderInfoRes;
import com.arcsoft.arcnote.server.data.QQLoginParam;
import com.arcsoft.arcnote.server.data.RegisterParam;
import com.arcsoft.arcnote.server.data.RegisterRes;
import com.arcsoft.arcnote.server.data.RenrenLoginParam;
import com.arcsoft.arcnote.server.data.SignParam;
import com.arcsoft.arcnote.server.data.SignRes;
import com.arcsoft.arcnote.server.data.SinaLoginParam;
import com.arcsoft.arcnote.server.data.SnsLoginRes;
import com.arcsoft.arcnote.server.data.UpdateParam;
import com.arcsoft.arcnote.server.data.UpdateRes;
import com.arcsoft.arcnote.server.data.UpdateUserProfileParam;
import com.arcsoft.arcnote.server.data.UserInfo;
import com.arcsoft.arcnote.server.data.UserTransactionRecordParam;
import com.arcsoft.arcnote.server.data.UserTransactionRecordRes;
import com.arcsoft.arcnote.server.data.VerifySignParam;
import com.arcsoft.arcnote.utils.DesUtils;
import com.arcsoft.arcnote.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ServerManager implements RPCClient.OnRequestListener {

	private static final String tag = "ServerManager";
	/**
	 * Created lazily by getInstance and set back to null by destroy, so the next getInstance
	 * builds a new manager with a fresh RPCClient.getInstance() reference.
	 */
	private static ServerManager mInstance = null;
	private RPCClient mRPCClient = null;
	/**
	 * Receives every reply as a Message whose what is one of the MSG_SERVER_RESPONSE_* codes and
	 * whose arg1 is the result. While it is null, replies still update the fields but nobody is
	 * notified.
	 */
	private Handler mHandler = null;
	
	/**
	 * Set from the order-info reply and reset to null when that request fails, so a stale order
	 * number is never left after a failed attempt.
	 */
	private String mjsOrderNumber = null;
	private List<ModuleInfo> mModuleList = null;
	/**
	 * Set only on a successful signing reply. A failed signing request leaves the previous value
	 * in place.
	 */
	private String mjsAlipayRequest = null;
	/**
	 * Shared by all three social logins, so it holds whichever of them last succeeded.
	 */
	private SnsLoginRes mSNSLoginInfo = null;
    private UpdateRes mUpdateRes = null;
    /**
     * Starts empty and is never replaced, only cleared and refilled, so the reference from
     * getPurchaeModuleGUIDList stays current across later replies.
     */
    private ArrayList<String> mPurchaseModuleGUIDList = new ArrayList<String>();
    
    private RegisterRes mRegisterRes = null;
    private LoginRes mLoginRes = null;
    private UserInfo mUserInfo = null;
    
    private Context mContext = null;
    /**
     * Stays null if its constructor throws, and then every save and restore of cached module data
     * does nothing.
     */
    private DesUtils mDesUtils = null;
    /**
     * Holds data for the signed-in user and is dropped by clearUserData. mAppSharedPreferences
     * holds data that does not depend on the user.
     */
    private SharedPreferences mUserSharedPreferences = null;
    private SharedPreferences mAppSharedPreferences = null;
    
    /**
     * True when the last module-list reply came from the server, and false when the list was
     * restored from the local cache instead. mbDownloadPurchaseModules follows the same rule for
     * purchases.
     */
    private boolean mbDownloadModules = false;
    private boolean mbDownloadPurchaseModules = false;
	
	/**
	 * Normal success code. SERVER_RESULT_FORGET_PASSWORD_OK is the different success value that
	 * the forgot-password request returns, and onRequest rewrites it to this one.
	 */
	public static final int SERVER_RESULT_OK = 200;
	public static final int SERVER_RESULT_FORGET_PASSWORD_OK = 1;
	
	public static final int SERVER_RESULT_NETWORK_ERROR = 12;
	public static final int SERVER_RESULT_NETWORK_TIMEOUT = 13;
	
	public static final int SERVER_RESULT_JSON_FORMAT_ERROR = -201;
	public static final int SERVER_RESULT_OPERATION_FAILED = -202;
	public static final int SERVER_RESULT_INVALID_EMAIL = -203;
	public static final int SERVER_RESULT_EMAIL_EXIST_ALREADY = -204;
	public static final int SERVER_RESULT_NULL_PASSWORD = -205;
	public static final int SERVER_RESULT_INVALD_SIGN = -206;
	public static final int SERVER_RESULT_INVALID_APPKEY = -207;
	public static final int SERVER_RESULT_EMAIL_NOT_EXIST = -208;
	public static final int SERVER_RESULT_EMAIL_NOT_ACTIVATED = -214;
	public static final int SERVER_RESULT_ERROR_EMAIL = -213;
	public static final int SERVER_RESULT_EMAIL_ALREADY_ACTIVATED = -309;
	public static final int SERVER_RESULT_INVALID_TOKEN = -308;
	public static final int SERVER_RESULT_TOKEN_EXPIRED = -310;
	public static final int SERVER_RESULT_ALIPAY_SIGN_ERROR = -601;
	public static final int SERVER_RESULT_PRODUCT_PRICE_ERROR = -600;
	public static final int SERVER_RESULT_PRODUCT_INFO_NOT_FIND = -602;
	public static final int SERVER_RESULT_OLD_PASSWORD_ERROR = -215;
	public static final int SERVER_RESULT_NULL_TOKEN = -501;
	
	/**
	 * When this GUID is among the purchased modules,
	 * PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL is turned on.
	 */
	public static final String SERVER_MODULE_GUID_PDF_REMOVE_PRUDUCT_LABEL = "A209149CAA9A457C828FFDB71DFA77EC";
	
	//** the tag of activity respond message
	public static final int MSG_SERVER_RESPONSE_REGISTER_ACCOUNT = 0xF705;
    public static final int MSG_SERVER_RESPONSE_GET_MODULE_LIST = 0xF704;
    public static final int MSG_SERVER_RESPONSE_LOGIN_RENN = 0xF70B;
    public static final int MSG_SERVER_RESPONSE_CHECK_VERSION = 0xF70A;
    public static final int MSG_SERVER_RESPONSE_LOGIN_ARCNOTE = 0xF708;
    public static final int MSG_SERVER_RESPONSE_LOGIN_QQ = 0xF706;
    public static final int MSG_SERVER_RESPONSE_FORGET_PASSWORD = 0xF709;
    
	public static final int MSG_SERVER_RESPONSE_GET_ORDER_INFO = 0xF700;
	public static final int MSG_SERVER_RESPONSE_SIGN_RSA = 0xF701;
	public static final int MSG_SERVER_RESPONSE_VERIFY_SIGN = 0xF702;
	public static final int MSG_SERVER_RESPONSE_GET_USER_RECORD = 0xF703;
	public static final int MSG_SERVER_RESPONSE_LOGIN_WEIBO = 0xF707;

	/**
	 * Private, so getInstance is the only way to get a manager.
	 */
	private ServerManager(){
		
		mRPCClient = RPCClient.getInstance();
		
		try
		 {
		   mDesUtils = new DesUtils();
		  } catch (Exception e)
		  {
		   android.util.Log.e(tag, "");
		  }
	}
	
	public static ServerManager getInstance(){
		
		if (mInstance == null) {
			mInstance = new ServerManager();
		}
		return mInstance;
	}
	
	public void setHandler(Handler h){
		mHandler = h;
	}
	
	public Handler getHandler(){
		
		return mHandler;
	}
	
	public void setContext(Context c){
		mContext = c;
	}
	
	public Context getContext(){
		return mContext;
	}
	
	public void setUserPreference(SharedPreferences sp){
		mUserSharedPreferences = sp;
	}
	
	public void setAppPreference(SharedPreferences sp){
		mAppSharedPreferences = sp;
	}
	
	public boolean isDownloadModules(){
		return mbDownloadModules;
	}
	
	public boolean isDownloadPurchaseModules(){
		return mbDownloadPurchaseModules;
	}
	
	/**
	 * Takes an id returned by one of the request methods. Once destroy has run, this call does
	 * nothing.
	 */
	public void cancelRequest(int requestID){
		
		if(mRPCClient != null){
			mRPCClient.cancel(requestID);
		}
	}
	
	/**
	 * Every request method follows this pattern: -1 means nothing was sent, because the params are
	 * null or the client has been released. Any other value is the client's id, which can be
	 * passed to cancelRequest.
	 */
	public int requestLoginQQ(QQLoginParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.QQLogin(params, this);
		}
		return requestID;
	}
	
	public int requestLoginWeibo(SinaLoginParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.sinaLogin(params, this);
		}
		return requestID;
	}
	
	public int requestLoginRenn(RenrenLoginParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.RenrenLogin(params, this);
		}
		return requestID;
	}
	
	
	public SnsLoginRes getSnsLoginInfo(){
		return mSNSLoginInfo;
	}
	
	public UpdateRes getVersionUpdateInfo(){
		return mUpdateRes;
	}
	
	public int requestOrderInfo(OrderInfoParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.setOrderInfo(params, this);
		}
		return requestID;
	}
	
	public String getOrderNumber(){
		
		return mjsOrderNumber;
	}
	
	public int requestModuleList(AppModuleInfoParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.getAppModuleList(params, this);
		}
		return requestID;
	}
	
	public List<ModuleInfo> getModuleList(){
		
		return mModuleList;
	}
	
	public int requestRegisterAccount(RegisterParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.register(params, this);
		}
		return requestID;
	}
	
	public int requestLogin(LoginParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			
			// Sets the verify field to "0" on the caller's own params object before sending it.
			params.setVerify("0");
			requestID = mRPCClient.login(params, this);
		}
		
		return requestID;
	}
	
	public LoginRes getLoginRes(){
		
		return mLoginRes;
	}
	
	
	public RegisterRes getRegisterRes(){
		
		return mRegisterRes;
	}
	
	public int requestUpdateUserProfile(UpdateUserProfileParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.updateUserProfile(params, this);
		}
		return requestID;
	}
	
	public int requestGetUserInfo(GetUserInfoByIdParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.getUserInfoByID(params, this);
		}
		return requestID;
	}
	
	public UserInfo getUserInfo(){
		
		return mUserInfo;
	}
	
	public int requestForgetPassword(ForgetPasswordParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.forgetPassword(params, this);
		}
		return requestID;
	}
	
	
	public int requestSignRSA(SignParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.signRSA(params, this);
		}
		return requestID;
	}
	
	public String getSignCode(){
		
		return mjsAlipayRequest;
	}
	
	public int requestVerifySign(VerifySignParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.verifySignRSA(params, this);
		}
		return requestID;
	}
	
	public int requestUserTransactionRecord(UserTransactionRecordParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.getUserTransactionRecord(params, this);
		}
		return requestID;
	}
	
	public int sendLunchInfo(AppLunchParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.sendLunchInfo(params, this);
		}
		return requestID;
	}
	
	public int sendNoteTrackInfo(NoteTrackParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.sendNoteTrackInfo(params, this);
		}
		return requestID;
	}
	
	public int checkVersion(UpdateParam params){
		int requestID = -1;
		
		if(mRPCClient != null && params != null){
			requestID = mRPCClient.checkUpdate(params, this);
		}
		return requestID;
	}
	
	public ArrayList<String> getPurchaeModuleGUIDList(){
		
		return mPurchaseModuleGUIDList;
	}
	
	/**
	 * After this call, caching and restoring purchases do nothing until setUserPreference supplies
	 * the next user's preferences. The PDF label flag goes back to off until a purchase list turns
	 * it on again.
	 */
	public void clearUserData(){
		
		if(mPurchaseModuleGUIDList != null){
			mPurchaseModuleGUIDList.clear();
		}
		
		PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL = false;
		
		// clear the user shared preference
		mUserSharedPreferences = null;
		
		mbDownloadPurchaseModules = false;
	}
	
	/**
	 * Besides clearing the user data, this releases the RPC client and drops the singleton, so
	 * this instance's request methods return -1 from now on.
	 */
	public void destroy(){
		if (mModuleList != null) {
		  	mModuleList.clear();
		  	
		  }
		  clearUserData();
		  
		if(mRPCClient != null){
			mRPCClient.uninit();
			mRPCClient = null;
		}
		
		mInstance = null;
	}
	
	/**
	 * Runs once for every finished request. The switch picks the message code for the request type
	 * and stores the response only on success, then notifyServerResponse always runs, even for
	 * request types that set no message code.
	 */
	@Override
	public void onRequest(int result, int requestCode, int requestId, Object pRespond) {
		android.util.Log.d(tag, "result=" + result+",requestCode="+requestCode+",requestId="+requestId);
		
		// Stays 0 for user-info, note-track, launch-info and unknown request codes, so the handler
		// then gets a message with what 0.
		int msgID = 0;
    	switch(requestCode){
    		case RequestCode.LOGIN:
    			
    			msgID = MSG_SERVER_RESPONSE_LOGIN_ARCNOTE;
    			if (result == SERVER_RESULT_OK) {
    				mLoginRes = (LoginRes)pRespond;
    			} 
    			break;
    		
    		case RequestCode.SINA_LOGIN:
    			msgID = MSG_SERVER_RESPONSE_LOGIN_WEIBO;
    			if (result == SERVER_RESULT_OK) {
    				mSNSLoginInfo = (SnsLoginRes)pRespond;
    			} 
    			break;
    			
    		case RequestCode.QQ_LOGIN:
    			msgID = MSG_SERVER_RESPONSE_LOGIN_QQ;
    			if (result == SERVER_RESULT_OK) {
    				mSNSLoginInfo = (SnsLoginRes)pRespond;
    				}
    			break;
    			
	        case RequestCode.RENREN_LOGIN:
	        	msgID = MSG_SERVER_RESPONSE_LOGIN_RENN;
	        	if (result == SERVER_RESULT_OK) {
    				mSNSLoginInfo = (SnsLoginRes)pRespond;
	    			}
	        	break;
	        	
	        case RequestCode.CHECK_UPDATE:
	        	
	        	msgID = MSG_SERVER_RESPONSE_CHECK_VERSION;
				if (result == SERVER_RESULT_OK) {
					mUpdateRes = (UpdateRes)pRespond;
				}
				break;
	        
	        // This and the cases 201 to 204 below match literal request codes, not RequestCode
	        // constants.
	        case 201:
	        	
	        	msgID = MSG_SERVER_RESPONSE_GET_ORDER_INFO;
	        	if (result == SERVER_RESULT_OK) {
	        		OrderInfoRes OIRes = (OrderInfoRes)pRespond;
    				mjsOrderNumber = OIRes.getOuttradeno();
	        	}else{
	        		mjsOrderNumber = null;
	        	}
	        	break;
	        	
	        case 202:
	        	
	        	msgID = MSG_SERVER_RESPONSE_SIGN_RSA;
	        	if (result == SERVER_RESULT_OK) {
	        		SignRes SiRes = (SignRes)pRespond;
	        		mjsAlipayRequest = SiRes.getAlipayrequest();
	        		android.util.Log.d(tag, "RSA_SIGN: AlipayRequest="+mjsAlipayRequest);
	        	}
	        	break;
	        	
	        // Only notifies. The verification outcome is carried by the result code alone.
	        case 203:
	        	
	        	msgID = MSG_SERVER_RESPONSE_VERIFY_SIGN;
	        	
	        	break;
	        	
	        case 204:
	        	
	        	msgID = MSG_SERVER_RESPONSE_GET_USER_RECORD;
	        	
	        	if (result == SERVER_RESULT_OK) {
	        		UserTransactionRecordRes UTRRes = (UserTransactionRecordRes)pRespond;
	        		// An empty or null GUID string leaves the previous list unchanged. For
	        		// example, "G1,G2" replaces the list with [G1, G2].
	        		parseModuleGuidList(UTRRes.getModuleguid());
	        		// The PDF label flag is only ever turned on here. It is turned off only by
	        		// clearUserData.
	        		for (int index = 0; index < mPurchaseModuleGUIDList.size(); index++) {
						
	        			String jsModuleGuid = mPurchaseModuleGUIDList.get(index);
	        			if (jsModuleGuid != null && jsModuleGuid.equals(SERVER_MODULE_GUID_PDF_REMOVE_PRUDUCT_LABEL)) {
							PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL = true;
						} 
					}
	        		// Saves the fresh list under the current user id, so a later failed request
	        		// can fall back to it.
	        		reservePurchaseModules();
	        		
	        		mbDownloadPurchaseModules = true;
	        	}else{
	        		
	        		// fall back to the purchases cached for the current user
	        		ArrayList<String> localPurchasedModuleList = retrieveLocalPurchaseData();
	        		// A null result, meaning no cache, another user's cache or a decrypt failure,
	        		// leaves the in-memory list as it was. Otherwise the list is replaced by the
	        		// cached GUIDs.
	        		if(localPurchasedModuleList != null){
	        			mPurchaseModuleGUIDList.clear();
	        			
	        			for (int index = 0; index < localPurchasedModuleList.size(); index++) {
	        				String jsModuleGuid = localPurchasedModuleList.get(index);
	        				mPurchaseModuleGUIDList.add(jsModuleGuid);
	        				
	        				if (jsModuleGuid != null && jsModuleGuid.equals(SERVER_MODULE_GUID_PDF_REMOVE_PRUDUCT_LABEL)) {
								PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL = true;
							}
	        			}
	        		}
	        		
	        		mbDownloadPurchaseModules = false;
	        	}
	        	
	        	break;
	        	
	        case RequestCode.GET_APP_MODULE_LIST:
	        	
	        	msgID = MSG_SERVER_RESPONSE_GET_MODULE_LIST;
	        	
	        	if (result == SERVER_RESULT_OK) {
	        		// The cache is rewritten only when the reply carries a non-null list, and
	        		// mbDownloadModules becomes true either way.
	        		mModuleList = ((AppModuleInfoRes)pRespond).getList();
	        		if (mModuleList != null) {
	        			android.util.Log.d(tag, "ModuleList size="+mModuleList.size());
	        			for (int index = 0; index < mModuleList.size(); index++) {
							android.util.Log.d(tag, "Module"+index+":"+mModuleList.get(index).getModuleguid());
						}
	        			
	        			reserveAdvanceModuleData(mModuleList);
					}
	        		
	        		mbDownloadModules = true;
	        	}else{
	        		// Rebuilds mModuleList from the encrypted cache. When nothing is cached, the
	        		// list keeps whatever it held before.
	        		retrieveLocalAdvanceModuleData();
	        		mbDownloadModules = false;
	        	}
	        	
	        	break;
	        	
	        case RequestCode.REGISTER_ACCOUNT:
   				msgID = MSG_SERVER_RESPONSE_REGISTER_ACCOUNT;
				
				if (result == SERVER_RESULT_OK) {
					mRegisterRes = (RegisterRes)pRespond;
				}
				break;
	        
	        case RequestCode.FORGET_PASSWORD:
	        	
	        	// The forgot-password reply uses 1 for success. Mapping it to 200 lets handlers
	        	// treat every reply the same way.
	        	if(result == SERVER_RESULT_FORGET_PASSWORD_OK){
	        		result = SERVER_RESULT_OK;
	        	}
	        	
	        	msgID = MSG_SERVER_RESPONSE_FORGET_PASSWORD;
            	break;

	        // Stores the user info but posts only a message with what 0, so callers have to poll
	        // getUserInfo.
	        case RequestCode.GET_USER_INFO_BY_ID:
	        	if (result == SERVER_RESULT_OK) {
	        		mUserInfo = (UserInfo)pRespond;
	        	}
	        	break;
	        	
	        case RequestCode.SEND_NOTE_TRACK_INFO:
	        	if (result == SERVER_RESULT_OK) {
					android.util.Log.d(tag, "Send Note Track Info Success!");
				}else{
					android.util.Log.d(tag, "Send Note Track Info Failed!");
				}
            	break;	
            		
	        case RequestCode.SEND_LUNCH_INFO:
	        	if (result == SERVER_RESULT_OK) {
					android.util.Log.d(tag, "Send Lunch Info Success!");
					// Runs only when the launch info reached the server.
					onSendLunchInfoSuccess();
				}else{
					android.util.Log.d(tag, "Send Lunch Info Failed!");
				}
            	break;
	        
	        default :
	        	break;
    	}
    	
    	// Runs for every request type and for success and failure alike. The handler tells them
    	// apart by what and arg1.
    	notifyServerResponse(msgID, result);
	}
	
	/**
	 * Deletes every row of the analytics provider, since the selection is null, and logs how many
	 * rows were removed. Without a context it does nothing.
	 */
	private void onSendLunchInfoSuccess(){
		if (mContext != null) {
			// delete all info of analysis
			ContentResolver cr = mContext.getApplicationContext().getContentResolver();
			int raws = cr.delete(AnalyticsProvider.AnalyticsUri.CONTENT_URI, null, null);
			
			android.util.Log.d(tag, "onSendLunchInfoSuccess delete="+raws);
		}
	}
	
	/**
	 * obtainMessage takes the message from the handler's pool and targets this handler. The result
	 * travels in arg1, and obj is not used.
	 */
	private void notifyServerResponse(int msgID, int result){
			
		// Notify the handler if it exists
		if(mHandler != null){
			
			Message msg = mHandler.obtainMessage(msgID);
			msg.arg1 = result;
			mHandler.sendMessage(msg);		
		}
	}
	
	private void parseModuleGuidList(String jsModuleGuids) {
		
		// Replaces the list only for a non-empty string. A single GUID without commas yields a
		// one-element list.
		if (jsModuleGuids != null && !jsModuleGuids.equals("")) {
			try {
				String[] modules = jsModuleGuids.split(",");
				if (modules != null) {
					
					mPurchaseModuleGUIDList.clear();
					for (int index = 0; index < modules.length; index++) {
						
						mPurchaseModuleGUIDList.add(modules[index]);
					}
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Only turns on the PDF label flag for that GUID. It does not add the GUID to the purchase
	 * list or save it.
	 */
	public void purchaseModuleSuccess(String jsModuleGuid){
		
		if (jsModuleGuid != null && jsModuleGuid.equals(SERVER_MODULE_GUID_PDF_REMOVE_PRUDUCT_LABEL)) {
			PictureNoteGlobalDef.SUPPORT_PDF_REMOVE_PRODUCT_LABEL = true;
		}
	}
	
	/**
	 * Static, so it works without an instance. Codes not listed here, including success, show
	 * nothing, and a null toast makes every case do nothing. The invalid-email and wrong-email
	 * codes share one message.
	 */
	public static void handleServerErrorResult(int result, ToastUtils toast){
		
		switch (result) {
		
			case SERVER_RESULT_INVALID_EMAIL:
				
				if (toast != null) {
					
					toast.Toast(R.string.err_invalid_login_email);
				}
				break;
				
			case SERVER_RESULT_EMAIL_EXIST_ALREADY:
				
				if (toast != null) {
					
					toast.Toast(R.string.err_email_already_exist);
				}
				
				break;
				
			case SERVER_RESULT_EMAIL_NOT_EXIST:
				
				if (toast != null) {
					
					toast.Toast(R.string.err_email_not_exist);
				}
				
				break;
				
			case SERVER_RESULT_NULL_PASSWORD:
				
				if (toast != null) {
					
					toast.Toast(R.string.err_wrong_password);
				}
				
				break;
				
			case SERVER_RESULT_ERROR_EMAIL:
				
				if (toast != null) {
					
					toast.Toast(R.string.err_invalid_login_email);
				}
				
				break;
				
			case SERVER_RESULT_NETWORK_ERROR:
				
				if (toast != null) {
					
					toast.Toast(R.string.err_network_error);
				}
				
				break;
				
			case SERVER_RESULT_NETWORK_TIMEOUT:
				
				if (toast != null) {
					
					toast.Toast(R.string.err_network_timeout);
				}
				
				break;
				
			default:
				
				break;
		}
	}

	/**
	 * Saves the catalogue under "advance_module_list" in the app preferences. It needs those
	 * preferences, a working cipher and a non-null list, and otherwise writes nothing.
	 */
	private void reserveAdvanceModuleData(List<ModuleInfo> moduleList){
		
		if (moduleList != null && mAppSharedPreferences != null && mDesUtils != null) {
			
			String jsModuleInfo = "";
			for (int index = 0; index < moduleList.size(); index++) {
				
				if (index > 0) {
					jsModuleInfo += ",";
				}
				
				// Each entry is guid:subject:price:comment, and entries are joined with commas.
				// For example, two modules become "G1:S1:1:c1,G2:S2:2:c2" before encryption.
				jsModuleInfo += moduleList.get(index).getModuleguid()+":"
								+moduleList.get(index).getSubject()+":"
								+moduleList.get(index).getPrice()+":"
								+moduleList.get(index).getComment();
			}
			android.util.Log.d(tag, "ModuleInfo="+jsModuleInfo);
			
			String jsEncrypt = null;
			try {
				jsEncrypt = mDesUtils.encrypt(jsModuleInfo);
				android.util.Log.d(tag, "Encrypt="+jsEncrypt);
			} catch (Exception e) {
			}
			
			// Written whether or not the encryption succeeded, and commit writes synchronously.
			SharedPreferences.Editor editor = mAppSharedPreferences.edit();
			editor.putString("advance_module_list", jsEncrypt);
			editor.commit();
		}
	}
	
	/**
	 * Reverses reserveAdvanceModuleData and is used when the module-list request fails.
	 */
	private void retrieveLocalAdvanceModuleData(){
		
		if (mAppSharedPreferences != null && mDesUtils != null) {
			
			// With no stored value, the method returns here and leaves mModuleList untouched.
			String jsEncrypt = mAppSharedPreferences.getString("advance_module_list", "");
			if (!jsEncrypt.equals("")) {
				
				if (mModuleList == null) {
					mModuleList = new ArrayList<ModuleInfo>();
				}
				
				// The list is cleared before decrypting, so a decrypt failure leaves it empty, not
				// stale.
				mModuleList.clear();
				
				String jsDecrypt = null;
				try {
					jsDecrypt = mDesUtils.decrypt(jsEncrypt);
				} catch (Exception e) {
				}
				
				if (jsDecrypt != null && !jsDecrypt.equals("")) {
					
					// entries are "guid:subject:price[:comment]" separated by commas
					String[] advanceModules = jsDecrypt.split(",");
					for (int index = 0; index < advanceModules.length; index++) {
						
						String[] module = advanceModules[index].split(":");
						// Entries with fewer than three fields are skipped.
						if (module.length >= 3) {
							ModuleInfo moduleInfo = new ModuleInfo();
							
							moduleInfo.setModuleguid(module[0]);
							moduleInfo.setSubject(module[1]);
							moduleInfo.setPrice(module[2]);
							// The comment is kept only when the entry splits into exactly four
							// fields.
							if(module.length == 4)
							{
								moduleInfo.setComment(module[3]);
							}

							mModuleList.add(moduleInfo);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Saves the purchases under "purchase_module_list" in the user preferences, with the current
	 * LoginManager user id as the first field.
	 */
	private void reservePurchaseModules(){
		
		if (mUserSharedPreferences != null && LoginManager.LOGIN_USER_ID != null && mPurchaseModuleGUIDList != null && mDesUtils != null) {
			
			// the user id comes first, followed by the purchased module guids
			String jsPurchaseModules = LoginManager.LOGIN_USER_ID;
			// For user "42" with purchases [A, B], the plain text is "42,A,B".
			for (int index = 0; index < mPurchaseModuleGUIDList.size(); index++) {
				
				jsPurchaseModules += ","+mPurchaseModuleGUIDList.get(index);
			}
			android.util.Log.d(tag, "PurchaseModules="+jsPurchaseModules);
			
			String jsEncrypt = null;
			try {
				jsEncrypt = mDesUtils.encrypt(jsPurchaseModules);
				android.util.Log.d(tag, "Encrypt="+jsEncrypt);
			} catch (Exception e) {
			}
			
			SharedPreferences.Editor editor = mUserSharedPreferences.edit();
			editor.putString("purchase_module_list", jsEncrypt);
			editor.commit();
		}
	}
	
	/**
	 * Reverses reservePurchaseModules. It returns the cached GUIDs only when the stored user id
	 * matches LoginManager.LOGIN_USER_ID, and returns null otherwise, also on any decrypt or parse
	 * exception.
	 */
	private ArrayList<String> retrieveLocalPurchaseData(){
		
		if (mUserSharedPreferences != null && LoginManager.LOGIN_USER_ID != null && mDesUtils != null) {
			
			ArrayList<String> list = new ArrayList<String>();
			
			String jsEncryptModules = mUserSharedPreferences.getString("purchase_module_list", "");
			try {
				String jsDecryptModules = mDesUtils.decrypt(jsEncryptModules);
				android.util.Log.d(tag, "jsDecryptModules="+jsDecryptModules);
				
				String[] modules = jsDecryptModules.split(",");
				// split drops trailing empty strings, so text made only of commas gives an empty
				// array and counts as no data.
				if (modules.length <= 0) {
					return null;
				}
				
				for (int index = 0; index < modules.length; index++) {
					
					android.util.Log.d(tag, "Module"+index+":"+modules[index]);
					
					if (index == 0) {
						
						// Stops the cache of another account from being applied. Data saved as
						// "7,A" is rejected while user "42" is logged in.
						if (!LoginManager.LOGIN_USER_ID.equals(modules[0])) {
							return null;
						}
					} else {
					
						list.add(modules[index]);
					}
				}
				
				return list;
				
			} catch (Exception e) {
			}
		}
		
		// Reached when the preferences, user id or cipher are missing, or when an exception was
		// caught above.
		return null;
	}
	
	
}
