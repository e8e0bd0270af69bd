package stubs.sns;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

/**
 * Stand-in for the authorization screens of the QQ, Weibo and Renren sign-in services (the real
 * ones can't be had here). The stand-in SDKs start it for a result with the service's name. It
 * keeps one account of that service on the device, made at the first authorization and kept in
 * preferences of its own, as the service's app on a phone does. Confirming answers RESULT_OK with
 * the account's id, token, expiry and nickname; Back answers RESULT_CANCELED.
 */
public class AuthorizeActivity extends Activity {

	private static final String EXTRA_SERVICE = "service";
	private static final String ID = "id", TOKEN = "token", EXPIRES = "expires", NICKNAME = "nickname";

	public static void start(Activity activity, String service, int requestCode) {
		activity.startActivityForResult(new Intent(activity, AuthorizeActivity.class).putExtra(EXTRA_SERVICE, service),
				requestCode);
	}

	// the answer of the screen: id, token, expiry in seconds and nickname; null for a cancel
	public static String[] answer(int resultCode, Intent data) {
		if (resultCode != RESULT_OK || data == null) {
			return null;
		}
		return new String[] { data.getStringExtra(ID), data.getStringExtra(TOKEN), data.getStringExtra(EXPIRES),
				data.getStringExtra(NICKNAME) };
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String service = getIntent().getStringExtra(EXTRA_SERVICE);
		final SharedPreferences account = getSharedPreferences("sns_account_" + service, MODE_PRIVATE);
		if (account.getString(ID, null) == null) {
			String id = UUID.randomUUID().toString().replace("-", "");
			account.edit().putString(ID, id).putString(TOKEN, UUID.randomUUID().toString().replace("-", ""))
					.putString(NICKNAME, service + "用户" + id.substring(0, 4)).commit();
		}

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText(service + " 授权登录：" + account.getString(NICKNAME, null));
		layout.addView(text);
		Button confirm = new Button(this);
		confirm.setText("授权");
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent data = new Intent().putExtra(ID, account.getString(ID, null))
						.putExtra(TOKEN, account.getString(TOKEN, null)).putExtra(EXPIRES, "7776000")
						.putExtra(NICKNAME, account.getString(NICKNAME, null));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		layout.addView(confirm);
		setContentView(layout);
	}
}
