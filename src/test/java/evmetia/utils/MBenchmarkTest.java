/*
 * Writes a black 1024 x 768 JPEG where the native benchmark looks, expects a zero result and a
 * ten-line log, then removes both files and expects a non-zero result without the picture.
 */
package evmetia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class MBenchmarkTest {

	static {
		System.loadLibrary("mbenchmark");
	}

	// MBenchmark reads /sdcard/test.jpg and logs to /sdcard/performance.log, as on a device
	@Test
	public void benchmarkLogsTenLoopsOrFailsWithoutItsPicture() throws Exception {
		File jpeg = new File("/sdcard/test.jpg");
		File log = new File("/sdcard/performance.log");
		jpeg.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		try {
			assertEquals(0, new MBenchmark().StartBenchmark());
			assertEquals(10, Files.readAllLines(log.toPath()).size());
		} finally {
			// Deleting in finally clears the fixed paths even when an assertion fails.
			jpeg.delete();
			log.delete();
		}
		assertNotEquals(0, new MBenchmark().StartBenchmark());
	}
}
