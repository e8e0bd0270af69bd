package com.arcsoft.arcnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

public class StartPageForHZTest extends AppTestBase {

	@Test
	public void firstLaunchShowsGuideThenSignInAndNextLaunchGoesToSignIn() throws Exception {
		StartPageForHZ splash = start(StartPageForHZ.class);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		GuidePageForHZ guide = start(next(splash));
		assertTrue(splash.isFinishing());

		tap(guide, com.arcsoft.arcnotezh.R.string.user_start_use);
		SignPageForHZ sign = start(next(guide));
		assertTrue(guide.isFinishing());
		assertTrue(sign.getIntent().getBooleanExtra("from_start", false));

		StartPageForHZ again = start(StartPageForHZ.class);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(SignPageForHZ.class.getName(), next(again).getComponent().getClassName());
	}
}
