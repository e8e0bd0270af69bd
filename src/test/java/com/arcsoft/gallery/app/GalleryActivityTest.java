/*
 * Opens GalleryActivity on a temporary folder of generated pictures. It checks paging, taps and
 * swipes, refresh after an edit, animated GIF mode, freezing on pause and resume, and empty input.
 * Private state is reached through reflection: the activity's mState is a PhotoState that holds
 * the PhotoDataAdapter model and the PhotoView. Pictures decode off the main thread, so the local
 * waitFor sleeps and drains the main looper until a bitmap appears.
 */
package com.arcsoft.gallery.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.arcsoft.gallery.ctrl.PhotoDataAdapter;
import com.arcsoft.gallery.data.FileItem;
import com.arcsoft.gallery.opengl.GLRootView;
import com.arcsoft.gallery.ui.PhotoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

// in the graphics mode of the program's start, where pictures really decode
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ActivityController<GalleryActivity> controller;

	/**
	 * Writes one file per name into the temporary folder: the GIF bytes for a .gif name, otherwise
	 * a blank 40 x 30 JPEG at quality 90.
	 */
	private void picture(String name) throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name))) {
			if (name.endsWith(".gif")) {
				// a 1 x 1 GIF
				out.write(java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"));
			} else {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
	}

	/**
	 * Writes the files, then starts the activity with the folder path and the starting index and
	 * runs it to resumed through setup. The controller is kept so tests can pause, resume or
	 * destroy it later. open(0) with no names gives an empty folder.
	 */
	private GalleryActivity open(int index, String... names) throws Exception {
		for (String name : names) {
			picture(name);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
				.putExtra(GalleryActivity.EXTRA_FOLDER, folder.getRoot().getPath())
				.putExtra(GalleryActivity.EXTRA_INDEX, index);
		controller = Robolectric.buildActivity(GalleryActivity.class, intent).setup();
		return controller.get();
	}

	/**
	 * These reflected field names must match the private fields. A rename breaks them when the
	 * tests run, not when they compile.
	 */
	private static PhotoState state(GalleryActivity activity) {
		return ReflectionHelpers.getField(activity, "mState");
	}

	private static PhotoDataAdapter model(GalleryActivity activity) {
		return ReflectionHelpers.getField(state(activity), "mModel");
	}

	private static PhotoView photoView(GalleryActivity activity) {
		return ReflectionHelpers.getField(state(activity), "mPhotoView");
	}

	/**
	 * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
	 * time so posted results are delivered. The final assert fails on timeout.
	 */
	private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void showsTheFolderFromTheGivenPictureAndSlidesOn() throws Exception {
		GalleryActivity activity = open(1, "a.jpg", "b.jpg", "c.jpg");
		PhotoState state = state(activity);
		PhotoDataAdapter model = model(activity);
		// Index 1 selects b.jpg, the second of the three files.
		assertSame(state.getFileItemByIndex(1), model.getCurrentItem());
		assertTrue(model.getCurrentItem().mLocalPath.endsWith("b.jpg"));
		waitFor(() -> model.getCurrentBitmap() != null);

		GLRootView root = activity.getGLRoot();
		// The low-profile flag is clear at first and set after 3.5 seconds of idle time.
		assertEquals(0, root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE);
		ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue((root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0);

		int[] taps = { 0 };
		state.setOnSingleTapUpListener(() -> taps[0]++);
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, count as one single tap.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(1, taps[0]);

		// Message 10 on the state's handler moves from b.jpg to c.jpg. Sent again at the last
		// picture, it leaves the index at 2.
		Handler handler = ReflectionHelpers.getField(state, "mHandler");
		handler.sendEmptyMessage(10);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, model.getCurrentIndex());
		assertTrue(model.getCurrentItem().mLocalPath.endsWith("c.jpg"));
		handler.sendEmptyMessage(10);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, model.getCurrentIndex());
	}

	// a finger's swipe across the photo, from x to toX
	private static void swipe(GLRootView root, float x, float toX) {
		// Down at x, then four moves in equal steps 10 ms apart, then up at toX after 50 ms, all
		// at y 300. For example, 400 to 80 moves through 320, 240, 160 and 80.
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 300, 0));
		for (int i = 1; i <= 4; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 4, 300, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void swipesMoveThroughTheFolderAndStopAtItsEnds() throws Exception {
		GalleryActivity activity = open(0, "a.jpg", "b.jpg", "c.jpg");
		PhotoDataAdapter model = model(activity);
		// A leftward swipe goes to the next picture and a rightward swipe goes back. A rightward
		// swipe at the first picture stays at index 0.
		swipe(activity.getGLRoot(), 400, 80);
		assertEquals(1, model.getCurrentIndex());
		swipe(activity.getGLRoot(), 80, 400);
		assertEquals(0, model.getCurrentIndex());
		swipe(activity.getGLRoot(), 80, 400);
		assertEquals(0, model.getCurrentIndex());
		assertTrue(model.getCurrentItem().mLocalPath.endsWith("a.jpg"));
	}

	@Test
	public void removesAndReplacesWithinBoundsOnly() throws Exception {
		GalleryActivity activity = open(0, "a.jpg", "b.jpg", "c.jpg");
		PhotoState state = state(activity);
		FileItem second = state.getFileItemByIndex(1);
		// Removing index 0 makes the former second item current. Two items remain, so index 2 is
		// out of range: removing it fails, getting it returns null and setting it is ignored.
		assertTrue(state.removeFileByIndex(0));
		assertSame(second, model(activity).getCurrentItem());
		assertFalse(state.removeFileByIndex(2));
		assertNull(state.getFileItemByIndex(2));
		state.setFileItem(2, second);
		assertNull(state.getFileItemByIndex(2));
		state.setFileItem(1, second);
		assertSame(second, state.getFileItemByIndex(1));

		// the editor replaced the current picture and asks for a refresh; only the new item is a new version
		long version = second.getDataVersion();
		// A new LocalFileItem for the same path gets a higher data version, while the existing
		// item keeps its version.
		FileItem edited = new com.arcsoft.gallery.data.LocalFileItem(activity, second.mLocalPath);
		assertEquals(version, second.getDataVersion());
		assertTrue(edited.getDataVersion() > version);
		state.setFileItem(0, edited);
		// The result with request code 4 and the refresh flag reloads the pictures, and the edited
		// item becomes current once its bitmap decodes.
		state.onStateResult(4, Activity.RESULT_OK, new Intent().putExtra(PhotoState.KEY_RETURN_REFRESH_CHECK, true));
		waitFor(() -> model(activity).getCurrentBitmap() != null);
		assertSame(edited, model(activity).getCurrentItem());
	}

	@Test
	public void gifTurnsAgifModeOnAndAnotherPictureOff() throws Exception {
		GalleryActivity activity = open(0, "a.gif", "b.jpg");
		// With the GIF first, agif mode is on, and moving to the JPEG turns it off.
		assertTrue(photoView(activity).isAgifMode());
		model(activity).moveToNext();
		assertFalse(photoView(activity).isAgifMode());
	}

	@Test
	public void pauseResumeFreezeAndDestroyDropsDelayedMessages() throws Exception {
		GalleryActivity activity = open(0, "a.jpg");
		GLRootView root = activity.getGLRoot();
		// Pausing does not freeze the GL root. Resuming freezes it, and it unfreezes within 250
		// ms.
		controller.pause();
		assertFalse(root.isFrozen());
		controller.resume();
		assertTrue(root.isFrozen());
		ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertFalse(root.isFrozen());

		// After another pause and resume, the activity is destroyed and the looper idles five
		// seconds. Low-profile stays unset, so the delayed message queued on resume was dropped.
		controller.pause().resume();
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(0, root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE);
	}

	@Test
	public void anEmptyFolderOrNoneShowsNoPicture() throws Exception {
		// Neither an empty folder nor an intent with no folder at all yields a current item.
		GalleryActivity activity = open(0);
		assertTrue(model(activity).isEmpty());
		assertNull(model(activity).getCurrentItem());
		controller.pause().stop().destroy();

		controller = Robolectric.buildActivity(GalleryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)).setup();
		assertNull(model(controller.get()).getCurrentItem());
	}

	@Test
	public void stringFilterDropsCharactersFileNamesCannotHold() {
		// Slash, colon, question mark, asterisk, angle brackets, pipe, double quote, newline and
		// tab are removed. The backslash survives, so "a\\b.jpg" is a\b.jpg.
		assertEquals("abc.jpg", PhotoState.stringFilter("a/b:c?.jpg"));
		assertEquals("a\\b.jpg", PhotoState.stringFilter("a\\b*<>|\"\n\t.jpg"));
	}
}
