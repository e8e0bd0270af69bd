/*
 * Tests the settings page opened from the note list's settings text; openSettings also keeps the
 * note list in noteList for the tests that check it after returning. The cases cover rows,
 * switches and new badges, the per-user enhance mode and PDF size, the pages behind the badge rows
 * including app downloads, the update check through DownloadManager, about and feedback, the
 * import row, logout, and signing in from settings. Device-wide choices are read from the
 * SettingFile preferences, and per-user ones from a preferences file named by the user id.
 */
package com.arcsoft.arcnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.CompoundButton;
import android.widget.TextView;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.WebServiceStub;

public class SettingsTest extends AppTestBase {

	/**
	 * The note list settings was opened from; each openSettings call replaces it.
	 */
	private NoteListForHZ noteList;

	private SettingPageForZH openSettings() throws Exception {
		noteList = start(NoteListForHZ.class);
		tap(noteList, com.arcsoft.arcnotezh.R.string.settings);
		return start(next(noteList));
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static int badges(SettingPageForZH page) {
		// Counts the visible ImageViews whose drawable was created from R.drawable.e_new, which is
		// how the new badges are found.
		int shown = 0;
		for (ImageView image : views(page.getWindow().getDecorView(), ImageView.class)) {
			if (image.getDrawable() != null && image.isShown()
					&& shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.e_new) {
				shown++;
			}
		}
		return shown;
	}

	@Test
	public void opensFromNoteListWithRowsSwitchesAndBadges() throws Exception {
		SettingPageForZH page = openSettings();
		assertTrue(findText(page, R.string.unlogin).isShown());
		assertTrue(findText(page, R.string.turning_high).isShown());
		assertNotNull(findText(page.getWindow().getDecorView(), str(R.string.pdf_a4) + str(R.string.pdf_lanscape)));
		// Logged out, the page shows the unlogin row, the high enhance label, A4 landscape as the
		// PDF size, and three badges.
		assertEquals(3, badges(page));

		// a check box or a switch, as the API level gives
		List<CompoundButton> switches = views(page.getWindow().getDecorView(), CompoundButton.class);
		assertEquals(2, switches.size());
		// The first switch starts checked; both are turned off, one of the changes shows the
		// camera-sound toast, and both values are saved in SettingFile, so they are device-wide.
		assertTrue(switches.get(0).isChecked());
		switches.get(0).setChecked(false);
		switches.get(1).setChecked(false);
		assertEquals(str(R.string.camera_sound_toast), latestToast());
		assertFalse(prefs("SettingFile").getBoolean("default_camera_anti_shake_mode", true));
		assertFalse(prefs("SettingFile").getBoolean("default_camera_sound_mode", true));

		// logged out, the account row opens the sign-in page
		tap(page, R.string.unlogin);
		assertEquals(SignPageForHZ.class.getName(), next(page).getComponent().getClassName());
	}

	private static void pickEnhance(SettingPageForZH page, int item) {
		// Opens the enhance choice dialog from its title row and clicks the item at the given
		// index.
		tap(page, R.string.turning_title);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(item);
	}

	@Test
	public void enhanceModeIsKeptPerUser() throws Exception {
		signIn("he@example.com");
		String first = LoginManager.LOGIN_USER_ID;
		SettingPageForZH page = openSettings();
		// Item 2 shows the gray label and is saved as 2 in the first user's own preferences.
		pickEnhance(page, 2);
		assertTrue(findText(page, R.string.turning_gray).isShown());
		assertEquals(2, prefs(first).getInt("default_enhance_mode", -1));

		signIn("lu@example.com");
		page = openSettings();
		// The second user has no saved mode and sees the high label, while the first user's value
		// stays 2.
		assertTrue(findText(page, R.string.turning_high).isShown());
		assertEquals(-1, prefs(LoginManager.LOGIN_USER_ID).getInt("default_enhance_mode", -1));
		assertEquals(2, prefs(first).getInt("default_enhance_mode", -1));
	}

	@Test
	public void pdfSizeDialogMapsOrientationTwinsAndSavesPerUser() throws Exception {
		signIn("tang@example.com");
		SettingPageForZH page = openSettings();
		tap(page, R.string.pdf_size);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		View content = dialog.getWindow().getDecorView();
		// Tapping portrait sets the global default to A4; choosing B5 saves the portrait B5 key
		// for this user, and the row shows B5 plus portrait; tapping landscape then saves the
		// landscape twin of the same size.
		tapImage(content, R.drawable.portrait);
		assertEquals("pdf_size_a4", PictureNoteGlobalDef.DEFAULT_PDF_SIZE);
		tap(content, str(R.string.pdf_b5));
		assertEquals("pdf_size_b5", prefs(LoginManager.LOGIN_USER_ID).getString("default_pdf_size", null));
		assertNotNull(findText(page.getWindow().getDecorView(), str(R.string.pdf_b5) + str(R.string.pdf_portrait)));
		tapImage(content, R.drawable.landscape);
		assertEquals("pdf_size_b5_lanscape", prefs(LoginManager.LOGIN_USER_ID).getString("default_pdf_size", null));
		assertNotNull(findText(page.getWindow().getDecorView(), str(R.string.pdf_b5) + str(R.string.pdf_lanscape)));
		// SettingFile must hold the landscape A4 value or nothing, so the choice was saved only
		// for this user.
		assertEquals("pdf_size_a4_lanscape", prefs("SettingFile").getString("default_pdf_size", "pdf_size_a4_lanscape"));
	}

	@Test
	public void badgeRowsClearTheirBadgeAndOpenTheirPages() throws Exception {
		SettingPageForZH page = openSettings();
		tap(page, R.string.qr_code_title);
		// Opening the QR row's page clears that row's new flag in SettingFile.
		ScanQRcodeActivity qr = start(next(page));
		assertNotNull(findText(qr, R.string.qr_code_desp));
		assertFalse(prefs("SettingFile").getBoolean("show_new_for_code_card", true));

		tap(page, R.string.app_recommend_title);
		AppRecommendActivity recommend = start(next(page));
		android.webkit.WebView web = views(recommend.getWindow().getDecorView(),
				android.webkit.WebView.class).get(0);
		// the page the web view was given lists apps; a tap on each link downloads its APK
		URL url = new URL(shadowOf(web).getLastLoadedUrl());
		assertEquals("https", url.getProtocol());
		Matcher links = Pattern.compile("href=\"([^\"]+\\.apk)\"")
				.matcher(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8));
		int apps = 0;
		while (links.find()) {
			URL apk = new URL(url, links.group(1));
			assertTrue(apk.openStream().readAllBytes().length > 0);
			shadowOf(web).getDownloadListener().onDownloadStart(apk.toString(), "", "", "", 0);
			// For each link, the download listener must show start_download followed by the path
			// after /app/.
			assertEquals(str(R.string.start_download) + apk.getPath().substring("/app/".length()), latestToast());
			apps++;
		}
		assertEquals(WebServiceStub.RECOMMENDED_APPS.length, apps);
		// an APK offered over plain HTTP is not downloaded
		shadowOf(web).getDownloadListener().onDownloadStart(new URL("http", url.getHost(), "/app/" + WebServiceStub.RECOMMENDED_APPS[0][0]).toString(), "", "", "", 0);
		// The request count equals the number of HTTPS links, so the plain HTTP offer added
		// nothing.
		assertEquals(apps, shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
		// A load error reported through the web view client makes the page show its no-network
		// text.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "lookup", shadowOf(web).getLastLoadedUrl());
		assertTrue(findText(recommend, R.string.no_network).isShown());

		tap(page, R.string.advance_feature);
		assertEquals(PurchaseActivity.class.getName(), next(page).getComponent().getClassName());

		// On resume the page redraws; the rows that were visited have dropped their badges, both
		// here and on a freshly opened settings page.
		controller(page).pause().resume();
		assertEquals(0, badges(page));
		assertEquals(0, badges(openSettings()));
	}

	private static void downloadComplete(Context context, long id) {
		// Sent to this package only, as a completed download would be, and then latestToast idles
		// the looper so the receiver runs.
		context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(context.getPackageName()));
		latestToast();
	}

