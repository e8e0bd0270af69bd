package com.arcsoft.arcnote;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.arcsoft.arcnote.utils.ScaleUtils;
import com.arcsoft.ipmcore.utils.JUtils;
import com.facebook.Settings;

public class AboutPageForHZ extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView below, or Android throws; the theme
		// is also set before any content is added.
		setTheme(android.R.style.Theme_DeviceDefault);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		RelativeLayout main = new RelativeLayout(this);
		main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_bg);
		setContentView(main);
		// Called before any of the ScaleUtils.scale, scaleX and scaleY calls that size the views
		// below.
		ScaleUtils.scaleInit(this, 800, 480, 240);
		// When this check fails, only the background layout has been set and the screen finishes
		// at once; the else branch holds all view building, so nothing else runs.
		if(!UTILS.checkMountedState()){
			finish();
		}else{
			
			{ //titleBar
				RelativeLayout titleBar = new RelativeLayout(this);
				titleBar.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_title_bar);
				// Id 1 is the anchor that the product row uses through its BELOW 1 rule.
				titleBar.setId(1);
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, ScaleUtils.scale(72));
				main.addView(titleBar, param);
				{//title
					TextView titleText = new TextView(this);
					titleText.setTextColor(Color.WHITE);
					titleText.setGravity(Gravity.CENTER);
					titleText.setTextSize(23);
					titleText.setText(com.arcsoft.arcnotezh.R.string.about);
					RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					param1.addRule(RelativeLayout.CENTER_IN_PARENT);
					titleBar.addView(titleText, param1);
				}
				
				{//BackButton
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
			}
			
			
			{//产品Icon，名称，版本
				LinearLayout productLayout = new LinearLayout(this);
				productLayout.setOrientation(LinearLayout.HORIZONTAL);
				// Id 8 is the anchor that the scroll view uses through its BELOW 8 rule; changing
				// it breaks that placement.
				productLayout.setId(8);
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				param.addRule(RelativeLayout.CENTER_HORIZONTAL);
				param.addRule(RelativeLayout.BELOW, 1);// titleBar id
				param.topMargin = ScaleUtils.scaleX(16);
				main.addView(productLayout, param);
				
				{
					ImageView icon = new ImageView(this);
					icon.setId(2);
					icon.setImageResource(com.arcsoft.arcnotezh.R.drawable.e_about_logo);
					LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					lparam.gravity = Gravity.LEFT;
					productLayout.addView(icon,lparam);
				}
				
				{
					RelativeLayout noteLayout = new RelativeLayout(this);
					noteLayout.setId(6);
					// Height MATCH_PARENT inside the wrap-content horizontal row makes this block
					// as tall as the row, which the logo sets, so the name pinned to the top and
					// the version pinned to the bottom line up with the logo's edges.
					LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					lparam.gravity = Gravity.CENTER_VERTICAL;
					productLayout.addView(noteLayout,lparam);
					
					{
						TextView name = new TextView(this);
						name.setText(com.arcsoft.arcnotezh.R.string.product_name);
						name.setTextSize(20);
						name.setTextColor(Color.BLACK);
						name.setTypeface(Typeface.SANS_SERIF);
						name.setId(5);
						RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						param3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						param3.topMargin = ScaleUtils.scale(10);
						param3.leftMargin = ScaleUtils.scale(16);
						noteLayout.addView(name, param3);
					}
					
					{
						TextView version = new TextView(this);
						version.setTextColor(Color.GRAY);
						// JUtils.getVersion's result is shown with a "V " prefix.
						version.setText("V "+JUtils.getVersion(this));
						version.setTextSize(15);
						version.setId(3);
						RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						param3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						param3.leftMargin = ScaleUtils.scale(16);
						param3.bottomMargin = ScaleUtils.scale(10);
						noteLayout.addView(version, param3);
					}
				}
				
				
			}
			
			{
				TextView disp = new TextView(this);
				disp.setTextColor(0xff8d8d8d);
				disp.setTextSize(11);
				disp.setMaxWidth(ScaleUtils.scaleY(440));
				disp.setText(com.arcsoft.arcnotezh.R.string.copyright);
				disp.setId(9);
				RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				param3.addRule(RelativeLayout.CENTER_HORIZONTAL);
				param3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				param3.bottomMargin = ScaleUtils.scaleX(15);
				main.addView(disp, param3);
			}
			
			{
				ScrollView scroll = new ScrollView(this);
				RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(
						ScaleUtils.scale(440), LayoutParams.WRAP_CONTENT);
				param3.addRule(RelativeLayout.BELOW, 8);// productLayout id
				param3.addRule(RelativeLayout.ABOVE, 9);// disp id
				param3.addRule(RelativeLayout.CENTER_HORIZONTAL);
				param3.bottomMargin = ScaleUtils.scaleX(12);
				param3.topMargin = ScaleUtils.scaleX(6);
				main.addView(scroll, param3);
				
				{
					TextView licenseText = new TextView(this);
					// This string comes from this package's R class, while the other resources
					// here come from com.arcsoft.arcnotezh.R.
					licenseText.setText(getResources().getString((R.string.about_license_string)));
					licenseText.setTextColor(0xff3c3c3c);
					
					scroll.addView(licenseText);
				}
			}
		}
	}
	
	@Override
    protected void onResume() {
            super.onResume();
            // Runs on every resume, not once per launch; the SDK call is asynchronous, so it does
            // not hold up the UI thread.
            Settings.publishInstallAsync(this, "YOUR_FACEBOOK_APP_ID");
    }

}
