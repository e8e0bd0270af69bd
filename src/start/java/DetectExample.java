/*
 * Parses the rect property as four comma-separated integers, trimming each one, and starts the
 * stub service. It then calls DetectHttpClient.detect and waits on a latch for the callback before
 * stopping the stub.
 */
import android.graphics.Rect;

import com.arcsoft.arcnote.server.DetectHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.detect.DetectServiceStub;

/**
 * Example: starts the detect service stand-in, sends the rect given as -Drect=left,top,right,bottom
 * (default 10,20,110,220) through DetectHttpClient and prints the code and the first floats.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectExample {

	@Test
	public void detect() throws Exception {
		String[] v = System.getProperty("rect", "10,20,110,220").split(",");
		// A property with fewer than four parts, or a part that is not a number, fails the run
		// here, before the service starts.
		Rect rect = new Rect(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()),
				Integer.parseInt(v[2].trim()), Integer.parseInt(v[3].trim()));
		DetectServiceStub service = new DetectServiceStub("YOUR_APP_SECRET");
		CountDownLatch done = new CountDownLatch(1);
		DetectHttpClient.detect(rect, "example", (code, data) -> {
			System.out.println("rect " + rect.toShortString() + ": code " + code + ", first floats "
					+ Arrays.toString(Arrays.copyOf(data, 6)));
			done.countDown();
		});
		// A callback that never arrives ends the wait after 30 seconds, and the stub is still
		// stopped.
		done.await(30, TimeUnit.SECONDS);
		service.stop();
	}
}
