package fr.evvibex.ndkmain;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import fr.evvibex.tremblehumanbeingslite.MainActivity;
import fr.evvibex.tremblehumanbeingslite.TestRenderer;

import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays the Android host's part under Robolectric and no more. It gives the device an
 * accelerometer and media, starts MainActivity as the launcher does, plays the GL thread's part
 * (which Robolectric never runs) with the GL stand-in, and prints what reached the native stand-in.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/** Gives the device an accelerometer and media, then starts MainActivity as Android does. */
	public static ActivityController<MainActivity> start() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo());
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The GL thread's part: the surface is created and sized, then the frames are drawn. */
	public static TestRenderer runGlThread(MainActivity activity, int frames) {
		TestRenderer renderer = ReflectionHelpers.getField(activity, "mRenderer");
		GL10 gl = StubGL10.create();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, activity.mGLView.getWidth(), activity.mGLView.getHeight());
		for (int i = 0; i < frames; i++) {
			renderer.onDrawFrame(gl);
		}
		return renderer;
	}

	@Test
	public void launch() {
		MainActivity activity = start().get();
		ShadowTestRenderer renderer = Shadow.extract(runGlThread(activity, 3));
		ShadowMainActivity game = Shadow.extract(activity);

		System.out.println("strings: " + game.strings.size());
		for (String key : new String[] {"app_name", "play", "calibrate", "Tutorial"}) {
			System.out.println("  " + key + " = " + game.strings.get(key));
		}
		System.out.println("path: " + game.path);
		System.out.println("device id: " + game.androidId);
		System.out.println("textures: " + renderer.textures.size());
		for (Map.Entry<String, int[]> texture : renderer.textures.entrySet()) {
			int[] t = texture.getValue();
			System.out.println("  " + texture.getKey() + " id " + t[0] + " " + t[1] + "x" + t[2]);
		}
		System.out.println("surface changed: " + renderer.surfaceSize[0] + "x" + renderer.surfaceSize[1]);
		System.out.println("nativeInit: " + renderer.initSize[0] + "x" + renderer.initSize[1]);
		System.out.println("frames drawn: " + renderer.frames);
	}
}
