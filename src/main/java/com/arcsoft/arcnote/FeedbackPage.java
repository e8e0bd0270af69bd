/*
 * Builds its layout in code: a title bar with a back button, a text box and a send button. send
 * checks the text and the network, then calls the RPC client. The client's callback posts the
 * result code to a handler made on the main thread, which clears the sending flag and either
 * closes the page or shows a failure toast. Only one request is out at a time.
 */
package com.arcsoft.arcnote;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.arcsoft.arcnote.server.ErrorCode;
import com.arcsoft.arcnote.server.RPCClient;
import com.arcsoft.arcnote.server.RequestCode;
import com.arcsoft.arcnote.server.data.FeedBackParam;
import com.arcsoft.arcnote.utils.ScaleUtils;

/**
 * Feedback: the user's text goes to the server, and the page says whether it went.
 */
public class FeedbackPage extends ArcNoteActivity {

	private static final String tag = "FeedbackPage";

	/**
	 * Made in onCreate, so its messages are handled on the main thread; only FEEDBACK messages are
	 * taken, with the RPC result in arg1.
	 */
	private Handler mHandler = null;
	private EditText mContentEditText = null;
	/**
	 * True from the moment a request goes out until its result message is handled; taps in between
	 * send nothing.
	 */
	private boolean mbSending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ExitApplication) getApplicationContext()).addActivity(this);

		mHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				// Returning false for other codes leaves the message to the handler's default
				// handling.
				if (msg.what != RequestCode.FEEDBACK) {
					return false;
				}
				// Cleared for success and failure alike, so the user can send again after a
				// failure.
				mbSending = false;
				if (msg.arg1 == ErrorCode.REQUEST_SUCCESS) {
					mToast.Toast(com.arcsoft.arcnotezh.R.string.done);
					// Success closes the page, so the sent text is not kept.
					finish();
				} else {
					mToast.Toast(R.string.feedback_failed);
				}
				return true;
			}
		});

		LinearLayout main = new LinearLayout(this);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_bg);
		setContentView(main);

		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_title_bar);
		main.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scale(72)));
		TextView title = new TextView(this);
		title.setText(R.string.feedback);
		title.setTextColor(Color.WHITE);
		title.setTextSize(25);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(title, param);
		ImageView backBtn = new ImageView(this);
		backBtn.setImageResource(com.arcsoft.arcnotezh.R.drawable.back_btn);
		param = new RelativeLayout.LayoutParams(ScaleUtils.scale(99), ScaleUtils.scale(72));
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.addView(backBtn, param);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		mContentEditText = new EditText(this);
		mContentEditText.setHint(R.string.feedback_content);
		mContentEditText.setGravity(Gravity.TOP);
		mContentEditText.setTextColor(Color.BLACK);
		mContentEditText.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.e_signin_bg);
		LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scaleX(300));
		lParam.setMargins(ScaleUtils.scaleY(15), ScaleUtils.scaleX(20), ScaleUtils.scaleY(15), ScaleUtils.scaleX(20));
		main.addView(mContentEditText, lParam);

		TextView send = new TextView(this);
		send.setText(R.string.send_message);
		send.setTextColor(Color.WHITE);
		send.setTextSize(18);
		send.setGravity(Gravity.CENTER);
		send.setBackgroundResource(com.arcsoft.arcnotezh.R.drawable.sign_signpage);
		lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScaleUtils.scaleX(72));
		lParam.setMargins(ScaleUtils.scaleY(15), 0, ScaleUtils.scaleY(15), 0);
		main.addView(send, lParam);
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send();
			}
		});
	}

	private void send() {
		// Trimmed, so text made only of spaces counts as empty and gets the empty-content toast.
		String content = mContentEditText.getText().toString().trim();
		if (content.length() == 0) {
			mToast.Toast(R.string.feedback_empty_content);
		} else if (!UtilsZH.checkNetworkConnected(this)) {
			mToast.Toast(R.string.toast_network_not_connected);
		} else if (!mbSending) {
			mbSending = true;
			FeedBackParam param = new FeedBackParam();
			param.setContent(content);
			// Reads the static login state at the moment of sending.
			param.setUserid(LoginManager.LOGIN_USER_ID);
			RPCClient.getInstance().feedback(param, new RPCClient.OnRequestListener() {
				public void onRequest(int result, int requestCode, int requestId, Object respond) {
					Log.d(tag, "feedback result=" + result);
					// Only the result travels on, in arg1; the request code, request id and
					// response are not passed.
					mHandler.sendMessage(mHandler.obtainMessage(RequestCode.FEEDBACK, result, 0));
				}
			});
		}
	}
}
