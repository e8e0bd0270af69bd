/*
 * Calls DetectHttpClient.detect against a local detect service stub and checks the result code and
 * float array given to its callback. Because detect replies through a callback, the helper hands
 * each reply to a one-slot queue and waits on it.
 */
package com.arcsoft.arcnote.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.detect.DetectServiceStub;

@RunWith(RobolectricTestRunner.class)
public class DetectHttpClientTest {

	private static final class Reply {
		final int code;
		final float[] data;

		Reply(int code, float[] data) {
			this.code = code;
			this.data = data;
		}
	}

	private static Reply detect(Rect rect) throws InterruptedException {
		// Capacity one holds the single reply. poll waits up to 30 seconds and returns null on
		// timeout, so a missing reply fails at the first field access.
		BlockingQueue<Reply> replies = new ArrayBlockingQueue<Reply>(1);
		DetectHttpClient.detect(rect, "mi-1", (code, data) -> replies.add(new Reply(code, data)));
		return replies.poll(30, TimeUnit.SECONDS);
	}

	@Test
	public void signedRequestGetsTheFloatsOfItsRect() throws Exception {
		DetectServiceStub service = new DetectServiceStub("YOUR_APP_SECRET");
		try {
			// Rect(10, 20, 110, 220) has left 10, top 20, width 100 and height 200, which is what
			// points expects. Rect(-5, 7, 45, 8) gives width 50 and height 1, with a negative
			// left.
			Reply first = detect(new Rect(10, 20, 110, 220));
			assertEquals(1, first.code);
			assertArrayEquals(DetectServiceStub.points(10, 20, 100, 200), first.data, 0f);
			Reply second = detect(new Rect(-5, 7, 45, 8));
			assertEquals(1, second.code);
			assertArrayEquals(DetectServiceStub.points(-5, 7, 50, 1), second.data, 0f);
		} finally {
			service.stop();
		}
	}

	@Test
	public void serviceDownAndRefusedSignatureAreReported() throws Exception {
		// With no stub running, the code is 12. A stub holding a different secret refuses the
		// signed request with 403.
		assertEquals(12, detect(new Rect(0, 0, 10, 10)).code);
		DetectServiceStub service = new DetectServiceStub("another secret");
		try {
			assertEquals(403, detect(new Rect(0, 0, 10, 10)).code);
		} finally {
			service.stop();
		}
	}
}
