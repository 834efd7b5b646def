/*
 * Drives the renderer's MusicPlayer, made by one GL frame after a launch, through its numbered
 * sounds and checks the Robolectric MediaPlayer and SoundPool shadows. Index 0 is the looping
 * music and 2 the hyperspace track, each on its own MediaPlayer. Indices 1 and 3 to 8 each play
 * one SoundPool effect at a volume tied to the music stream level.
 */
package fr.evvibex.tremblehumanbeingslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import fr.evvibex.ndkmain.Launch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
	/** The renderer's player, made on the first frame as the game makes it. */
	private static MusicPlayer player() {
		return Launch.runGlThread(Launch.start().get(), 1).m_musicPlayer;
	}

	@Test
	public void musicAndHyperspacePlayPauseStopAndPlayAgain() {
		MusicPlayer player = player();
		MediaPlayer music = ReflectionHelpers.getField(player, "m_musicPlayer");
		MediaPlayer hyperspace = ReflectionHelpers.getField(player, "m_hyperSpacePlayer");
		// As on a device: a call in a wrong state fails.
		shadowOf(music).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		shadowOf(hyperspace).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);

		player.play(0);
		assertTrue(player.musicIsPlaying());
		// The music is set to loop.
		assertTrue(music.isLooping());
		player.pause(0);
		assertFalse(player.musicIsPlaying());
		player.play(0);
		player.stop(0);
		assertFalse(player.musicIsPlaying());
		player.play(0);
		assertTrue(player.musicIsPlaying());

		// Stop then play on the hyperspace track must also start it again.
		player.play(2);
		assertTrue(hyperspace.isPlaying());
		player.stop(2);
		assertFalse(hyperspace.isPlaying());
		player.play(2);
		assertTrue(hyperspace.isPlaying());
	}

	@Test
	public void effectsPlayTheirSoundAtTheMusicStreamsLevelAndOthersNothing() {
		MusicPlayer player = player();
		AudioManager audio = (AudioManager) MusicPlayer.m_context.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		// The stream volume as a fraction of its maximum; for example, 10 of 15 gives about 0.667.
		float level = 10f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		ShadowSoundPool pool = shadowOf(MusicPlayer.mSoundPool);
		// index, sound, volume
		int[][] effects = {{1, R.raw.propulsion, 30}, {3, R.raw.fuelbonus, 50}, {4, R.raw.fuelmalus, 50},
				{5, R.raw.inverse, 50}, {6, R.raw.bonus_armement, 50}, {7, R.raw.vaisseauexplosion, 50},
				{8, R.raw.planetexplosion, 50}};

		for (int[] effect : effects) {
			// Cleared each round so that one play shows as exactly one playback.
			pool.clearPlayed();
			player.play(effect[0]);
			List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(effect[1]);
			assertEquals("index " + effect[0], 1, played.size());
			// Expected volume is the level times the effect's number over 150; at a level of 0.5,
			// propulsion's 30 gives 0.1, and left and right must match.
			assertEquals(level * effect[2] / 150f, played.get(0).leftVolume, 1e-4);
			assertEquals(level * effect[2] / 150f, played.get(0).rightVolume, 1e-4);
		}

		// An unknown index and a sound that was never loaded play nothing.
		pool.clearPlayed();
		player.play(9);
		player.playBestScoreSound();
		// None of the known effect sounds was played by either call.
		for (int[] effect : effects) {
			assertFalse(pool.wasResourcePlayed(effect[1]));
		}
	}
}
