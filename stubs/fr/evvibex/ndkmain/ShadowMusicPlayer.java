package fr.evvibex.ndkmain;

import fr.evvibex.tremblehumanbeingslite.MusicPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game library ndkmain under Robolectric: it takes MusicPlayer's native
 * call, which hands the game the player that it plays music and sounds through.
 */
@Implements(MusicPlayer.class)
public class ShadowMusicPlayer {
	/** Nothing is read back from this call, so nothing is kept. */
	@Implementation
	protected void nativeCreate() {
	}
}
