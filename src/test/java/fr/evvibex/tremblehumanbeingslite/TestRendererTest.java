/*
 * Runs the renderer's GL callbacks through Launch.runGlThread with the GL10 proxy and checks what
 * ShadowTestRenderer records. This covers every drawable's texture with its id and size, the view
 * size passed to surface change and init, and the frame count. It also checks that the MusicPlayer
 * made on the first frame stays the same afterwards.
 */
package fr.evvibex.tremblehumanbeingslite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.evvibex.ndkmain.Launch;
import fr.evvibex.ndkmain.ShadowTestRenderer;
import fr.evvibex.ndkmain.StubGL10;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class TestRendererTest {
	@Test
	public void everyDrawableIsUploadedAndRegisteredWithItsIdAndSize() {
		// With zero frames, only surface creation and resize run, and these upload the textures.
		ShadowTestRenderer game = Shadow.extract(Launch.runGlThread(Launch.start().get(), 0));

		assertEquals(64, game.textures.size());
		Set<Integer> ids = new HashSet<>();
		for (int[] texture : game.textures.values()) {
			ids.add(texture[0]);
		}
		// The proxy's glGenTextures counts up, so 64 names with 64 distinct ids means one texture
		// for each name.
		assertEquals(64, ids.size());
		// Entries hold id, width and height: a 128 by 128 planet and a 64 by 16 button.
		assertArrayEquals(new int[] {128, 128}, new int[] {game.textures.get("planet128_1")[1], game.textures.get("planet128_1")[2]});
		assertArrayEquals(new int[] {64, 16}, new int[] {game.textures.get("buttonPressed")[1], game.textures.get("buttonPressed")[2]});
		// Names sharing a prefix still get separate textures.
		assertNotEquals(game.textures.get("exp")[0], game.textures.get("expVaisseau")[0]);
	}

	@Test
	public void framesHandTheViewSizeInitOnceAndDraw() {
		MainActivity activity = Launch.start().get();
		TestRenderer renderer = Launch.runGlThread(activity, 2);
		ShadowTestRenderer game = Shadow.extract(renderer);
		int[] viewSize = {activity.mGLView.getWidth(), activity.mGLView.getHeight()};

		assertTrue(viewSize[0] > 0 && viewSize[1] > 0);
		assertArrayEquals(viewSize, game.surfaceSize);
		// Init gets the same size as the surface change.
		assertArrayEquals(viewSize, game.initSize);
		assertEquals(2, game.frames);
		MusicPlayer player = renderer.m_musicPlayer;
		assertNotNull(player);

		// One more frame, called directly, raises the count to 3 and keeps the same player, so the
		// player is made only once.
		renderer.onDrawFrame(StubGL10.create());
		assertEquals(3, game.frames);
		assertSame(player, renderer.m_musicPlayer);
	}
}
