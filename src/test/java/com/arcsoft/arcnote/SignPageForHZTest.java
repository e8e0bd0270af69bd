/*
 * Drives the sign-in activity through Robolectric against the stubbed web service in the inherited
 * server field. It covers email sign-in, server refusals, local input checks, sign-in through each
 * SNS service's authorization screen, layout at one screen size, and the default "start use" user.
 * Several tests then start the splash page to check that what sign-in saved in shared preferences
 * routes the next launch. The tests share static login state in LoginManager, so they clear
 * LOGIN_STATE before relaunching to prove the splash restored it.
 */
package com.arcsoft.arcnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.WebServiceStub;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignPageForHZTest extends AppTestBase {

	/**
	 * Starts the sign page with from_start set, the same extra the guide page passes on first
	 * launch.
	 */
	private SignPageForHZ openSignPage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignPageForHZ.class);
		intent.putExtra("from_start", true);
		return start(intent);
	}

	/**
	 * Takes the first two EditText views in view order as email and password, then taps the login
	 * button. It does not wait for a reply, so callers poll for a toast or for the page finishing.
	 */
	private static void signIn(SignPageForHZ page, String email, String password) {
		List<EditText> fields = views(page.getWindow().getDecorView(), EditText.class);
		fields.get(0).setText(email);
		fields.get(1).setText(password);
		tap(page, R.string.login_signpage);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void emailSignInOpensNoteListAndNextLaunchGoesThere() throws Exception {
		// The stub reports 9.0 as its latest version so the version check on the next launch has a
		// newer version to find.
		server.register("li@example.com", "secret88", "li");
		server.latestVersion = "9.0";
		pastGuide();

		SignPageForHZ page = openSignPage();
		// The email is padded with spaces, yet sign-in succeeds and defaultEmail is saved without
		// them, so the page trims the address before use.
		signIn(page, " li@example.com ", "secret88");
		// The wait message is already visible when the tap returns, while the request is still
		// pending.
		assertTrue(findText(page, R.string.signin_wait_load).isShown());
		waitFor(() -> page.isFinishing());
		assertEquals(NoteListForHZ.class.getName(), next(page).getComponent().getClassName());

		// The page stores the stub account's id and token under log_user_id and
		// log_user_access_token.
		String userId = server.account("li@example.com").id;
		assertEquals(userId, prefs("SettingFile").getString("log_user_id", null));
		assertEquals(server.account("li@example.com").token, prefs("SettingFile").getString("log_user_access_token", null));
		assertEquals("li@example.com", prefs("GuidePage").getString("defaultEmail", null));
		// Before the page is reopened, the test waits until ServerManager reports that purchase
		// modules are downloading.
		waitFor(() -> ServerManager.getInstance().isDownloadPurchaseModules());
		// A freshly opened sign page prefills its email field from the saved defaultEmail.
		assertEquals("li@example.com", views(openSignPage().getWindow().getDecorView(), EditText.class).get(0).getText().toString());

		// next launch: splash, then the note list; the version check finds the newer version
		LoginManager.LOGIN_STATE = false;
		// With LOGIN_STATE cleared, only the splash's own reading of the saved login can set it
		// true again.
		StartPageForHZ splash = start(StartPageForHZ.class);
		// Waits until the application records latest-version state -1, then idles one second so
		// the splash's delayed routing runs.
		waitFor(() -> ((ExitApplicationForHZ) splash.getApplication()).getLatestVersionState() == -1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(NoteListForHZ.class.getName(), next(splash).getComponent().getClassName());
		assertTrue(LoginManager.LOGIN_STATE);
	}

	@Test
	public void serverRefusalsShowTheirToastsAndKeepTheFormUsable() throws Exception {
		// Each refusal is a new submit on the same page. The enabled email field shows that the
		// form came back after the failed request.
		server.register("wang@example.com", "secret88", "wang");
		SignPageForHZ page = openSignPage();

		signIn(page, "wang@example.com", "wrong-pass");
		waitFor(() -> str(R.string.err_invalid_login_email).equals(latestToast()));
		assertTrue(views(page.getWindow().getDecorView(), EditText.class).get(0).isEnabled());

		// An unknown address gets its own toast, and the page stays open.
		signIn(page, "nobody@example.com", "secret88");
		waitFor(() -> str(R.string.err_email_not_exist).equals(latestToast()));
		assertTrue(!page.isFinishing());

		// With the stub stopped, the request fails at the network level. The finally block
		// restarts the stub and stores it back in server even if the wait times out.
		WebServiceStub.stop();
		try {
			signIn(page, "wang@example.com", "secret88");
			waitFor(() -> str(R.string.err_network_error).equals(latestToast()));
		} finally {
			server = WebServiceStub.start();
		}
	}

	@Test
	public void badInputAndNoNetworkAreToldBeforeAnyRequest() throws Exception {
		SignPageForHZ page = openSignPage();
		// These checks happen before any request, so the toast is already shown when signIn
		// returns and no waitFor is needed.
		signIn(page, "not-an-email", "secret88");
		assertEquals(str(R.string.err_invalid_login_email), latestToast());
		signIn(page, "zhao@example.com", "");
		assertEquals(str(R.string.err_invalid_password), latestToast());
		// With the network reported as off, the page refuses with a toast, and the wait text stays
		// invisible because no request was started.
		setNetwork(false);
		signIn(page, "zhao@example.com", "secret88");
		assertEquals(str(R.string.toast_network_not_connected), latestToast());
		assertEquals(View.INVISIBLE, findText(page, R.string.signin_wait_load).getVisibility());
	}

	// taps an SNS button, then answers on the service's authorization screen, which covers the page
	private void authorize(SignPageForHZ page, int button, boolean confirm) throws Exception {
		// Button 0 stands for QQ. It is found by its "QQ" text and clicked through the parent
		// view; the other buttons are tapped by their string resource.
		if (button == 0) {
			View qq = findText(page.getWindow().getDecorView(), "QQ");
			((View) qq.getParent()).performClick();
		} else {
			tap(page, button);
		}
		// The page is paused as if covered, and the intent it fired is started as the
		// authorization screen. Confirming taps 授权 and declining presses Back. The screen's result
		// is delivered to the page before it resumes, the order Android uses.
		Intent started = next(page);
		controller(page).pause();
		Activity screen = start(started);
		if (confirm) {
			assertTrue(tap(screen.getWindow().getDecorView(), "授权"));
		} else {
			screen.onBackPressed();
		}
		returnResult(page, started, screen);
		controller(page).resume();
	}

	@Test
	public void snsSignInKeepsOneAccountPerServiceAndItsNameForTheNextLaunch() throws Exception {
		pastGuide();
		// 0 appears twice, so QQ signs in twice. The stub ending with three SNS accounts shows
		// that the second QQ sign-in reused the first account.
		int[] buttons = { 0, R.string.sina_weibo, R.string.renren, 0 };
		for (int button : buttons) {
			SignPageForHZ page = openSignPage();
			authorize(page, button, true);
			waitFor(() -> page.isFinishing());
			assertEquals(NoteListForHZ.class.getName(), next(page).getComponent().getClassName());
			assertTrue(prefs("SettingFile").getString("log_user_name", null) != null);
		}
		assertEquals(3, server.snsAccounts.size());

		// The last sign-in was QQ, so after relaunch the restored user name begins with QQ用户.
		LoginManager.LOGIN_STATE = false;
		StartPageForHZ splash = start(StartPageForHZ.class);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(NoteListForHZ.class.getName(), next(splash).getComponent().getClassName());
		assertTrue(LoginManager.LOGIN_USER_NAME.startsWith("QQ用户"));
	}

	@Test
	public void cancelledAuthorizationLeavesThePageUsable() throws Exception {
		SignPageForHZ page = openSignPage();
		// Declining leaves the page open, the wait text hidden and the form enabled. A confirmed
		// attempt on the same page then signs in.
		authorize(page, 0, false);
		assertTrue(!page.isFinishing());
		assertEquals(View.INVISIBLE, findText(page, R.string.signin_wait_load).getVisibility());
		assertTrue(views(page.getWindow().getDecorView(), EditText.class).get(0).isEnabled());

		authorize(page, 0, true);
		waitFor(() -> page.isFinishing());
		assertTrue(LoginManager.LOGIN_STATE);
	}

	@Test
	@Config(qualifiers = "w320dp-h533dp-hdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void placeholdersLeaveTheLabelsClearAt480x800() throws Exception {
		// The screen is 320 x 533 dp at hdpi, which is 480 x 800 pixels, and layout uses real text
		// measurement. Each SNS label must end at or above the top of the bar that holds the
		// permission text.
		SignPageForHZ page = openSignPage();
		View bar = (View) findText(page, R.string.login_user_permission).getParent();
		for (int label : new int[] { R.string.sina_weibo, R.string.renren }) {
			assertTrue(bottom(findText(page, label)) <= top(bar));
		}
		// the about page's logo is as tall as the name and version beside it
		AboutPageForHZ about = start(AboutPageForHZ.class);
		// The version line, "V " plus UTILS.getVersion, must start at or below the bottom of the
		// product name.
		assertTrue(top(findText(about.getWindow().getDecorView(), "V " + UTILS.getVersion(about)))
				>= bottom(findText(about, com.arcsoft.arcnotezh.R.string.product_name)));
	}

	@Test
	public void savedSnsLoginAtLaunchFollowsItsExpiry() throws Exception {
		pastGuide();
		// A saved QQ login whose expiry passed one second ago sends the splash to the sign page.
		// Moving the expiry 60 seconds ahead sends it straight to the note list.
		prefs("SettingFile").edit().putString("log_type", "log_qq").putString("log_user_id", "77")
				.putLong("log_sns_expire", System.currentTimeMillis() - 1000).commit();
		StartPageForHZ splash = start(StartPageForHZ.class);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(SignPageForHZ.class.getName(), next(splash).getComponent().getClassName());

		prefs("SettingFile").edit().putLong("log_sns_expire", System.currentTimeMillis() + 60000).commit();
		splash = start(StartPageForHZ.class);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(NoteListForHZ.class.getName(), next(splash).getComponent().getClassName());
	}

	@Test
	public void startUseSignsInAsDefaultUser() throws Exception {
		SignPageForHZ page = openSignPage();
		// "Start use" finishes the page at once, with no waitFor needed. It records a first
		// install with an install time but sets no login state and no user id.
		tap(page, R.string.user_start_use);
		assertTrue(page.isFinishing());
		assertEquals(NoteListForHZ.class.getName(), next(page).getComponent().getClassName());
		ExitApplication app = (ExitApplication) page.getApplication();
		assertTrue(app.isFirstInstall());
		assertTrue(app.getInstallTime() > 0);
		assertTrue(!LoginManager.LOGIN_STATE);
		assertNull(LoginManager.LOGIN_USER_ID);
	}
}
