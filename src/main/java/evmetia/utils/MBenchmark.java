/*
 * Holds benchmark settings fixed in the constructor and passes them to a native routine when
 * StartBenchmark is called, then prints and returns the integer result.
 */
package evmetia.utils;

public final class MBenchmark {

	private String inSrcJpgFile = "";

	private String inSrcPngFile = "";
	private String inTestFolder = "";
	private int indwQuality = 0;
	private int inlDstWidth = 0;
	private int inlDstHeight = 0;
	private int indwDstPixelFormat = 0;
	private String inLogFile = "";
	private int indwLoopCount = 0;

    public MBenchmark() {

		inSrcJpgFile = "/sdcard/test.jpg";
		inSrcPngFile = "/sdcard/test.png";
		inTestFolder = "";
		indwQuality = 90;
		inlDstWidth = 800;
		inlDstHeight = 480;
		indwDstPixelFormat = 0x70000002;
		inLogFile = "/sdcard/performance.log";
		indwLoopCount = 10;
    }

    public int StartBenchmark() {
        // Arguments go in the order of the native declaration: JPEG path, test folder, quality,
        // target width and height, pixel format, log path and loop count.
        int res = native_Benchmark(inSrcJpgFile, inTestFolder, indwQuality, inlDstWidth, inlDstHeight,
									 indwDstPixelFormat, inLogFile, indwLoopCount);
        System.out.println("Benchmark" + res);
        return res;
    }

    private native int native_Benchmark(String srcJpgFile, String TestFolder, int dwQuality, int lDstWidth, int lDstHeight,
                                         int dwDstPixelFormat, String LogFile, int dwLoopCount);
}
