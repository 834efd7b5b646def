package fr.evvibex.ndkmain;

import fr.evvibex.tremblehumanbeingslite.TestRenderer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game library ndkmain under Robolectric: it takes TestRenderer's native
 * calls and keeps the textures, the sizes and the frames it is handed.
 */
@Implements(TestRenderer.class)
public class ShadowTestRenderer {
	/** Texture name to {texture id, width, height} */
	public final Map<String, int[]> textures = new LinkedHashMap<>();
	public int[] surfaceSize;
	public int[] initSize;
	public int frames;

	@Implementation
	protected void nativeSurfaceCreated(String _name, int _id, int _width, int _height) {
		textures.put(_name, new int[] {_id, _width, _height});
	}

	@Implementation
	protected void nativeSurfaceChanged(int w, int h) {
		surfaceSize = new int[] {w, h};
	}

	@Implementation
	protected void nativeInit(int width, int height) {
		initSize = new int[] {width, height};
	}

	@Implementation
	protected void nativeDrawFrame() {
		frames++;
	}
}