	@Test
	public void updateCheckShowsNewVersionOrToastOrError() throws Exception {
		// The stub offers a newer version with two changes separated by ';'; with the app's
		// latest-version state set to -1 before settings opens, the page shows four badges instead
		// of three.
		server.latestVersion = "9.0.0";
		server.latestChanges = "快速扫描;新的笔记本";
		((ExitApplicationForHZ) RuntimeEnvironment.getApplication()).setLatestVersionState(-1);
		SettingPageForZH page = openSettings();
		assertEquals(4, badges(page));

		tap(page, R.string.update_new_version);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message must show the version, the size of the served file (small enough to show as
		// 0.0MB), and the changes numbered one per line, so two entries become "1. …\n2. …".
		String message = shadowOf(dialog).getMessage().toString();
		// the size of the file the server serves
		byte[] apk = new URL(page.getString(R.string.apk_download_url)).openStream().readAllBytes();
		assertEquals(String.valueOf(apk.length), ServerManager.getInstance().getVersionUpdateInfo().getSize());
		assertTrue(message, message.contains("9.0.0") && message.contains("0.0MB"));
		assertTrue(message, message.contains("1. 快速扫描\n2. 新的笔记本"));
		// Offline, the positive button only shows the no_network toast; online, it queues exactly
		// one DownloadManager request.
		setNetwork(false);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(str(R.string.no_network), latestToast());
		setNetwork(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		latestToast();
		DownloadManager dm = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		DownloadManager.Request request = null;
		// The request id is not known, so ids are tried from 0 upward until the shadow returns a
		// request.
		long id = 0;
		while ((request = shadowOf(dm).getRequest(id)) == null) {
			id++;
		}
		assertEquals(page.getString(R.string.apk_download_url), shadowOf(request).getUri().toString());
		// a failed download and a removed one open nothing
		shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
		downloadComplete(page, id);
		assertNull(next(page));
		// id + 1 names no request, as for a download that was removed.
		downloadComplete(page, id + 1);
		assertNull(next(page));
		// the finished download opens the installer through the manifest's receiver
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		downloadComplete(page, id);
		Intent install = next(page);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// A version that is not newer than the app's leads to the no-update toast.
		server.latestVersion = "1.0";
		tap(page, R.string.update_new_version);
		waitFor(() -> str(R.string.update_no_version).equals(latestToast()));

		WebServiceStub.stop();
		try {
			// With the stub stopped, the check fails and shows an alert with update_check_failed;
			// reset clears the earlier alert so the wait can only see the new one.
			ShadowAlertDialog.reset();
			tap(page, R.string.update_new_version);
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals(str(R.string.update_check_failed),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			server = WebServiceStub.start();
		}
	}

	@Test
	public void aboutAndFeedback() throws Exception {
		SettingPageForZH page = openSettings();
		tap(page, R.string.about);
		// The about page must show the product name, "V " followed by the app version, and the
		// license text.
		AboutPageForHZ about = start(next(page));
		assertNotNull(findText(about, com.arcsoft.arcnotezh.R.string.product_name));
		assertNotNull(findText(about.getWindow().getDecorView(), "V " + UTILS.getVersion(about)));
		assertNotNull(findText(about, R.string.about_license_string));

		tap(page, R.string.feedback);
		FeedbackPage feedback = start(next(page));
		tap(feedback, R.string.send_message);
		// Empty feedback is refused on the device; sent text reaches the stub's feedback, and the
		// page closes with the done toast.
		assertEquals(str(R.string.feedback_empty_content), latestToast());
		views(feedback.getWindow().getDecorView(), EditText.class).get(0).setText("导出PDF很好用");
		tap(feedback, R.string.send_message);
		waitFor(() -> feedback.isFinishing());
		assertEquals(str(com.arcsoft.arcnotezh.R.string.done), latestToast());
		assertTrue(server.feedback.contains("导出PDF很好用"));
	}

	@Test
	public void importRowCountsDefaultNotesOnlyForAnAccount() throws Exception {
		startUse();
		SettingPageForZH page = openSettings();
		// After start-use but still logged out, the import row shows no count, is gray, and a
		// click on it opens nothing.
		assertNull(findText(page.getWindow().getDecorView(), page.getString(R.string.import_note_num, 3)));
		TextView importRow = findText(page, R.string.import_button);
		assertEquals(android.graphics.Color.GRAY, importRow.getCurrentTextColor());
		((View) importRow.getParent()).performClick();
		assertNull(next(page));

		signIn("xu@example.com");
		page = openSettings();
		tap(page, R.string.import_button);
		// Signed in, a tap on the row shows the count of the three default notes and starts
		// ImportNotesList.
		assertNotNull(findText(page.getWindow().getDecorView(), page.getString(R.string.import_note_num, 3)));
		assertEquals(ImportNotesList.class.getName(), next(page).getComponent().getClassName());
	}

	@Test
	public void logoutClearsLoginAndClosesNoteList() throws Exception {
		signIn("gao@example.com");
		SettingPageForZH page = openSettings();
		// Kept so that settings' result can go back to the note list as the answer to this launch.
		Intent settingsIntent = page.getIntent();
		assertTrue(findText(page.getWindow().getDecorView(), "gao@example.com").isShown());
		tap(page, R.string.logout);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Called only to idle the looper, so the logout steps the dialog posted get to run.
		latestToast();

		Intent sign = next(page);
		assertEquals(SignPageForHZ.class.getName(), sign.getComponent().getClassName());
		// Logout opens the sign-in page with from_start set, removes the saved user id, clears the
		// login state and empties the purchased module list.
		assertTrue(sign.getBooleanExtra("from_start", false));
		assertNull(prefs("SettingFile").getString("log_user_id", null));
		assertFalse(LoginManager.LOGIN_STATE);
		assertTrue(ServerManager.getInstance().getPurchaeModuleGUIDList().isEmpty());
		// Delivering settings' result to the note list makes it finish.
		returnResult(noteList, settingsIntent, page);
		assertTrue(noteList.isFinishing());

		pastGuide();
		StartPageForHZ splash = start(StartPageForHZ.class);
		// Advancing the clock by one second lets the start page go on; with no saved user, it
		// starts the sign-in page.
		org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(SignPageForHZ.class.getName(), next(splash).getComponent().getClassName());
	}

	@Test
	public void signingInFromSettingsRefreshesAccountAndNotes() throws Exception {
		startUse();
		SettingPageForZH page = openSettings();
		assertNotNull(findText(noteList.getWindow().getDecorView(), "欢迎使用"));
		tap(page, R.string.unlogin);
		Intent signIntent = next(page);
		server.register("yu@example.com", "secret88", "yu");
		// A note is added to the new account's list before sign-in, so after the switch the note
		// list has an account note to show in place of the samples.
		NoteListItem own = new NoteListItem();
		own.setUUID(java.util.UUID.randomUUID());
		own.setNoteName("读书笔记");
		NoteListManager.getInstance(page, server.account("yu@example.com").id, false).addNoteItem(own);
		SignPageForHZ sign = start(signIntent);
		List<android.widget.EditText> fields = views(sign.getWindow().getDecorView(), android.widget.EditText.class);
		fields.get(0).setText("yu@example.com");
		fields.get(1).setText("secret88");
		tap(sign, R.string.login_signpage);
		waitFor(() -> sign.isFinishing());
		returnResult(page, signIntent, sign);
		// After the result, resume redraws the account row: the email is shown, unlogin is hidden,
		// and the logout text is there.
		controller(page).resume();
		assertTrue(findText(page.getWindow().getDecorView(), "yu@example.com").isShown());
		assertEquals(View.INVISIBLE, findText(page, R.string.unlogin).getVisibility());
		assertTrue(views(page.getWindow().getDecorView(), TextView.class).contains(findText(page, R.string.logout)));
		waitFor(() -> ServerManager.getInstance().isDownloadPurchaseModules());
		// The database directory of the current user is now the signed-in user's.
		assertEquals(UTILS.getRootDBDir(LoginManager.LOGIN_USER_ID), UTILS.getRootDBDir(UTILS.getCurrentUserId()));

		// back to the note list: the notes of the account signed in now
		controller(noteList).pause().resume();
		assertNull(findText(noteList.getWindow().getDecorView(), "欢迎使用"));
		assertNotNull(findText(noteList.getWindow().getDecorView(), "读书笔记"));
	}
}
