/*
 * Hosts an OpenGL ES view drawn by TestRenderer and bridges Android to the game code in the
 * ndkmain native library. During creation it calls the native create method and then sends the app
 * files directory, a digit-string device id and the localized strings. It then moves saved score,
 * config and success data from the ex-prefixed file names to the plain ones. While running, it
 * passes touches, the back key and smoothed accelerometer readings to native methods. Pause,
 * resume and destroy drive the GL thread, the sensor listener and the music players.
 */
package fr.evvibex.tremblehumanbeingslite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Main activity
 */
public class MainActivity extends Activity implements SensorEventListener {
	/** GL surface view */
	public GLSurfaceView mGLView;
	/** The renderer */
	private TestRenderer mRenderer;
	/** The sensor manager */
	private SensorManager mSensorManager;
	/** The accel x */
	private float accelX;
	/** The accel y */
	private float accelY;
	/** The accel z */
	private float accelZ;
	/** The orientation */
	private int orientation;
	/** True when an asset is being played, else false */
	static boolean isPlayingAsset = false;
	static final int CLIP_NONE = 0;
	static final int CLIP_HELLO = 1;

	// Encoded names of the old save files
	static String exScoreFile = "|3-€-$-7--$-(-0-|²-€";
	static String exConfigFile = "(-0-N-F-|-(_+";
	static String exSuccessesFile = "$-|_|-(-(-€-$-$-€-$";

	/**
	 * Plain save file names that onCreate copies the ex-file contents into. readFile has its own
	 * defaults only for the two ex names, so a failed read of any of these names returns the
	 * eight-zero-field fallback.
	 */
	String scoreFile = "s_c_o_r_e_s";
	String successesFile = "s_u_c_c_e_s_s_e_s";
	String configFile = "c_o_n_f_i_g";

	/**
	 * Native entry points bound from the ndkmain library, which the static block loads.
	 * nativeIsDemo is static and can be called without an instance; the others run against this
	 * activity.
	 */
	public static native boolean nativeIsDemo() ;
	public native void nativeTouchPressed(int x, int y);
	public native void nativeTouchReleased(int x, int y);
	public native void nativeTouchMoved(int x, int y);
	public native void nativeBackPressed();
	public native void nativeCreate();
	public native void nativeAcceleration(double x, double y, double z);
	public native void nativePath(String _path);
	public native void nativeAndroidId(String _androidId);

	public native void nativeCreateString(String _name , String _value);
	public native void nativeRecoveryFiles(String _scoreFile , String _configFile, String _successesFile);
	/** Permit to change the music and effects */
	public MusicPlayer m_musicPlayer = null;
	public boolean m_initialised = false;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Don't put the screen to sleep
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Create a our Renderer and set it to GLSurfaceView
        mRenderer = new TestRenderer(this);
        // Create an OpenGL view
        mGLView = new GLSurfaceView(this);
        // The renderer must be set before the view is shown. GLSurfaceView starts its render
        // thread when setRenderer is called, and it allows only one such call.
        mGLView.setRenderer(mRenderer);

        setContentView(mGLView);

        // The filter state starts at zero, so the first values sent to native code ramp up
        // gradually rather than jumping to the real reading; see onSensorChanged.
        accelX = 0.0f;
		accelY = 0.0f;
		accelZ = 0.0f;

		// nativeCreate is called before the path, id and strings are pushed; any new startup call
		// to native code goes after it to keep that order.
		nativeCreate();
		
		// The rotation is read only once, here; onSensorChanged remaps axes with this stored value
		// for the life of the activity.
		Display display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		orientation = display.getRotation();
		
		mSensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		// registerListener returns false when there is no default accelerometer or registration
		// fails. SENSOR_DELAY_GAME sets how often readings are delivered.
		boolean accelSupported = mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);

		if (!accelSupported) {
			mSensorManager.unregisterListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
		}
		File f = getApplicationContext().getFilesDir();
		// The directory is passed with a trailing '/' appended.
		nativePath(f.toString()+"/");

		//here we generate a device id from the lengths of the build properties
		String androidID = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
				+ (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
				+ (Build.USER.length() % 10);
		// The id is "35" followed by thirteen digits, each the length mod 10 of one Build field in
		// the order listed, so it is always 15 characters. A BOARD of 7 characters gives 7 as the
		// third character, and a BRAND of 12 gives 2 as the fourth.
		nativeAndroidId(androidID);

		//here we initialise the strings
		initStrings();

		//read the old files if they exist; a missing score file gives "-1"
		String score = readFile(this,exScoreFile );
		// readFile deletes each ex file it reads successfully, so the migration below can happen
		// only once. On later launches the score read fails and returns "-1".
		String oldSuccess = readFile(this,exSuccessesFile );
		String config = readFile(this,exConfigFile);

		// Migration depends on the score file alone. If the score exists but the success or config
		// file does not, their fallbacks, "0|0|0|0|0|0|0|0!" and "1|1|0!", are written under the
		// new names.
		if (!score.equals("-1")) {
			//saving files under the new names
			saveInFile(this,score,scoreFile);
			saveInFile(this,oldSuccess,successesFile);
			saveInFile(this,config,configFile);
		}
    }

	/**
	 * Writes _text in the platform default charset, matching the decoding in readFile.
	 * FileNotFoundException and IOException are printed and swallowed, so callers get no sign of
	 * failure.
	 */
	public static void saveInFile(Activity _activity,String _text , String _fileName) {
		try {
			// The file is deleted and written anew, so earlier content is replaced rather than
			// appended to.
			_activity.openFileOutput(_fileName, Context.MODE_PRIVATE).close();

			_activity.deleteFile(_fileName);

			FileOutputStream fos = _activity.openFileOutput(_fileName, Context.MODE_PRIVATE);

			fos.write(_text.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the file's whole content and then deletes the file, so each successful read consumes
	 * it. Any exception, including a missing file, yields a default chosen by name: "-1" for
	 * exScoreFile, "1|1|0!" for exConfigFile, and "0|0|0|0|0|0|0|0!" for every other name.
	 */
	public static String readFile(Activity _activity ,String _fileName) {
		String text;

		// The whole file is read, in a single read call.
		byte [] byteTemp = new byte[(int) _activity.getFileStreamPath(_fileName).length()];

		// For a missing file, length() is 0, so the buffer is empty and allocation cannot fail.
		// The failure then surfaces from openFileInput inside the try, which selects the fallback.
		try {
			FileInputStream fis = _activity.openFileInput(_fileName);

			//noinspection ResultOfMethodCallIgnored
			fis.read(byteTemp);
			fis.close();
			// Decoded with the platform default charset, the same one saveInFile uses for
			// getBytes.
			text = new String(byteTemp);

			// The file is deleted only after a successful read and close. If an exception occurs
			// first, the file is left in place.
			_activity.deleteFile(_fileName);
		} catch (Exception e) {
			e.printStackTrace();

			if (_fileName.equals(exScoreFile)) {
				text="-1";
			} else if (_fileName.equals(exConfigFile)) {
				text="1|1|0!";
			} else {
				text="0|0|0|0|0|0|0|0!";
			}
		}

		return text;
	}

	/**
	 * Creates the activity's MusicPlayer on the first call; later calls keep the existing
	 * instance. This player is separate from the renderer's m_musicPlayer, and onDestroy releases
	 * both.
	 */
	public void initPostCreate() {
		if (m_musicPlayer == null) {
			m_musicPlayer = new MusicPlayer(this);
		}
	}

    @Override
    protected void onPause() {
        super.onPause();

        // The following call pauses the rendering thread.
		mGLView.onPause();
    }

	/**
	 * super.onBackPressed is not called, so the framework does not finish the activity. The
	 * renderer's music is stopped and the key is passed to native code.
	 */
	@Override
	public void onBackPressed() {
		if (mRenderer.m_musicPlayer != null) {
			mRenderer.m_musicPlayer.musicStop();
		}
		nativeBackPressed();
	}

    @Override
    protected void onResume() {
        super.onResume();

        // The following call resumes a paused rendering thread.
		mGLView.onResume();
    }

	@Override
	public void onDestroy() {
		// Unregistering first means no accelerometer callback reaches native code while the
		// players are being released. Each player is released only if it was created, since
		// initPostCreate may never have run.
		mSensorManager.unregisterListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
		if (m_musicPlayer != null) {
			m_musicPlayer.release();
		}
		if (mRenderer.m_musicPlayer != null) {
			mRenderer.m_musicPlayer.release();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getAction is not masked, so multi-pointer actions such as ACTION_POINTER_DOWN match no
		// case and are not forwarded. Coordinates are truncated from float to int pixels.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				nativeTouchPressed((int) event.getX(), (int) event.getY());
			break;
	        case MotionEvent.ACTION_UP:
			    nativeTouchReleased((int) event.getX(), (int) event.getY());
            break;
	        case MotionEvent.ACTION_MOVE:
			    nativeTouchMoved((int) event.getX(), (int) event.getY());
            break;
		}
		// Returning true consumes every event, including ones not forwarded, so the view keeps
		// receiving the rest of each gesture after ACTION_DOWN.
		return true;
	}

	// Accelerometer support
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Remaps the sensor axes to the display rotation stored in onCreate. For example, at
	 * ROTATION_90 device y becomes x and negated device x becomes y, while z is always taken as
	 * reported.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = 0.0f;
		float y = 0.0f;
		float z = event.values[2];
		
		switch (orientation) {
			case Surface.ROTATION_0:
				x = -event.values[0];
				y = event.values[1];
				break;
			case Surface.ROTATION_90:
				x = event.values[1];
				y = -event.values[0];
				break;
			case Surface.ROTATION_180:
				x = event.values[0];
				y = -event.values[1];
				break;
			case Surface.ROTATION_270:
				x = -event.values[1];
				y = event.values[0];
				break;
		}

		// Low-pass filter: each new sample contributes a quarter and the previous value three
		// quarters. Starting from accelX 0, two samples of 4 give 1.0 and then 1.75.
		accelX = (x * 0.25f + accelX * 0.75f);
		accelY = (y * 0.25f + accelY * 0.75f);
		accelZ = (z * 0.25f + accelZ * 0.75f);

		// Filtered values are scaled by 0.1 before crossing to native code, so 1.75 is sent as
		// 0.175. The float products widen to double for the native parameters.
		nativeAcceleration(accelX * 0.1f, accelY * 0.1f, accelZ * 0.1f);
	}

	/**
	 * Sends each localized resource to native code as a key and value pair. The key is the name
	 * native code receives the text under, so renaming a key changes what native code gets, even
	 * where the resource stays the same.
	 */
	public void initStrings() {
		//here are the strings sent to the native code
		// App
		String app_name = getString(R.string.app_name);
		nativeCreateString("app_name",app_name);
		String exit = getString(R.string.exit);
		nativeCreateString("exit",exit);
		String play = getString(R.string.play);
		nativeCreateString("play",play);
		String options = getString(R.string.options);
		nativeCreateString("options",options);
		String explain1 = getString(R.string.explain1);
		nativeCreateString("explain1",explain1);
		String explain2 = getString(R.string.explain2);
		nativeCreateString("explain2",explain2);
		String explain3 = getString(R.string.explain3);
		nativeCreateString("explain3",explain3);
		String explain4 = getString(R.string.explain4);
		nativeCreateString("explain4",explain4);
		String total_lightyears_covered = getString(R.string.total_lightyears_covered);
		nativeCreateString("total_lightyears_covered",total_lightyears_covered);
		String total_covered = getString(R.string.total_covered);
		nativeCreateString("total_covered",total_covered);
		String high_score = getString(R.string.high_score);
		nativeCreateString("high_score",high_score);
		String return_to_game = getString(R.string.return_to_game);
		nativeCreateString("return_to_game",return_to_game);
		String calibrate = getString(R.string.calibrate);
		nativeCreateString("calibrate",calibrate);

		// Sound
		String sound_on = getString(R.string.sound_on);
		nativeCreateString("sound_on",sound_on);
		String sound_off = getString(R.string.sound_off);
		nativeCreateString("sound_off",sound_off);
		String music_on = getString(R.string.music_on);
		nativeCreateString("music_on",music_on);
		String music_off = getString(R.string.music_off);
		nativeCreateString("music_off",music_off);

		// GAME
		String loading = getString(R.string.loading);
		nativeCreateString("loading",loading);
		String give_up = getString(R.string.give_up);
		nativeCreateString("give_up",give_up);
		// The tutobutton resource is sent twice, under "Tutorial" here and under "tutobutton" in
		// the end-screen group below.
		String tutorial = getString(R.string.tutobutton);
		nativeCreateString("Tutorial",tutorial);

		// Tutorial
		String tutorial_on = getString(R.string.tutorial_on);
		nativeCreateString("tutorial_on",tutorial_on);
		String tutorial_off = getString(R.string.tutorial_off);
		nativeCreateString("tutorial_off",tutorial_off);
		String restart = getString(R.string.restart);
		nativeCreateString("restart",restart);
		String unpause = getString(R.string.unpause);
		nativeCreateString("unpause",unpause);

		// Endscreen
		String retrybutton = getString(R.string.retrybutton);
		nativeCreateString("retrybutton",retrybutton);
		String menubutton = getString(R.string.menubutton);
		nativeCreateString("menubutton",menubutton);
		String buybutton = getString(R.string.buybutton);
		nativeCreateString("buybutton",buybutton);
		String tutobutton = getString(R.string.tutobutton);
		nativeCreateString("tutobutton",tutobutton);
		String thanks = getString(R.string.thanks);
		nativeCreateString("thanks",thanks);
		String help = getString(R.string.help);
		nativeCreateString("help",help);
		// The submitbutton resource is read into a variable named submit but is still sent under
		// the key "submitbutton".
		String submit = getString(R.string.submitbutton);
		nativeCreateString("submitbutton",submit);
		String what0 = getString(R.string.what0);
		nativeCreateString("what0",what0);
		String what1 = getString(R.string.what1);
		nativeCreateString("what1",what1);
		String what2 = getString(R.string.what2);
		nativeCreateString("what2",what2);
		String what3 = getString(R.string.what3);
		nativeCreateString("what3",what3);
		String what4 = getString(R.string.what4);
		nativeCreateString("what4",what4);
		String what5 = getString(R.string.what5);
		nativeCreateString("what5",what5);
		String what6 = getString(R.string.what6);
		nativeCreateString("what6",what6);
		String what7 = getString(R.string.what7);
		nativeCreateString("what7",what7);
		String what8 = getString(R.string.what8);
		nativeCreateString("what8",what8);
		String what9 = getString(R.string.what9);
		nativeCreateString("what9",what9);
		String what10 = getString(R.string.what10);
		nativeCreateString("what10",what10);
		String what11 = getString(R.string.what11);
		nativeCreateString("what11",what11);
		String what12 = getString(R.string.what12);
		nativeCreateString("what12",what12);
		String what13 = getString(R.string.what13);
		nativeCreateString("what13",what13);
		String what14 = getString(R.string.what14);
		nativeCreateString("what14",what14);
		String what15 = getString(R.string.what15);
		nativeCreateString("what15",what15);
		String what16 = getString(R.string.what16);
		nativeCreateString("what16",what16);
		String what17 = getString(R.string.what17);
		nativeCreateString("what17",what17);
		String what18 = getString(R.string.what18);
		nativeCreateString("what18",what18);
		String what19 = getString(R.string.what19);
		nativeCreateString("what19",what19);
		String what20 = getString(R.string.what20);
		nativeCreateString("what20",what20);
		String what21 = getString(R.string.what21);
		nativeCreateString("what21",what21);
		String what22 = getString(R.string.what22);
		nativeCreateString("what22",what22);
		String what23 = getString(R.string.what23);
		nativeCreateString("what23",what23);

		// Tuto bulle

		String bulle_yipee = getString(R.string.bulle_yipee);
		nativeCreateString("bulle_yipee",bulle_yipee);
		String bulle_oops = getString(R.string.bulle_oops);
		nativeCreateString("bulle_oops",bulle_oops);
		String bulle_mouhaha = getString(R.string.bulle_mouhaha);
		nativeCreateString("bulle_mouhaha",bulle_mouhaha);

		// TUTO

		String tutoTitre = getString(R.string.tutoTitre);
		nativeCreateString("tutoTitre",tutoTitre);
		String tutoStep1 = getString(R.string.tutoStep1);
		nativeCreateString("tutoStep1",tutoStep1);
		String tutoStep2 = getString(R.string.tutoStep2);
		nativeCreateString("tutoStep2",tutoStep2);
		String tutoStep3 = getString(R.string.tutoStep3);
		nativeCreateString("tutoStep3",tutoStep3);
		String tutoStep4 = getString(R.string.tutoStep4);
		nativeCreateString("tutoStep4",tutoStep4);
		String tutoStep6 = getString(R.string.tutoStep6);
		nativeCreateString("tutoStep6",tutoStep6);
		String tutoStep7 = getString(R.string.tutoStep7);
		nativeCreateString("tutoStep7",tutoStep7);
		String tutoStep8 = getString(R.string.tutoStep8);
		nativeCreateString("tutoStep8",tutoStep8);
		String tutoStep9 = getString(R.string.tutoStep9);
		nativeCreateString("tutoStep9",tutoStep9);
		String tutoStepFinal = getString(R.string.tutoStepFinal);
		nativeCreateString("tutoStepFinal",tutoStepFinal);

		// SUCCESSES

		String success = getString(R.string.success);
		nativeCreateString("success", success);

		//least impulses
		String leastImpulsesSuccessName = getString(R.string.leastImpulsesSuccessName);
		// Each success sends a Name and a Des key; only some, this one included, also send a Unit
		// key.
		nativeCreateString("leastImpulsesSuccessName", leastImpulsesSuccessName);
		String leastImpulsesSuccessDes = getString(R.string.leastImpulsesSuccessDes);
		nativeCreateString("leastImpulsesSuccessDes", leastImpulsesSuccessDes);
		String leastImpulsesSuccessUnit = getString(R.string.leastImpulsesSuccessUnit);
		nativeCreateString("leastImpulsesSuccessUnit", leastImpulsesSuccessUnit);

		//blackPlanetDestroyed
		String blackPlanetDestroyedSuccessName = getString(R.string.blackPlanetDestroyedSuccessName);
		nativeCreateString("blackPlanetDestroyedSuccessName", blackPlanetDestroyedSuccessName);
		String blackPlanetDestroyedSuccessDes = getString(R.string.blackPlanetDestroyedSuccessDes);
		nativeCreateString("blackPlanetDestroyedSuccessDes", blackPlanetDestroyedSuccessDes);

		//bestScore
		String bestScoreSuccessName = getString(R.string.bestScoreSuccessName);
		nativeCreateString("bestScoreSuccessName", bestScoreSuccessName);
		String bestScoreSuccessDes = getString(R.string.bestScoreSuccessDes);
		nativeCreateString("bestScoreSuccessDes", bestScoreSuccessDes);
		String bestScoreSuccessUnit = getString(R.string.bestScoreSuccessUnit);
		nativeCreateString("bestScoreSuccessUnit", bestScoreSuccessUnit);

		//threeBonus
		String threeBonusSuccessName = getString(R.string.threeBonusSuccessName);
		nativeCreateString("threeBonusSuccessName", threeBonusSuccessName);
		String threeBonusSuccessDes = getString(R.string.threeBonusSuccessDes);
		nativeCreateString("threeBonusSuccessDes", threeBonusSuccessDes);

		//armageddon
		String armageddonSuccessName = getString(R.string.armageddonSuccessName);
		nativeCreateString("armageddonSuccessName", armageddonSuccessName);
		String armageddonSuccessDes = getString(R.string.armageddonSuccessDes);
		nativeCreateString("armageddonSuccessDes", armageddonSuccessDes);
		String armageddonSuccessUnit = getString(R.string.armageddonSuccessUnit);
		nativeCreateString("armageddonSuccessUnit", armageddonSuccessUnit);

		//locked
		String lockedSuccessDia = getString(R.string.lockedSuccessDia);
		nativeCreateString("lockedSuccessDia", lockedSuccessDia);
		String chooseSuccessDes = getString(R.string.chooseSuccessDes);
		nativeCreateString("chooseSuccessDes", chooseSuccessDes);

		//total distance
		String totalDistanceSuccessName = getString(R.string.totalDistanceSuccessName);
		nativeCreateString("totalDistanceSuccessName", totalDistanceSuccessName);
		String totalDistanceSuccessDes = getString(R.string.totalDistanceSuccessDes);
		nativeCreateString("totalDistanceSuccessDes", totalDistanceSuccessDes);
		String totalDistanceSuccessUnit = getString(R.string.totalDistanceSuccessUnit);
		nativeCreateString("totalDistanceSuccessUnit", totalDistanceSuccessUnit);

		//destroy planetes
		String destroyPlanetesSuccessName = getString(R.string.destroyPlanetesSuccessName);
		nativeCreateString("destroyPlanetesSuccessName", destroyPlanetesSuccessName);
		String destroyPlanetesSuccessDes = getString(R.string.destroyPlanetesSuccessDes);
		nativeCreateString("destroyPlanetesSuccessDes", destroyPlanetesSuccessDes);
		String destroyPlanetesSuccessUnit = getString(R.string.destroyPlanetesSuccessUnit);
		nativeCreateString("destroyPlanetesSuccessUnit", destroyPlanetesSuccessUnit);

		//inverse distance
		String inverseDistanceSuccessName = getString(R.string.inverseDistanceSuccessName);
		nativeCreateString("inverseDistanceSuccessName", inverseDistanceSuccessName);
		String inverseDistanceSuccessDes = getString(R.string.inverseDistanceSuccessDes);
		nativeCreateString("inverseDistanceSuccessDes", inverseDistanceSuccessDes);
		String inverseDistanceSuccessUnit = getString(R.string.inverseDistanceSuccessUnit);
		nativeCreateString("inverseDistanceSuccessUnit", inverseDistanceSuccessUnit);

		//score sended success
		String scoreSendedSuccessName = getString(R.string.scoreSendedSuccessName);
		nativeCreateString("scoreSendedSuccessName", scoreSendedSuccessName);
		String scoreSendedSuccessDes = getString(R.string.scoreSendedSuccessDes);
		nativeCreateString("scoreSendedSuccessDes", scoreSendedSuccessDes);

		//successNotedDialog
		String successNotedDialog = getString(R.string.successNotedDialog);
		nativeCreateString("successNotedDialog", successNotedDialog);
		String successNotedDialogOK = getString(R.string.successNotedDialogOK);
		nativeCreateString("successNotedDialogOK", successNotedDialogOK);
		String successNotedDialogLater = getString(R.string.successNotedDialogLater);
		nativeCreateString("successNotedDialogLater", successNotedDialogLater);

		//successSended
		String noteSendedSuccessName = getString(R.string.noteSendedSuccessName);
		nativeCreateString("noteSendedSuccessName", noteSendedSuccessName);
		String noteSendedSuccessDes = getString(R.string.noteSendedSuccessDes);
		nativeCreateString("noteSendedSuccessDes", noteSendedSuccessDes);

		// MENU
		String highScores = getString(R.string.highScores);
		nativeCreateString("highScores",highScores);
		String return_to_menu = getString(R.string.return_to_menu);
		nativeCreateString("return_to_menu",return_to_menu);

		String pause = getString(R.string.pause);
		nativeCreateString("pause",pause);
	}

	/**
	 * Parses url and opens it with ACTION_VIEW as a new task. If no installed app can handle it,
	 * startActivity throws ActivityNotFoundException, which is not caught here.
	 */
	public void openURL(String url) {
		Uri uriUrl = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

    /* Load the 'ndkmain' native library on application startup. */
    static {
        // Runs when the class is initialized, before any instance exists, so the native methods
        // called from onCreate are already bound. If the library cannot be found,
        // UnsatisfiedLinkError is thrown here.
        System.loadLibrary("ndkmain");
    }
}
