/*
 * Runs under Robolectric on a 320 by 533 dp hdpi screen with native graphics, so views draw real
 * pixels. It finds the launcher activity by asking the package manager for MAIN and LAUNCHER in
 * the application's own package. It launches that activity, advances the main looper by one
 * second, and launches the next activity if one was started.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubs.server.WebServiceStub;

/**
 * The host's part of starting the program: the web service stand-in, storage mounted as on a
 * device, the manifest's launcher activity with the real application, the one-second splash, then
 * the screen it opens; prints that screen's class and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class ProgramStart {

	@Test
	public void start() throws Exception {
		WebServiceStub.start();
		// Storage reports as mounted, so code that checks it before using external storage goes
		// ahead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		Activity activity = launch(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
		// Runs main-looper tasks that fall due within one second of simulated time.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		Intent next = shadowOf(activity).getNextStartedActivity();
		// Only the first started activity is followed. With none, the launcher activity itself is
		// printed and drawn.
		if (next != null) {
			activity = launch(next);
		}
		System.out.println("screen: " + activity.getClass().getName());

		View view = activity.getWindow().getDecorView();
		// The decor view has its size after setup laid it out; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved: target/screen.png");
	}

	private static Activity launch(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		// setup drives the activity through create, start, resume and visible, and get returns the
		// live instance.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
