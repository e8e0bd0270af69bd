/*
 * Checks how the splash activity routes a launch. The first launch goes through the guide to the
 * sign page, and later launches skip the guide. When external storage is unmounted, the splash
 * closes with a toast. Back on the splash finishes every open activity and cancels its pending
 * routing.
 */
package com.arcsoft.arcnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;


public class StartPageForHZTest extends AppTestBase {

	@Test
	public void firstLaunchShowsGuideThenSignInAndNextLaunchGoesToSignIn() throws Exception {
		StartPageForHZ splash = start(StartPageForHZ.class);
		// The splash routes after a delay, so idling the main looper for one second runs it.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		GuidePageForHZ guide = start(next(splash));
		assertTrue(splash.isFinishing());

		tap(guide, com.arcsoft.arcnotezh.R.string.user_start_use);
		SignPageForHZ sign = start(next(guide));
		assertTrue(guide.isFinishing());
		assertTrue(sign.getIntent().getBooleanExtra("from_start", false));

		// The guide has now been seen, so this launch skips it and goes to the sign page.
		StartPageForHZ again = start(StartPageForHZ.class);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(SignPageForHZ.class.getName(), next(again).getComponent().getClassName());
	}

	@Test
	public void unmountedStorageClosesTheLaunchAndBackClosesEveryActivity() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		StartPageForHZ splash = start(StartPageForHZ.class);
		// The storage check finishes the splash during start, before any delayed routing.
		assertTrue(splash.isFinishing());
		assertEquals(str(com.arcsoft.arcnotezh.R.string.sdcard_unmount), latestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Any second open activity serves here to show that Back on the splash closes it as well.
		ScanQRcodeActivity other = start(ScanQRcodeActivity.class);
		splash = start(StartPageForHZ.class);
		splash.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(other.isFinishing());
		assertTrue(splash.isFinishing());
		// the splash's delayed routing opens nothing after Back
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertNull(next(splash));
	}
}
