/*
 * Sets up the shared ground for the Robolectric tests. Before each test it starts a fresh
 * WebServiceStub, mounts external storage, clears every static LoginManager field and the user
 * path, and destroys the ServerManager singleton, so no login or server state carries over from an
 * earlier test; after each test the stub is stopped. Activities are launched through start, which
 * builds them with Robolectric and keeps their controllers in a map, so a test can later pause or
 * resume them through controller. The remaining helpers search the view tree from the decor view,
 * tap views, drive the main looper while replies arrive from other threads, and bring the app into
 * a known login state.
 */
package com.arcsoft.arcnote;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.WebServiceStub;

/**
 * What the tests share: the server stand-in, storage mounted as on a device, a clean login state,
 * and the host's part of starting the screens the program's intents name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Replaced in setUpApp for every test; a test that stops the stub partway through must assign
	 * the result of WebServiceStub.start() back to this field, so later calls reach the running
	 * instance.
	 */
	protected WebServiceStub server;
	/**
	 * Keyed by activity instance and only ever added to, so it holds every activity this test
	 * instance started; controller looks its entries up.
	 */
	private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

	@Before
	public void setUpApp() throws Exception {
		server = WebServiceStub.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The login lives in static fields, which outlive a single test instance in the same JVM,
		// so every field is nulled and LOGIN_STATE set false; without this, a sign-in from one
		// test would leak into the next.
		LoginManager.lOGIN_TYPE = null;
		LoginManager.LOGIN_USER_ID = null;
		LoginManager.LOGIN_USER_NAME = null;
		LoginManager.LOGIN_USER_ACCESS_TOKEN = null;
		LoginManager.LOGIN_SNS_ID = null;
		LoginManager.LOGIN_SNS_TOKEN = null;
		LoginManager.LOGIN_SNS_EXPIRE = null;
		LoginManager.LOGIN_STATE = false;
		UTILS.setUserPath(null);
		// ServerManager is a process-wide singleton as well, and it is destroyed here for the same
		// reason.
		ServerManager.getInstance().destroy();
	}

	// each test starts from a clean stand-in, and no sandbox keeps the port
	@After
	public void stopServer() {
		WebServiceStub.stop();
	}

	// starts the activity an intent names, as the system would
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T start(Intent intent) throws Exception {
		// A null intent means the code under test started nothing, so the failure says that rather
		// than throwing a NullPointerException on getComponent.
		assertNotNull("no activity was started", intent);
		// The class is read from the intent's component name, so the intent must be explicit; the
		// unchecked cast trusts the T the caller expects.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// create runs onCreate, and the controller is stored at once so it is there even for an
		// activity that finishes at this point.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
		controllers.put(controller.get(), controller);
		// An activity that finished during onCreate is returned without the later lifecycle steps.
		if (!controller.get().isFinishing()) {
			// postCreate gets no saved state, and visible attaches the window, so getDecorView
			// holds the laid-out views that the finders search.
			controller.start().postCreate(null).resume().visible();
		}
		return controller.get();
	}

	@SuppressWarnings("unchecked")
	protected <T extends Activity> ActivityController<T> controller(T activity) {
		// Null for an activity not launched through start.
		return (ActivityController<T>) controllers.get(activity);
	}

	protected <T extends Activity> T start(Class<T> cls) throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	// hands the finished child's result back to the activity that started it
	protected static void returnResult(Activity parent, Intent started, Activity child) {
		// Robolectric does not pass results between activities by itself, so the child's result
		// code and data are delivered to the parent for the request that started it; the idle then
		// runs whatever the parent posted while handling the result.
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Intent next(Activity activity) {
		// Takes the next started intent off the activity's queue, or null if there is none; each
		// call consumes one, so a second call for the same launch returns null.
		return shadowOf(activity).getNextStartedActivity();
	}

	// runs the main looper until the condition holds, for replies that come from other threads
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Allows 500 rounds with a 20 ms sleep each, about 10 seconds plus the time spent idling;
		// the idle comes before each check so that posts from a background reply run before the
		// condition is read.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	protected static TextView findText(View root, String text) {
		// Depth-first in child order, with the first match returned; the whole text must be equal,
		// so a label that merely contains the text is not found.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static TextView findText(Activity activity, int resId) {
		return findText(activity.getWindow().getDecorView(), activity.getString(resId));
	}

	// taps the text, or the nearest view around it that takes taps, as a finger would
	protected static void tap(Activity activity, int resId) {
		// The inner tap returns performClick's result, which is true only when a click listener
		// ran, so the assertion also fails when the view found has no listener.
		assertTrue("no tappable text " + activity.getString(resId),
				tap(activity.getWindow().getDecorView(), activity.getString(resId)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static boolean tap(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			// Walks up from the matching text through its parents, nearest first; the walk ends at
			// the view root, which is not a View, so a text with no clickable ancestor returns
			// false and the search moves on to later siblings.
			for (Object v = root; v instanceof View; v = ((View) v).getParent()) {
				if (((View) v).isClickable()) {
					return ((View) v).performClick();
				}
			}
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (tap(((ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	// the views of a class below root, in layout order
	@SuppressWarnings("unchecked")
	protected static <T extends View> List<T> views(View root, Class<T> cls) {
		// Pre-order: a parent comes before its children, so index 0 is the first match in layout
		// order, which is how the tests pick out the first EditText.
		List<T> list = new ArrayList<T>();
		if (cls.isInstance(root)) {
			list.add((T) root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				list.addAll(views(((ViewGroup) root).getChildAt(i), cls));
			}
		}
		return list;
	}

	protected static void setNetwork(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only TYPE_MOBILE is set, and the one flag picks both the detailed state and the coarse
		// state so the two always agree.
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info);
	}

	protected static String latestToast() {
		// A toast shown from a posted runnable exists only after the looper runs; the result is
		// null if no toast was shown, and otherwise it may be a toast from an earlier step of the
		// same test.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	// registers the account on the server and signs in with it on the sign-in page
	protected void signIn(String email) throws Exception {
		// The password is fixed and the display name is the email, so signIn and tests that
		// register by hand use the same credentials.
		server.register(email, "secret88", email);
		SignPageForHZ page = start(SignPageForHZ.class);
		// The first two EditTexts in layout order are taken as the email field and then the
		// password field.
		List<EditText> fields = views(page.getWindow().getDecorView(), EditText.class);
		fields.get(0).setText(email);
		fields.get(1).setText("secret88");
		tap(page, R.string.login_signpage);
		// Waits for the page to close and for ServerManager to report isDownloadPurchaseModules,
		// so callers continue only after the post-login fetch has been answered.
		waitFor(() -> page.isFinishing() && ServerManager.getInstance().isDownloadPurchaseModules());
	}

	// "start use" on the sign-in page: the default user with the sample notes
	protected void startUse() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignPageForHZ.class);
		// The logout flow sends this same extra (see SettingsTest), so the page opens the way it
		// appears at launch.
		intent.putExtra("from_start", true);
		SignPageForHZ page = start(intent);
		tap(page, R.string.user_start_use);
		// The intent the tap started is consumed but not launched; tests start the note list
		// themselves.
		next(page);
	}

	// the guide has run for this version, as after a first launch
	protected static void pastGuide() {
		Context app = RuntimeEnvironment.getApplication();
		// Writes the flags a finished guide leaves behind, including the current version name, and
		// creates the root directory, so StartPageForHZ goes on without the guide in the tests
		// that launch it.
		app.getSharedPreferences("GuidePage", Context.MODE_PRIVATE).edit().putBoolean("first_run", false)
				.putString("version_name", UTILS.getVersion(app)).commit();
		new java.io.File(UTILS.getRootDir()).mkdirs();
	}

	// taps the view that shows this picture
	protected static void tapImage(View root, int drawableRes) {
		assertTrue("no view shows " + drawableRes, tapImageIn(root, drawableRes));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean tapImageIn(View root, int drawableRes) {
		// Matches on the resource id the shadow recorded when the drawable was built from a
		// resource, so a drawable made any other way never matches; unlike tap, the ImageView
		// itself is clicked and not an ancestor.
		if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
				&& shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == drawableRes) {
			return root.performClick();
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (tapImageIn(((ViewGroup) root).getChildAt(i), drawableRes)) {
					return true;
				}
			}
		}
		return false;
	}

	protected static int top(View view) {
		int[] at = new int[2];
		// Fills x and then y, so index 1 is the vertical offset within the window.
		view.getLocationInWindow(at);
		return at[1];
	}

	protected static int bottom(View view) {
		return top(view) + view.getHeight();
	}

	protected static String str(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}
}
