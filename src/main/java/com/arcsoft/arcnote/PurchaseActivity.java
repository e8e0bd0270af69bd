/*
 * Builds a screen in code that lists purchasable feature modules from the server manager, each
 * card showing a logo, title, comment and a price or already-purchased button, above a login strip
 * that invites logged-out users to sign in. A tap on an unpurchased button stores that button and
 * its module GUID, and pay() checks login, network and the payment component before posting
 * MSG_PAY_START. The handler then runs the chain: order-info request, order reply, RSA sign
 * request, sign reply, payment call, payment result check, verify-sign request, and trade reply,
 * which marks the module bought and asks for the transaction record. The handler is registered
 * with the server manager on each onResume and removed in onDestroy only while it is still the
 * current one.
 */
package com.arcsoft.arcnote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.arcsoft.arcnote.server.data.ModuleInfo;
import com.arcsoft.arcnote.server.data.OrderInfoParam;
import com.arcsoft.arcnote.server.data.SignParam;
import com.arcsoft.arcnote.server.data.UserTransactionRecordParam;
import com.arcsoft.arcnote.server.data.VerifySignParam;
import com.arcsoft.arcnote.utils.ScaleUtils;
import com.arcsoft.arcnote.utils.ToastUtils;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends Activity {
	
	private static final String tag = "PurchaseActivity";
	
	/**
	 * View IDs passed to setId so that RelativeLayout rules such as BELOW and RIGHT_OF, and
	 * findViewById in checkPurchaseState, can locate views; IDs 10 to 14 belong to the one module
	 * card that isModuleValid accepts.
	 */
	private  final static int ID_TITLE_BAR = 1;
	private  final static int ID_FOOT_BAR = 2;
	private  final static int ID_PDF_ICON = 3;
	private  final static int ID_PDF_WATER_PRINT = 4;
	private  final static int ID_LOGIN_LAYOUT = 5;
	private  final static int ID_NO_NETWORK = 6;
	private  final static int ID_MODULE_LAYOUT_REMOVE_LABEL = 10;
	private  final static int ID_MODULE_LOGO_REMOVE_LABEL = 11;
	private  final static int ID_MODULE_TITLE_REMOVE_LABEL = 12;
	private  final static int ID_MODULE_COMMENT_REMOVE_LABEL = 13;
	private  final static int ID_MODULE_PURCHASE_REMOVE_LABEL = 14;
	
	/**
	 * Codes for this page's own payment steps, posted through notifyMessage; they are handled in
	 * the same switch as the server reply codes, so they must not collide with those.
	 */
	private static final int MSG_PAY_START = 0x7000;
	private static final int MSG_PAY_GET_ORDER_INFO = 0x7001;
	private static final int MSG_PAY_SIGN = 0x7002;
	private static final int MSG_PAY_VERIFY_SIGN = 0x7003;
	private static final int MSG_PAY_END = 0x7004;
	
	private ServerManager mServerMgr = null;
	
	private Handler mHandler = null;
	
	private ToastUtils mToast = null;
	
	private PaymentManager mPaymentMgr = null;
	
	/**
	 * Order number read from the server manager when the order-info reply succeeds; MSG_PAY_SIGN
	 * sends it as the trade number to be signed.
	 */
	private String mjsOrderNum = null;
	
	/**
	 * Module list and purchased GUIDs taken from the server manager in onCreate;
	 * checkPurchaseState reloads both on each resume while logged in.
	 */
	private List<ModuleInfo> mModuleList = null;
	private ArrayList<String> mPurchaseModuleGUIDList = null;

	/**
	 * Vertical container inside the ScrollView that holds the module cards; checkPurchaseState
	 * searches it by ID to repaint the purchase button.
	 */
	private LinearLayout mAdvanceFeatureLayout = null;
	
	/**
	 * The purchase in progress: the tapped button and its GUID are set together on a tap and
	 * cleared together when pay() stops early or a trade reply arrives; MSG_PAY_START relies on
	 * the GUID being non-null.
	 */
	private TextView mPurchasingTextView = null;
	private String mjsPurchasingModuleGuid = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and the no-title feature are applied before setContentView, because Android
        // throws if a window feature is requested after content has been set.
        setTheme(android.R.style.Theme_DeviceDefault);
        
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        ExitApplication appState = ((ExitApplication) getApplicationContext());
        appState.addActivity(this);
        
        RelativeLayout main = new RelativeLayout(this);
        main.setBackgroundColor(0xffededed);
        main.setBackgroundResource(R.drawable.e_advance_feature_bg);
        setContentView(main);
                
        // Runs before the ScaleUtils.scale calls that size every view built in this activity.
        ScaleUtils.scaleInit(this, 800, 480, 240);
        
        // If the mount check fails, the page finishes before the handler, toast and views exist.
        if (!UTILS.checkMountedState()) {
        	finish();
        	return;
        }
        
        initHandler();
        initToast();
        
        // Without a server manager there is no module data to show, so the page closes.
        mServerMgr = ServerManager.getInstance();
        if (mServerMgr == null) {
        	finish();
        	return;
        }
        
        mModuleList = mServerMgr.getModuleList();
        mPurchaseModuleGUIDList = mServerMgr.getPurchaeModuleGUIDList();
        
        // Add Title Bar
        RelativeLayout titleBar = new RelativeLayout(this);
        titleBar.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_title_bar); 
        titleBar.setId(ID_TITLE_BAR);
        // The title bar is full width and 72 scaled units high; its ID lets the login strip sit
        // below it.
        LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, ScaleUtils.scale(72));
        main.addView(titleBar, param);
        
        // Add Title Bar Title
        TextView titleText = new TextView(this);
        titleText.setTextColor(0xffffffff);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(25);
        titleText.setText(R.string.advance_feature);
        param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleText, param);
        
        ImageView backBtn = new ImageView(this);
        backBtn.setImageResource(com.arcsoft.arcnotezh.R.drawable.back_btn);
        // The right padding of 30 against a width of 99 widens the tap area beyond the arrow
        // image.
        backBtn.setPadding(ScaleUtils.scale(15), ScaleUtils.scale(9), ScaleUtils.scale(30), ScaleUtils.scale(9));
        param = new LayoutParams(ScaleUtils.scale(99), ScaleUtils.scale(72));
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(backBtn, param);
        backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        // Add User Login Layout
        mLoginLayout = new RelativeLayout(this);
        // The login strip starts 5 scaled units tall and empty; checkLoginState, run from
        // onResume, grows it to 50 and attaches the text and icon while the user is logged out.
        mLoginLayout.setId(ID_LOGIN_LAYOUT);
        param = new LayoutParams(LayoutParams.FILL_PARENT, ScaleUtils.scale(5));
        param.addRule(RelativeLayout.BELOW, titleBar.getId());
        main.addView(mLoginLayout, param);
        mLoginLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps open the sign-in page only while logged out; once the user is logged in,
				// the strip is just a thin spacer.
				if (!LoginManager.LOGIN_STATE) {
					intentToSigninPage();
				}
			}
		});
               
        // The text and icon are only created here; checkLoginState attaches or detaches them.
        mLoginTextView = new TextView(this);
        mLoginTextView.setTextColor(Color.GRAY);
        mLoginTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mLoginTextView.setTextSize(16);
        mLoginTextView.setText(R.string.login_show_purchase_state);
        
        mLoginImageView = new ImageView(this);
        mLoginImageView.setImageResource(R.drawable.e_to_signin);
        
        
        // Add Advance Feature Layout
        ScrollView scroll = new ScrollView(this);
        // The scroll area fills all the space below the login strip.
        param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        param.addRule(RelativeLayout.BELOW, mLoginLayout.getId());
        main.addView(scroll, param);
        
        mAdvanceFeatureLayout = new LinearLayout(this);
        mAdvanceFeatureLayout.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mAdvanceFeatureLayout);
		
        // Get Module List Info
        if (mModuleList != null && mModuleList.size() > 0) {
        	// Each non-null module goes to addModuleInLayout, which drops every module whose GUID
        	// isModuleValid rejects.
        	for (int i = 0; i < mModuleList.size(); i++) {
        		ModuleInfo moduleInfo = mModuleList.get(i);
        		if (moduleInfo != null) {
        			addModuleInLayout(moduleInfo);	
        		}
        	}
        } else {
        	// With a missing or empty list, a no-network image is centred in the page with its
        	// text below it, and the login text and icon are hidden so they stay invisible even if
        	// checkLoginState later attaches them.
        	ImageView errorImage = new ImageView(this);
        	errorImage.setId(ID_NO_NETWORK);
            errorImage.setImageResource(R.drawable.e_no_wifi);
            param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            main.addView(errorImage, param);
            
            TextView noNetworkText = new TextView(this);
            noNetworkText.setTextColor(Color.rgb(0x85, 0x85, 0x85));
            noNetworkText.setGravity(Gravity.CENTER);
            noNetworkText.setTextSize(20);
            noNetworkText.setText(R.string.no_network);
            param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.BELOW, errorImage.getId());
            param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            main.addView(noNetworkText, param);
            
            mLoginImageView.setVisibility(View.INVISIBLE);
            mLoginTextView.setVisibility(View.INVISIBLE);
        }
        
        
    }
    
    @Override
    protected void onResume() {
    	Log.d(tag, "onResume");

    	super.onResume();
    	// The handler is set again on every resume because another page may have set its own while
    	// this one was hidden; login and purchase state are refreshed because the user may have
    	// signed in or bought something meanwhile.
    	if (mServerMgr != null) {
    		mServerMgr.setHandler(mHandler);
    	}
    	checkLoginState();
    	checkPurchaseState();
    }

    @Override
    protected void onPause() {
    	Log.d(tag, "onPause");
    	
    	super.onPause();
    }

    @Override
    protected void onDestroy() {
    	// late replies must not reach this closed page, unless another page has taken over
    	if (mServerMgr != null && mServerMgr.getHandler() == mHandler) {
    		mServerMgr.setHandler(null);
    	}
    	super.onDestroy();
    }
	
	/**
	 * Flurry analysis
	 */
	@Override
	protected void onStart() {
		Log.d(tag, "onStart");
		
		super.onStart();
		// Starts a Flurry session, paired with onEndSession in onStop; the key is read from a
		// string resource.
		FlurryAgent.onStartSession(this, this.getResources().getString(com.arcsoft.arcnotezh.R.string.flurry_key));
	}
	
	/**
	 * Flurry analysis
	 */
	@Override
	protected void onStop() {
		Log.d(tag, "onStop");
		
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
    
    private void initHandler() {
    	// The handler is created in onCreate on the main thread, so handleMessage runs on the UI
    	// thread and the view changes below are allowed; it returns false for unknown codes so the
    	// Handler can treat them itself.
    	mHandler = new Handler(new Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				boolean res = true;
				String strRet = null;
				ModuleInfo moduleInfo = null;
				
				switch (msg.what) {
				
				case MSG_PAY_START:
					Log.d(tag, "MSG_PAY_START!");
					
					// Finds the ModuleInfo whose GUID matches the tapped button; if none matches,
					// no order request is sent.
					if (mServerMgr != null && mjsPurchasingModuleGuid != null) {
						for (int i = 0; i < mModuleList.size(); i++) {
							moduleInfo = mModuleList.get(i);
							if (mjsPurchasingModuleGuid.equals(moduleInfo.getModuleguid())) {
								requestOrderInfo(moduleInfo);
								break;
							}
						}
					}
					break;
				case MSG_PAY_SIGN:
					Log.d(tag, "MSG_PAY_SIGN!");
					
					if (mServerMgr != null) {
						// The sign request carries only the order number saved from the order-info
						// reply.
						SignParam param = new SignParam();
						param.setOuttradeno(mjsOrderNum);
						mServerMgr.requestSignRSA(param);
					}
					break;
					
				case 65281: // payment result
					Log.d(tag, "PAYMENT_MSG_RQF_PAY!");
					
		    		strRet = (String) msg.obj;
					Log.d(tag, "strRet=" + strRet);
					
					try {
						// Worked case: for "resultStatus={9000};memo={...}", indexOf gives 0,
						// adding the 14 characters of "resultStatus={" gives 14, "};memo=" starts
						// at 18, so substring(14, 18) yields "9000". A null string or absent
						// markers throw, which the catch below logs, and no verification is sent.
						String tradeStatus = "resultStatus={";
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);
						
						// Only status "9000" leads on; the whole raw result string is sent to the
						// server for verification.
						if (tradeStatus != null && tradeStatus.equals("9000")) {
							// 发送请求验签
							if (mServerMgr != null) {
								VerifySignParam param = new VerifySignParam();
								param.setContent(strRet);
								mServerMgr.requestVerifySign(param);
							}
						} else {
							Log.e(tag, "Purchase failed!");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
		        	break;
				case 63232: // server response: order info
					Log.d(tag, "MSG_SERVER_RESPONSE_GET_ORDER_INFO!");
					
					// arg1 200 is the success test in each server reply case; any other value ends
					// the chain at that step.
					if (msg.arg1 == 200) {
						if (mServerMgr != null) {
							mjsOrderNum = mServerMgr.getOrderNumber();
							notifyMessage(MSG_PAY_SIGN);
						}
					}
					
					break;
				case 63235: // server response: user transaction record
					Log.d(tag, "MSG_SERVER_RESPONSE_GET_USER_RECORD");
					// The transaction-record reply reloads the purchased GUIDs and repaints the
					// button from them.
					checkPurchaseState();
					break;
				case 63233: // server response: RSA sign
					Log.d(tag, "MSG_SERVER_RESPONSE_SIGN_RSA!");
					
					if (msg.arg1 == 200) {
						// The payment result is delivered back to this same handler with code
						// 65281, which the payment-result case above parses.
						mPaymentMgr.pay(mServerMgr.getSignCode(), mHandler, 65281, PurchaseActivity.this);
					}
					break;
				case 63234: // server response: trade result
					// On success the page shows a toast, tells the server manager, greys the
					// tapped button at once and then asks for the transaction record, whose reply
					// repaints the button from server data.
					if (msg.arg1 == 200) {
						
						FlurryAgent.logEvent("Purchase Success");
						Log.d(tag, "Trade is done!");
						// 购买成功
						mToast.Toast(R.string.purchase_success);
						
						if (mServerMgr != null) {
							mServerMgr.purchaseModuleSuccess(mjsPurchasingModuleGuid);
						}
						
						if (mPurchasingTextView != null) {
							mPurchasingTextView.setText(R.string.already_purchased);
							mPurchasingTextView.setBackgroundResource(R.drawable.already_purchased);
						}
						
						requestGetUserTransactionRecord();
					}
					
					// The purchase state is cleared whether or not the trade succeeded, so the
					// next tap starts fresh.
					mPurchasingTextView = null;
					mjsPurchasingModuleGuid = null;
					
					break;
				default:
					res = false;
					break;
				}
				
				return res;
			}
		});
    }
    
    private void initToast() {
    	mToast = new ToastUtils(this);
    }
    
    /**
     * Posting instead of calling directly queues the step, so it runs after the current
     * handleMessage call returns; nothing is sent if the handler was never created.
     */
    private void notifyMessage(int msgID) {
    	if (mHandler != null) {
    		Message msg = mHandler.obtainMessage(msgID);
    		mHandler.sendMessage(msg);
    	}
    }
    
    // 判定模块是否有效
    private boolean isModuleValid(ModuleInfo moduleInfo) {
		// Only one fixed GUID is accepted; null or any other module is rejected, so every card and
		// purchase here concerns that module.
		return (moduleInfo != null && "A209149CAA9A457C828FFDB71DFA77EC".equals(moduleInfo.getModuleguid()));
	}
    
	private int getModuleLayoutID(ModuleInfo moduleInfo) {
		// Gives the card the ID that checkPurchaseState looks up; other modules get 0.
		return (moduleInfo != null && "A209149CAA9A457C828FFDB71DFA77EC".equals(moduleInfo.getModuleguid())) ? ID_MODULE_LAYOUT_REMOVE_LABEL : 0;
		
	}
	
	// 服务器端加入模块
	private void addModuleInLayout(ModuleInfo moduleInfo) {
		if (!isModuleValid(moduleInfo)) {
			return;
		}
		
		if (moduleInfo != null) {
			// Each card is 171 scaled units high, with margins of 13 at the sides and 5 below.
			RelativeLayout moduleLayout = new RelativeLayout(this);
			moduleLayout.setId(getModuleLayoutID(moduleInfo));
			
			moduleLayout.setBackgroundResource(R.drawable.e_af_item_bg);
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ScaleUtils.scale(171));
			lParams.leftMargin = ScaleUtils.scale(13);
			lParams.rightMargin = ScaleUtils.scale(13);
			lParams.bottomMargin = ScaleUtils.scale(5);
			mAdvanceFeatureLayout.addView(moduleLayout, lParams);
			
			// The IDs, logo and tag stay 0 or null unless the GUID matches; the tag on the
			// purchase button is how its click listener learns which module was tapped.
			int moduleLogoID = 0;
			int moduleTitleID = 0;
			int moduleCommentID = 0;
			int moduleLogoImgResID = 0;
			int modulePurchaseID = 0;
			String jsModuleTag = null;
			
			if ("A209149CAA9A457C828FFDB71DFA77EC".equals(moduleInfo.getModuleguid())) {
				moduleLogoID = ID_MODULE_LOGO_REMOVE_LABEL;
				moduleTitleID = ID_MODULE_TITLE_REMOVE_LABEL;
				moduleCommentID = ID_MODULE_COMMENT_REMOVE_LABEL;
				modulePurchaseID = ID_MODULE_PURCHASE_REMOVE_LABEL;
				moduleLogoImgResID = R.drawable.e_pdf_remove_label;
				jsModuleTag = "A209149CAA9A457C828FFDB71DFA77EC";
			}
			
			// Add Print Module Logo
			ImageView moduleLogo = new ImageView(this);
			if ("A209149CAA9A457C828FFDB71DFA77EC".equals(moduleInfo.getModuleguid())) {
				moduleLogo.setImageResource(moduleLogoImgResID);
				moduleLogo.setId(moduleLogoID);
			}
			LayoutParams param = new LayoutParams(ScaleUtils.scale(209), ScaleUtils.scale(137));
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			param.addRule(RelativeLayout.CENTER_VERTICAL);
			param.leftMargin = ScaleUtils.scale(12);
			param.rightMargin = ScaleUtils.scale(15);
			moduleLayout.addView(moduleLogo, param);
			
			// Add Print Module Name
			TextView moduleTitle = new TextView(this);
			moduleTitle.setId(moduleTitleID);
			moduleTitle.setTextColor(0xff000000);
			moduleTitle.setGravity(Gravity.CENTER | Gravity.LEFT);
			moduleTitle.setTextSize(20);
			moduleTitle.setTypeface(Typeface.DEFAULT_BOLD);
			moduleTitle.setText(moduleInfo.getSubject());
			param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			// The title and comment sit right of the logo by its ID, which is set only in the
			// matching branch above.
			param.addRule(RelativeLayout.RIGHT_OF, moduleLogo.getId());
			param.topMargin = ScaleUtils.scale(15);
			moduleLayout.addView(moduleTitle, param);
			
			// Add Print Module Comment
			TextView moduleComment = new TextView(this);
			moduleComment.setId(moduleCommentID);
			moduleComment.setTextColor(Color.GRAY);
			moduleComment.setGravity(Gravity.CENTER | Gravity.LEFT);
			moduleComment.setTextSize(12);
			moduleComment.setTypeface(Typeface.DEFAULT);
			moduleComment.setText(moduleInfo.getComment());
			param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.BELOW, moduleTitle.getId());
			param.addRule(RelativeLayout.RIGHT_OF, moduleLogo.getId());
			param.topMargin = ScaleUtils.scale(8);
			moduleLayout.addView(moduleComment, param);
						
			// Add Print Module Purchase
			TextView modulePurchase = new TextView(this);
			modulePurchase.setId(modulePurchaseID);
			modulePurchase.setTag(jsModuleTag);
			modulePurchase.setTextColor(0xffffffff);
			modulePurchase.setGravity(Gravity.CENTER);
			modulePurchase.setTextSize(20);
			// The button's first state comes from the purchased list as it was at creation;
			// checkPurchaseState may repaint it on resume.
			if (isPurchased(moduleInfo)) {
				modulePurchase.setText(R.string.already_purchased);
				modulePurchase.setBackgroundResource(R.drawable.already_purchased);
			} else {
				// The label is the currency string followed directly by getPrice.
				modulePurchase.setText(this.getResources().getString(R.string.rmb_logo) + moduleInfo.getPrice());
				modulePurchase.setBackgroundResource(R.drawable.purchase);	
			}
			param = new LayoutParams(ScaleUtils.scale(157), ScaleUtils.scale(46));
			param.addRule(RelativeLayout.BELOW, moduleComment.getId());
			param.addRule(RelativeLayout.RIGHT_OF, moduleLogo.getId());
			param.topMargin = ScaleUtils.scale(12);
			moduleLayout.addView(modulePurchase, param);
			modulePurchase.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The GUID comes from the tag; the purchased check uses the current list, so a
					// button already marked bought ignores taps. The purchase fields are set
					// before pay() because MSG_PAY_START and the trade reply read them.
					String jsModuleGuid = (String) v.getTag();
					if (!isPurchased(jsModuleGuid) && (v instanceof TextView)) {
						FlurryAgent.logEvent("Click Purchase");
						mPurchasingTextView = (TextView) v;
						mjsPurchasingModuleGuid = jsModuleGuid;
						pay();
					}
				}
			});
		}
	}
	
	private void pay() {
		// 没有登录，提示用户登录
		if (!LoginManager.LOGIN_STATE) {
			mToast.Toast(R.string.purchase_login_remind);
			mPurchasingTextView = null;
			mjsPurchasingModuleGuid = null;
			return;
		}
		
		if (!UtilsZH.checkNetworkConnected(this)) {
			mToast.Toast(R.string.toast_network_not_connected);
			mPurchasingTextView = null;
			mjsPurchasingModuleGuid = null;
			return;
		}
		
		// The payment manager is fetched once and kept; the sign reply case uses this same
		// instance to pay.
		if (mPaymentMgr == null) {
			mPaymentMgr = PaymentManager.getInstance();
		}
		if (mPaymentMgr != null) {
			boolean isMobile_spExist = mPaymentMgr.checkSecurePayInstallation(this);
			if (!isMobile_spExist) {
				Log.d(tag, "Secure Pay is not installed!");
				mPurchasingTextView = null;
				mjsPurchasingModuleGuid = null;
				return;
			}
		}
		
		notifyMessage(MSG_PAY_START);
		return;
	}
	
	/**
	 * Scans the purchased list for an equal GUID, skipping null entries; a null GUID, a null list
	 * or an empty list gives false.
	 */
	private boolean isPurchased(String jsModuleGuid) {
		boolean res = false;
		
		if (jsModuleGuid == null 
				|| mPurchaseModuleGUIDList == null || (mPurchaseModuleGUIDList != null && mPurchaseModuleGUIDList.size() == 0)) {
			return res;
		}
		
		for (int i = 0; i < mPurchaseModuleGUIDList.size(); i++) {
			String jsModuleGUIDTmp = mPurchaseModuleGUIDList.get(i);
			if (jsModuleGUIDTmp != null && jsModuleGUIDTmp.equals(jsModuleGuid)) {
				res = true;
				break;
			}
		}
		
		return res;
	}
	
	/**
	 * Unlike the String overload, this one first requires isModuleValid, so any other module
	 * counts as not purchased.
	 */
	private boolean isPurchased(ModuleInfo moduleInfo) {
		boolean res = false;
		
		if (!isModuleValid(moduleInfo)) {
			return res;
		}
		if (mPurchaseModuleGUIDList == null 
				|| (mPurchaseModuleGUIDList != null && mPurchaseModuleGUIDList.size() == 0)) {
			return res;
		}
		
		for (int i = 0; i < mPurchaseModuleGUIDList.size(); i++) {
			String jsModuleGUID = mPurchaseModuleGUIDList.get(i);
			if (jsModuleGUID != null && jsModuleGUID.equals(moduleInfo.getModuleguid())) {
				res = true;
				break;
			}
		}
		
		return res;
	}
	
	/**
	 * The order request carries a fixed gmid string, the module GUID, its price as the total fee
	 * and the logged-in user ID; the reply comes back as case 63232.
	 */
	private void requestOrderInfo(ModuleInfo moduleInfo) {
		if (moduleInfo != null) {
			OrderInfoParam param = new OrderInfoParam();
			param.setGmid("ArcNote1.5_Chinese");
			param.setModuleguid(moduleInfo.getModuleguid());
			param.setTotalfee(moduleInfo.getPrice());
			param.setUserid(LoginManager.LOGIN_USER_ID);
			mServerMgr.requestOrderInfo(param);
		}
	}
	
	/**
	 * Needs both the user ID and the access token from the login state; the reply comes back as
	 * case 63235.
	 */
	private void requestGetUserTransactionRecord() {
		if (mServerMgr != null) {
			UserTransactionRecordParam param = new UserTransactionRecordParam();
			param.setUserid(LoginManager.LOGIN_USER_ID);
			param.setAccess_token(LoginManager.LOGIN_USER_ACCESS_TOKEN);
			mServerMgr.requestUserTransactionRecord(param);
		}
	}
	
	private void intentToSigninPage() {
		Intent intent = new Intent(PurchaseActivity.this, SignPageForHZ.class);
		// The user's state after signing in is picked up by onResume, which runs when this page
		// returns to the front.
		startActivityForResult(intent, 12291);
	}
	
	/**
	 * The login strip and its two child views; mbHasLoginButton records whether the text and icon
	 * are currently attached.
	 */
	RelativeLayout mLoginLayout = null;
	TextView mLoginTextView = null;
	ImageView mLoginImageView = null;
	private boolean mbHasLoginButton = false;
    private void checkLoginState() {
    	// The button is shown exactly while the user is logged out; equal flags mean the layout is stale
    	if (mbHasLoginButton == LoginManager.LOGIN_STATE) {
    		// Worked cases: on the first resume while logged out, the flag and the state are both
    		// false, so the views are attached at height 50 and the flag becomes true; on later
    		// logged-out resumes, true differs from false and nothing changes; after login both
    		// are true, so the views are removed, the height goes back to 5 and the flag becomes
    		// false.
    		if (LoginManager.LOGIN_STATE) {
    			mLoginLayout.removeView(mLoginTextView);
    			mLoginLayout.removeView(mLoginImageView);
    			
    			// The cast holds because the strip was added to the RelativeLayout root with
    			// RelativeLayout params.
    			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mLoginLayout.getLayoutParams();
    			param.height = ScaleUtils.scale(5);
    			mLoginLayout.setLayoutParams(param);
    			mbHasLoginButton = false;
        	} else {
        		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mLoginLayout.getLayoutParams();
    			param.height = ScaleUtils.scale(50);
    			mLoginLayout.setLayoutParams(param);
    			
                param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                param.addRule(RelativeLayout.CENTER_VERTICAL);
                param.leftMargin = ScaleUtils.scale(13);
                mLoginLayout.addView(mLoginTextView, param);
                
                // Add icon
                param = new LayoutParams(ScaleUtils.scale(18), ScaleUtils.scale(18));
                param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                param.addRule(RelativeLayout.CENTER_VERTICAL);
                param.rightMargin = ScaleUtils.scale(13);
                mLoginLayout.addView(mLoginImageView, param);
                
    			mbHasLoginButton = true;	
        	}
    	}
	}
    
    private void checkPurchaseState() {
    	// Runs only while logged in; when logged out, the buttons keep whatever they show.
    	if (LoginManager.LOGIN_STATE) {
    		// 购买后，让按钮变灰
    		mModuleList = mServerMgr.getModuleList();
    		mPurchaseModuleGUIDList = mServerMgr.getPurchaeModuleGUIDList();
    		if (mModuleList == null) {
    			return;
    		}
    		
    		for (int i = 0; i < mModuleList.size(); i++) {
    			ModuleInfo moduleInfo = mModuleList.get(i);
    			if (moduleInfo != null && "A209149CAA9A457C828FFDB71DFA77EC".equals(moduleInfo.getModuleguid())) {
    				// Finds the card by its fixed ID and then its button; if the module had no
    				// card at onCreate, the lookup returns null and nothing is repainted.
    				RelativeLayout moduleLayout = (RelativeLayout) mAdvanceFeatureLayout.findViewById(ID_MODULE_LAYOUT_REMOVE_LABEL);
    				if (moduleLayout != null) {
    					TextView purchaeTextView = (TextView) moduleLayout.findViewById(ID_MODULE_PURCHASE_REMOVE_LABEL);
    					if (purchaeTextView != null) {
    						if (isPurchased(moduleInfo)) {
    							purchaeTextView.setText(R.string.already_purchased);
    							purchaeTextView.setBackgroundResource(R.drawable.already_purchased);
    						} else {
    							purchaeTextView.setText(this.getResources().getString(R.string.rmb_logo) + moduleInfo.getPrice());
    							purchaeTextView.setBackgroundResource(R.drawable.purchase);
    						}
    					}
    				}
    			}
    		}
    	}
    }
}
