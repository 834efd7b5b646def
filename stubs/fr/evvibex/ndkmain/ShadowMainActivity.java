package fr.evvibex.ndkmain;

import fr.evvibex.tremblehumanbeingslite.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the native game library ndkmain under Robolectric: it takes MainActivity's native
 * calls and keeps what the game is handed, in the order it comes.
 */
@Implements(MainActivity.class)
public class ShadowMainActivity extends ShadowActivity {
	/** Each native call, as its name followed by its whole-number arguments */
	public final List<String> calls = new ArrayList<>();
	public final Map<String, String> strings = new LinkedHashMap<>();
	public final List<double[]> accelerations = new ArrayList<>();
	public String path;
	public String androidId;

	@Implementation
	protected void nativeCreate() {
		calls.add("nativeCreate");
	}

	@Implementation
	protected void nativePath(String _path) {
		calls.add("nativePath");
		path = _path;
	}

	@Implementation
	protected void nativeAndroidId(String _androidId) {
		calls.add("nativeAndroidId");
		androidId = _androidId;
	}

	@Implementation
	protected void nativeCreateString(String _name, String _value) {
		calls.add("nativeCreateString");
		strings.put(_name, _value);
	}

	@Implementation
	protected void nativeTouchPressed(int x, int y) {
		calls.add("nativeTouchPressed " + x + " " + y);
	}

	@Implementation
	protected void nativeTouchReleased(int x, int y) {
		calls.add("nativeTouchReleased " + x + " " + y);
	}

	@Implementation
	protected void nativeTouchMoved(int x, int y) {
		calls.add("nativeTouchMoved " + x + " " + y);
	}

	@Implementation
	protected void nativeBackPressed() {
		calls.add("nativeBackPressed");
	}

	@Implementation
	protected void nativeAcceleration(double x, double y, double z) {
		calls.add("nativeAcceleration");
		accelerations.add(new double[] {x, y, z});
	}
}
