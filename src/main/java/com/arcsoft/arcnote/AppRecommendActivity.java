/*
 * Shows a remote recommendation page in a WebView, below a title bar that has a back button. If
 * the host lookup fails, a hidden "no network" overlay becomes visible. When the page starts a
 * download over https, the link goes to DownloadUtils along with mHandler, and the handler turns
 * the messages it gets back into toasts. Because of that, initHandler and initToastUtils run first
 * in onCreate, before anything can send a message. The activity also registers itself with the
 * ExitApplication instance.
 */
package com.arcsoft.arcnote;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcsoft.arcnote.server.DownloadUtils;
import com.arcsoft.arcnote.utils.ScaleUtils;
import com.arcsoft.arcnote.utils.ToastUtils;

public class AppRecommendActivity extends ArcNoteActivity {

	private RelativeLayout errorLayout = null;
	private Handler mHandler = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		initToastUtils();
		initHandler();
		
		// The application context is cast to ExitApplication, so the manifest's application class
		// must be that type or a subclass of it.
		ExitApplication appState = (ExitApplication) getApplicationContext();
		appState.addActivity(this);

		RelativeLayout main = new RelativeLayout(this);
		main.setBackgroundColor(0xffededed);
		main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_bg);
		setContentView(main);

		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_title_bar);
		titleBar.setId(1);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, ScaleUtils.scale(72));
		main.addView(titleBar, param);
		{// title
			TextView titleText = new TextView(this);
			titleText.setTextColor(Color.WHITE);
			titleText.setGravity(Gravity.CENTER);
			titleText.setTextSize(25);
			titleText.setText(R.string.app_recommend_title);
			RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param1.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleBar.addView(titleText, param1);

		}

		{// BackButton
			ImageView backBtn = new ImageView(this);
			backBtn.setImageResource(com.arcsoft.arcnotezh.R.drawable.back_btn);
			backBtn.setPadding(ScaleUtils.scale(15), ScaleUtils.scale(9),
					ScaleUtils.scale(30), ScaleUtils.scale(9));
			RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
					ScaleUtils.scale(99), ScaleUtils.scale(72));
			param2.addRule(RelativeLayout.CENTER_VERTICAL);
			param2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			titleBar.addView(backBtn, param2);

			backBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

		}
		
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient() {
			// Loading the URL in this same view and returning true keeps link taps inside the
			// WebView, so they do not open an external browser.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	            view.loadUrl(url);  
	            return true;  
	        }
			
			public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
				// -2 is WebViewClient.ERROR_HOST_LOOKUP. Loading empty data blanks out the
				// WebView's built-in error page, so only the overlay shows. Every other error code
				// gets the default handling.
				if(errorCode == -2) {
					view.loadData("", "text/html", "UTF-8");
					errorLayout.setVisibility(View.VISIBLE);
				} else {
					super.onReceivedError(view, errorCode, description, failingUrl);
				}
			}
        });
		webView.setDownloadListener(new DownloadListener(){
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				// only over TLS, so a network attacker cannot swap the APK
				if (url.startsWith("https://")) {
					// Downloads that are not https are ignored without any toast or message.
					DownloadUtils.download(AppRecommendActivity.this, mHandler, url);
				}
			}
		});
		WebSettings websettings = webView.getSettings();
		websettings.setJavaScriptEnabled(true);
		
		webView.loadUrl("https://www.notes-recommend.example/app/recommend.html");
		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		param3.addRule(RelativeLayout.BELOW, titleBar.getId());
		main.addView(webView, param3);
		
		// errorLayout is assigned here, later in onCreate; the error callback reads it only once
		// the page load reports a failure.
		errorLayout = new RelativeLayout(this);
		ImageView errorImage = new ImageView(this);
		// The text below uses id 291 in its BELOW rule to sit under the image.
		errorImage.setId(291);
		errorImage.setImageResource(R.drawable.e_no_wifi);
		RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		errorLayout.addView(errorImage, param4);
		TextView errorText = new TextView(this);
		errorText.setText(R.string.no_network);
		errorText.setTextSize(20);
		errorText.setTextColor(Color.rgb(0x85, 0x85, 0x85));
		RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param5.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param5.addRule(RelativeLayout.BELOW, errorImage.getId());
		errorLayout.addView(errorText, param5);
		RelativeLayout.LayoutParams param6 = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param6.addRule(RelativeLayout.CENTER_IN_PARENT);
		main.addView(errorLayout, param6);
		// INVISIBLE hides the overlay but still gives it its centred layout space; the error
		// callback is the only place that shows it again.
		errorLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void initToastUtils() {
		// mToast is not declared in this class, so it is a field inherited from ArcNoteActivity;
		// the handler's messages depend on it being set here.
		mToast = new ToastUtils(this);
	}
	
	private void initHandler() {
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 12400: // download started, obj is the apk name
					// Only this message carries a payload, and it is cast to String, so whoever
					// sends it must put a String in obj.
					String apkName = (String) msg.obj;
					mToast.Toast(getResources().getString(R.string.start_download)+apkName);
					break;
				case 12399: // not enough storage space
					mToast.Toast(com.arcsoft.arcnotezh.R.string.toast_no_enough_space);
					break;
				}
				// Returning false lets the Handler's own handleMessage run as well after these
				// toasts.
				return false;
			}
		});
	}

}
