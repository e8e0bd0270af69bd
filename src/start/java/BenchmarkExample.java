/*
 * Loads the mbenchmark native library when the class loads, then writes a 1600 by 1200 gradient
 * JPEG to /sdcard/test.jpg. It runs StartBenchmark and prints the integer result, followed by each
 * line of /sdcard/performance.log, which must exist afterwards or readAllLines throws.
 */
import evmetia.utils.MBenchmark;

import org.junit.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Example of the image benchmark (its C stand-in, target/native/libmbenchmark.so): puts a JPEG at
 * /sdcard/test.jpg, where a device's card would hold it and MBenchmark looks, runs
 * StartBenchmark() and prints its result and the timing lines of /sdcard/performance.log.
 */
public class BenchmarkExample {

	static {
		System.loadLibrary("mbenchmark");
	}

	@Test
	public void benchmark() throws Exception {
		// Creates the directory first so that ImageIO can write the picture there on a host.
		new File("/sdcard").mkdirs();
		BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setPaint(new java.awt.GradientPaint(0, 0, Color.BLUE, 1600, 1200, Color.YELLOW));
		g.fillRect(0, 0, 1600, 1200);
		ImageIO.write(image, "jpg", new File("/sdcard/test.jpg"));

		int result = new MBenchmark().StartBenchmark();
		System.out.println("result " + result);
		for (String line : Files.readAllLines(new File("/sdcard/performance.log").toPath())) {
			System.out.println(line);
		}
	}
}
