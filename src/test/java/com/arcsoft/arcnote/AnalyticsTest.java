/*
 * Checks that launch records are stored through AnalyticsProvider and sent in one batch once the
 * web service is reachable. It also checks that the provider answers directory and single-row URIs
 * and rejects others. A third test checks that note tracks, profile updates and user-info requests
 * reach the stub server and come back through the manager's handler. start, waitFor, signIn and
 * server come from AppTestBase.
 */
package com.arcsoft.arcnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.arcsoft.arcnote.server.data.GetUserInfoByIdParam;
import com.arcsoft.arcnote.server.data.NoteTrackInfo;
import com.arcsoft.arcnote.server.data.NoteTrackParam;
import com.arcsoft.arcnote.server.data.UpdateUserProfileParam;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.WebServiceStub;

public class AnalyticsTest extends AppTestBase {

	private static final Uri DIR = AnalyticsProvider.AnalyticsUri.CONTENT_URI;

	/**
	 * Counts every row in the analytics table by querying the directory URI.
	 */
	private static int rows() {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(DIR, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	private void launchAndLeave() throws Exception {
		StartPageForHZ splash = start(StartPageForHZ.class);
		// Backing out of the splash ends the launch; the assertions below expect one more stored
		// row per call.
		splash.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launchRecordsGoToTheServerAtTheNextLaunchThatReachesIt() throws Exception {
		int reports = server.launchReports.size();
		launchAndLeave();
		assertEquals(1, rows());
		// Read right after the first launch, so it holds that launch's open time, which must lead
		// the batch later.
		String firstOpen = String.valueOf(PictureNoteGlobalDef.OPEN_TIME);

		// With the server down, the second launch's send fails and logs it, and both rows stay
		// stored.
		WebServiceStub.stop();
		try {
			launchAndLeave();
			waitFor(() -> ShadowLog.getLogsForTag("ServerManager").stream()
					.anyMatch(l -> l.msg.equals("Send Lunch Info Failed!")));
			assertEquals(2, rows());
		} finally {
			// The server restarts even if an assertion fails, and reports restarts at 0 for the
			// new stub's list.
			server = WebServiceStub.start();
			reports = 0;
		}

		// A launch with the server up sends the two stored rows as one report, after which waitFor
		// sees an empty table.
		start(StartPageForHZ.class);
		waitFor(() -> rows() == 0);
		assertEquals(reports + 1, server.launchReports.size());
		assertEquals(2, server.launchReports.get(reports).getAsJsonArray("list").size());
		assertEquals(firstOpen, server.launchReports.get(reports)
				.getAsJsonArray("list").get(0).getAsJsonObject().get("open_launched_time").getAsString());
	}

	@Test
	public void providerServesDirAndItemUris() {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		List<Uri> notified = new ArrayList<Uri>();
		// Observes descendants too, so notifications for item URIs are caught.
		cr.registerContentObserver(DIR, true, new ContentObserver(new Handler(Looper.getMainLooper())) {
			public void onChange(boolean selfChange, Uri uri) {
				notified.add(uri);
			}
		});
		ContentValues values = new ContentValues();
		values.put("open", "100");
		values.put("close", "200");
		Uri first = cr.insert(DIR, values);
		values.put("open", "300");
		Uri second = cr.insert(DIR, values);
		// Observer callbacks are posted to the main looper and arrive only after it is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList(first), notified.subList(0, 1));
		// An item URI is the directory URI plus one trailing id segment.
		assertEquals(DIR, Uri.parse(first.toString().substring(0, first.toString().lastIndexOf('/'))));

		Cursor c = cr.query(second, null, null, null, null);
		assertEquals(1, c.getCount());
		c.close();
		// An item URI combined with a selection the row doesn't meet returns nothing; the second
		// row's open is 300.
		c = cr.query(second, null, "open=?", new String[] { "100" }, null);
		assertEquals(0, c.getCount());
		c.close();
		// The first row still has open 100, so it matches and takes open 300. The directory update
		// with no selection then matches both rows.
		assertEquals(1, cr.update(first, values, "open=?", new String[] { "100" }));
		assertEquals(2, cr.update(DIR, values, null, null));
		// A selection that matches nothing deletes nothing, an item URI alone deletes its row, and
		// the directory delete removes the one left.
		assertEquals(0, cr.delete(first, "close=?", new String[] { "999" }));
		assertEquals(1, cr.delete(first, null, null));
		assertEquals("vnd.android.cursor.dir/analytics", cr.getType(DIR));
		assertEquals("vnd.android.cursor.item/analytics", cr.getType(second));
		assertEquals(1, cr.delete(DIR, null, null));

		// An unknown path gets null for insert, query and type, and -1 for update and delete.
		Uri unknown = Uri.parse("content://com.arcsoft.arcnote.AnalyticsProvider/other");
		assertNull(cr.insert(unknown, values));
		assertNull(cr.query(unknown, null, null, null, null));
		assertEquals(-1, cr.update(unknown, values, null, null));
		assertEquals(-1, cr.delete(unknown, null, null));
		assertNull(cr.getType(unknown));
	}

	@Test
	public void noteTrackProfileAndUserInfoReachTheServer() throws Exception {
		signIn("jiang@example.com");
		ServerManager mgr = ServerManager.getInstance();
		List<Message> replies = new ArrayList<Message>();
		mgr.setHandler(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				// Each reply is copied with Message.obtain because the looper recycles the
				// original after handling it.
				replies.add(Message.obtain(msg));
			}
		});

		NoteTrackInfo info = new NoteTrackInfo();
		info.setNoteid("n1");
		info.setPagenum("3");
		NoteTrackParam track = new NoteTrackParam();
		track.setList(Collections.singletonList(info));
		int tracks = server.noteTracks.size();
		mgr.sendNoteTrackInfo(track);

		UpdateUserProfileParam profile = new UpdateUserProfileParam();
		profile.setUserid(LoginManager.LOGIN_USER_ID);
		profile.setAccess_token(LoginManager.LOGIN_USER_ACCESS_TOKEN);
		profile.setCity("杭州");
		mgr.requestUpdateUserProfile(profile);
		// Both the note track and the profile update must reply before the server's counts are
		// checked.
		waitFor(() -> replies.size() == 2);
		assertEquals(tracks + 1, server.noteTracks.size());
		assertEquals("3", server.noteTracks.get(tracks).getAsJsonArray("list").get(0).getAsJsonObject().get("pagenum").getAsString());

		GetUserInfoByIdParam get = new GetUserInfoByIdParam();
		get.setUserid(LoginManager.LOGIN_USER_ID);
		get.setAccess_token(LoginManager.LOGIN_USER_ACCESS_TOKEN);
		mgr.requestGetUserInfo(get);
		waitFor(() -> replies.size() == 3);
		// arg1 carries the result code, 200 for this successful request.
		assertEquals(200, replies.get(2).arg1);
		// The city set by the profile update comes back in the user info, and the email is the one
		// used at sign-in.
		assertEquals("杭州", mgr.getUserInfo().mCity);
		assertEquals("jiang@example.com", mgr.getUserInfo().mEmail);

		// A wrong access token makes the manager report the invalid-token code in arg1.
		get.setAccess_token("bad");
		mgr.requestGetUserInfo(get);
		waitFor(() -> replies.size() == 4);
		assertEquals(ServerManager.SERVER_RESULT_INVALID_TOKEN, replies.get(3).arg1);
	}
}
