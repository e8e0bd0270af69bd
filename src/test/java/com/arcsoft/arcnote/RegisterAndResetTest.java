/*
 * Tests the registration and password-reset pages, both opened from the sign-in page. Registration
 * checks the email format and that the passwords match on the device before sending anything. A
 * valid form registers on the stub, signs in, saves the user id in SettingFile and opens the note
 * list. One test holds the stub's monitor so that the wait can be cancelled before any reply
 * arrives. Password reset sends one request, refuses a quick repeat on the device, and reports an
 * unknown email from the server's answer.
 */
package com.arcsoft.arcnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class RegisterAndResetTest extends AppTestBase {

	/**
	 * Opens registration through the sign-in page's register text and launches the intent that tap
	 * started.
	 */
	private RegisterPageForHZ openRegister() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignPageForHZ.class);
		intent.putExtra("from_start", true);
		SignPageForHZ sign = start(intent);
		tap(sign, R.string.user_register);
		return start(next(sign));
	}

	private static List<EditText> fill(Activity page, String email, String password, String again) {
		// The email, password and confirmation fields are the first three EditTexts in layout
		// order.
		List<EditText> fields = views(page.getWindow().getDecorView(), EditText.class);
		fields.get(0).setText(email);
		fields.get(1).setText(password);
		fields.get(2).setText(again);
		return fields;
	}

	@Test
	public void registerChecksThenSignsInAndOpensNoteList() throws Exception {
		RegisterPageForHZ page = openRegister();
		fill(page, "bad-email", "secret88", "secret88");
		tap(page, R.string.register);
		// A malformed email is refused with a toast before any request is made.
		assertEquals(str(R.string.err_invalid_register_email), latestToast());

		List<EditText> fields = fill(page, "chen@example.com", "secret88", "secret99");
		tap(page, R.string.register);
		// Passwords that differ clear both password fields but keep the email, so the user only
		// has to retype the passwords.
		assertEquals(str(R.string.register_password_input_error), latestToast());
		assertEquals("", fields.get(1).getText().toString());
		assertEquals("", fields.get(2).getText().toString());
		assertEquals("chen@example.com", fields.get(0).getText().toString());

		fill(page, "chen@example.com", "secret88", "secret88");
		tap(page, R.string.register);
		waitFor(() -> page.isFinishing());
		assertEquals(NoteListForHZ.class.getName(), next(page).getComponent().getClassName());
		assertEquals(str(R.string.register_success), latestToast());
		assertTrue(LoginManager.LOGIN_STATE);
		// The id saved under log_user_id in SettingFile is the id the stub gave the new account.
		assertEquals(server.account("chen@example.com").id, RuntimeEnvironment.getApplication()
				.getSharedPreferences("SettingFile", Context.MODE_PRIVATE).getString("log_user_id", null));
	}

	@Test
	public void takenEmailIsToldAndCancelledWaitDropsTheReply() throws Exception {
		server.register("zhou@example.com", "secret88", "zhou");
		RegisterPageForHZ page = openRegister();
		fill(page, "zhou@example.com", "secret88", "secret88");
		tap(page, R.string.register);
		// The taken-email error comes from the server's reply, so the toast is polled rather than
		// read once.
		waitFor(() -> str(R.string.err_email_already_exist).equals(latestToast()));

		fill(page, "sun@example.com", "secret88", "secret88");
		// Back during the wait: the stand-in answers only after the cancel has reached the page
		synchronized (server) {
			tap(page.getWindow().getDecorView(), str(R.string.register));
			ShadowDialog.getLatestDialog().cancel();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Once the stub has created the account, the request was handled; the sleep and idle give
		// the reply time to reach the page, which must ignore it: the page stays open, no note
		// list starts, and nobody is logged in.
		waitFor(() -> server.account("sun@example.com") != null);
		Thread.sleep(300);
		latestToast();
		assertFalse(page.isFinishing());
		assertNull(next(page));
		assertFalse(LoginManager.LOGIN_STATE);
	}

	@Test
	public void resetPasswordSendsThenThrottlesAndRefusesUnknownEmail() throws Exception {
		// Static, and cleared so no earlier request in the same JVM throttles this one.
		ArcNoteZHGlobalDef.LAST_RESET_EMAIL = null;
		server.register("wu@example.com", "secret88", "wu");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignPageForHZ.class);
		SignPageForHZ sign = start(intent);
		tap(sign, R.string.password_forget);
		ResetPasswordPageForHZ page = start(next(sign));

		EditText email = views(page.getWindow().getDecorView(), EditText.class).get(0);
		email.setText("wu@example.com");
		tap(page, R.string.password_reset);
		waitFor(() -> str(R.string.reset_password_success).equals(latestToast()));
		assertTrue(server.resetRequests.containsKey("wu@example.com"));

		// Cleared so the next check can tell whether a second request reached the stub.
		server.resetRequests.clear();
		tap(page, R.string.password_reset);
		// A second reset for the same email straight after is refused on the device: a toast
		// appears and no request is sent.
		assertEquals(str(R.string.reset_password_too_often_remind), latestToast());
		assertTrue(server.resetRequests.isEmpty());

		email.setText("nobody@example.com");
		tap(page, R.string.password_reset);
		// An unknown email passes the device check, and the stub's reply produces the not-exist
		// toast.
		waitFor(() -> str(R.string.err_email_not_exist).equals(latestToast()));
	}
}
