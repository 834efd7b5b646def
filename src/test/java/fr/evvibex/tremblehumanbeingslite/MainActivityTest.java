/*
 * Runs MainActivity under Robolectric through Launch.start and checks what it hands the native
 * game, read back from the ShadowMainActivity that Shadow.extract returns for the activity.
 * Separate tests cover setup, the text table, moving old save files, touch and tilt forwarding,
 * back handling, lifecycle and release, URL opening and player creation. Where a test needs the
 * renderer's MusicPlayer, Launch.runGlThread first drives the surface and frame callbacks, since
 * that player exists only after a frame is drawn. Save files are written and read in the
 * application's files directory, where the activity's own file names also resolve.
 */
package fr.evvibex.tremblehumanbeingslite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;

import fr.evvibex.ndkmain.Launch;
import fr.evvibex.ndkmain.ShadowMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The shadow keeps every native call by name in arrival order, plus the strings,
	 * accelerations, path and id it was handed.
	 */
	private static ShadowMainActivity game(MainActivity activity) {
		return Shadow.extract(activity);
	}

	private static ShadowSensorManager sensors(MainActivity activity) {
		return shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
	}

	/**
	 * Sends one reading from the first accelerometer in the list to every registered listener,
	 * with the values taken as x, y and z in that order.
	 */
	private static void tilt(MainActivity activity, float... values) {
		ShadowSensorManager sensors = sensors(activity);
		Sensor accelerometer = sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values).build());
	}

	/**
	 * Writes into the same private files directory that file and read use through getFilesDir, so
	 * the activity finds what the test planted; getBytes and new String both use the default
	 * charset, so texts come back unchanged.
	 */
	private static void write(String name, String text) throws IOException {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(text.getBytes());
		}
	}

	private static File file(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	private static String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()));
	}

	@Test
	public void launchShowsTheGlViewAndHandsTheGameItsSetup() {
		MainActivity activity = Launch.start().get();
		ShadowMainActivity game = game(activity);

		// The GL view must be the first child of the content frame.
		assertSame(activity.mGLView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		// Activity and view must share one renderer object, so what runGlThread drives is what the
		// view draws with.
		assertSame(ReflectionHelpers.getField(activity, "mRenderer"), ReflectionHelpers.getField(activity.mGLView, "mRenderer"));
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals("nativeCreate", game.calls.get(0));
		assertTrue(sensors(activity).hasListener(activity, sensors(activity).getSensorList(Sensor.TYPE_ACCELEROMETER).get(0)));
		// The path is the files directory followed by a slash.
		assertEquals(activity.getFilesDir() + "/", game.path);
		// Fifteen digits beginning with 35; the message shows the id if the match fails.
		assertTrue(game.androidId, game.androidId.matches("35[0-9]{13}"));
	}

	@Test
	public void everyTextReachesTheGameUnderItsKey() {
		MainActivity activity = Launch.start().get();
		Map<String, String> strings = game(activity).strings;

		// 103 entries in all; keys need not match resource names, as "Tutorial" carries
		// R.string.tutobutton.
		assertEquals(103, strings.size());
		assertEquals("Play", strings.get("play"));
		assertEquals("Calibrate", strings.get("calibrate"));
		assertEquals(activity.getString(R.string.tutobutton), strings.get("Tutorial"));
		assertEquals(activity.getString(R.string.pause), strings.get("pause"));
	}

	@Test
	public void oldSavesAreCopiedOnceUnderTheNewNamesAndDeleted() throws IOException {
		// Old-named files are planted before start, so the move runs during creation.
		write(MainActivity.exScoreFile, "1234");
		write(MainActivity.exSuccessesFile, "1|2|3|4|5|6|7|8!");
		write(MainActivity.exConfigFile, "0|1|1!");
		MainActivity activity = Launch.start().get();

		assertEquals("1234", read(activity.scoreFile));
		assertEquals("1|2|3|4|5|6|7|8!", read(activity.successesFile));
		assertEquals("0|1|1!", read(activity.configFile));
		assertFalse(file(MainActivity.exScoreFile).exists());
		assertFalse(file(MainActivity.exSuccessesFile).exists());
		assertFalse(file(MainActivity.exConfigFile).exists());

		// The game saves a new score; a second start leaves it alone.
		write(activity.scoreFile, "5678");
		// A fresh activity finds no old files, so nothing overwrites the newer score.
		Launch.start();
		assertEquals("5678", read(activity.scoreFile));
	}

	@Test
	public void missingOldSavesGiveNothingOrTheDefaultTexts() throws IOException {
		MainActivity activity = Launch.start().get();
		// With no old saves, nothing is created under the new names.
		assertFalse(file(activity.scoreFile).exists());
		assertFalse(file(activity.successesFile).exists());
		assertFalse(file(activity.configFile).exists());

		// Only the old score exists; the missing successes and config files are then written with
		// their defaults, eight zeros and 1|1|0.
		write(MainActivity.exScoreFile, "1234");
		Launch.start();
		assertEquals("0|0|0|0|0|0|0|0!", read(activity.successesFile));
		assertEquals("1|1|0!", read(activity.configFile));
	}

	@Test
	public void touchesReachTheGameInWholePixelsAndAreAllConsumed() {
		MainActivity activity = Launch.start().get();
		List<String> calls = game(activity).calls;
		calls.clear();

		// Coordinates are cut toward zero, 10.7 to 10 and 21.9 to 21, and every dispatch returns
		// true.
		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10.7f, 20.2f, 0)));
		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 11.5f, 21.9f, 0)));
		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12f, 22f, 0)));
		// A second pointer going down matches no case.
		int secondPointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, secondPointerDown, 30f, 40f, 0)));

		// Exactly three calls, so the second pointer produced none; calls was cleared after
		// launch, so setup calls are not counted.
		assertEquals(Arrays.asList("nativeTouchPressed 10 20", "nativeTouchMoved 11 21", "nativeTouchReleased 12 22"), calls);
	}

	@Test
	public void tiltIsFilteredScaledAndHandedOn() {
		MainActivity activity = Launch.start().get();
		for (int i = 0; i < 3; i++) {
			// The same reading three times shows the smoothing from one reading to the next.
			tilt(activity, -4f, 0f, 9.81f);
		}

		List<double[]> accelerations = game(activity).accelerations;
		assertEquals(3, accelerations.size());
		// Trace for x: -4 becomes 4; the filtered value starts at 0 and takes a quarter of each
		// reading over three quarters of the last, giving 1, 1.75, then 2.3125, and times 0.1 that
		// is 0.1, 0.175, 0.23125; z is 9.81 × 0.25 × 0.1 = 0.24525.
		assertArrayEquals(new double[] {0.1, 0, 0.24525}, accelerations.get(0), 1e-5);
		assertEquals(0.175, accelerations.get(1)[0], 1e-5);
		assertEquals(0.23125, accelerations.get(2)[0], 1e-5);
	}

	@Test
	public void eachDisplayRotationMapsXAndYAsWritten() {
		int[] rotations = {Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270};
		// The x and y handed on for a reading of 1, 2, 3: (2, -1) at 90 degrees, (1, -2) at 180,
		// (-2, 1) at 270.
		double[][] expected = {{2, -1}, {1, -2}, {-2, 1}};
		for (int i = 0; i < rotations.length; i++) {
			// The rotation is set before start, so each new activity sees it.
			shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotations[i]);
			MainActivity activity = Launch.start().get();
			tilt(activity, 1f, 2f, 3f);

			// One reading counts a quarter, then the 0.1 scale.
			double[] handed = game(activity).accelerations.get(0);
			assertArrayEquals(new double[] {expected[i][0] * 0.025, expected[i][1] * 0.025, 3 * 0.025}, handed, 1e-6);
		}
	}

	@Test
	public void backStopsTheRenderersMusicTellsTheGameAndKeepsTheActivity() {
		MainActivity activity = Launch.start().get();
		// Before the first frame the renderer has no player yet.
		activity.onBackPressed();

		// One frame makes the renderer's player; starting track 0 gives the second back press
		// music to stop.
		MusicPlayer player = Launch.runGlThread(activity, 1).m_musicPlayer;
		player.play(0);
		activity.onBackPressed();

		assertFalse(player.musicIsPlaying());
		// Both presses reach the game, with and without a renderer player.
		assertEquals(2, Collections.frequency(game(activity).calls, "nativeBackPressed"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void glViewFollowsTheActivityAndTheSensorAndPlayersAreReleasedOnDestroy() {
		ActivityController<MainActivity> controller = Launch.start();
		MainActivity activity = controller.get();
		List<String> glView = new ArrayList<>();
		// Swapped in after setup, this view records pause and resume instead of calling the real
		// GLSurfaceView methods.
		activity.mGLView = new GLSurfaceView(activity) {
			@Override
			public void onPause() {
				glView.add("pause");
			}

			@Override
			public void onResume() {
				glView.add("resume");
			}
		};

		// Pause then resume must reach the view, in that order.
		controller.pause().resume();
		assertEquals(Arrays.asList("pause", "resume"), glView);

		// Makes the activity's own player, so destroy has two players to release.
		activity.initPostCreate();
		MusicPlayer rendererPlayer = Launch.runGlThread(activity, 1).m_musicPlayer;
		controller.pause().stop().destroy();
		assertFalse(sensors(activity).hasListener(activity));
		for (MusicPlayer player : new MusicPlayer[] {activity.m_musicPlayer, rendererPlayer}) {
			for (String track : new String[] {"m_musicPlayer", "m_hyperSpacePlayer"}) {
				MediaPlayer media = ReflectionHelpers.getField(player, track);
				// END is the shadow state after release; it is checked for both tracks of both
				// players, and the track name labels a failure.
				assertEquals(track, ShadowMediaPlayer.State.END, shadowOf(media).getState());
			}
		}
	}

	@Test
	public void openUrlStartsAViewIntentInANewTask() {
		MainActivity activity = Launch.start().get();
		activity.openURL("https://example.org/more");

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.org/more"), intent.getData());
		// The flags must be exactly NEW_TASK, with no other flag set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
	}

	@Test
	public void initPostCreateMakesThePlayerOnceAndKeepsIt() {
		MainActivity activity = Launch.start().get();
		activity.initPostCreate();
		MusicPlayer first = activity.m_musicPlayer;
		// A second call must not replace the player made by the first.
		activity.initPostCreate();

		assertNotNull(first);
		assertSame(first, activity.m_musicPlayer);
	}
}
