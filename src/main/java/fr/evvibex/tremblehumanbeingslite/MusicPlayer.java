package fr.evvibex.tremblehumanbeingslite;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

public class MusicPlayer
{
	/**
	 * The context, sound pool, sound map and audio manager are static, so building a second
	 * MusicPlayer replaces the ones every instance uses and releases the old sound pool.
	 */
	public static Context m_context = null;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	public static AudioManager mAudioManager;
	public static SoundPool mSoundPool;
	  
	private MediaPlayer m_musicPlayer, m_hyperSpacePlayer;

	// Sons :
	//
	public static int SOUND_PROPULSION = 1;
	public static int SOUND_VAISSEAU_EXPLOSION = 2;
	public static int SOUND_PLANET_EXPLOSION = 3;
	public static int SOUND_FUEL_BONUS = 4;
	public static int SOUND_FUEL_MALUS = 5;
	public static int SOUND_INVERSE = 6;
	public static int SOUND_SHIELD = 7;
	public static int SOUND_BEST_SCORE = 8;

	public native void nativeCreate();

	public MusicPlayer(final Context _context)
	{
		m_context = _context;
		if (mSoundPool != null) mSoundPool.release();
		mSoundPool = null;
		
		nativeCreate();
		create();
	}
	
	public void create()
	{
		// Create the MediaPlayers, one for each track.
		m_musicPlayer = MediaPlayer.create(m_context, R.raw.bg_music);
		m_hyperSpacePlayer = MediaPlayer.create(m_context, R.raw.hyperspace);
		
		// At most 4 pooled sounds play at the same time.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	    mSoundPoolMap = new HashMap<Integer, Integer>();
	    mAudioManager = (AudioManager)m_context.getSystemService(Context.AUDIO_SERVICE);
	    
	    mSoundPoolMap.put(SOUND_VAISSEAU_EXPLOSION, mSoundPool.load(m_context, R.raw.vaisseauexplosion, 1));
	    mSoundPoolMap.put(SOUND_PLANET_EXPLOSION, mSoundPool.load(m_context, R.raw.planetexplosion, 1));
	    mSoundPoolMap.put(SOUND_FUEL_BONUS, mSoundPool.load(m_context, R.raw.fuelbonus, 1));
	    mSoundPoolMap.put(SOUND_FUEL_MALUS, mSoundPool.load(m_context, R.raw.fuelmalus, 1));
	    mSoundPoolMap.put(SOUND_INVERSE, mSoundPool.load(m_context, R.raw.inverse, 1));
	    mSoundPoolMap.put(SOUND_SHIELD, mSoundPool.load(m_context, R.raw.bonus_armement, 1));
	    mSoundPoolMap.put(SOUND_PROPULSION, mSoundPool.load(m_context, R.raw.propulsion, 1));
	}
	
	/**
	 * These indices are their own numbering, not the SOUND_* constants: 0 is the music, 2 is the
	 * hyperspace track, and 3 maps to SOUND_FUEL_BONUS (4). Unknown values are ignored.
	 */
	public void play(int _index)
	{
		if(_index == 0) musicStart();
		else if(_index == 2) hyperspaceStart();
		else
		{
			switch (_index)
			{
			case 1: playPropulsionSound(); break;
			case 3: playFuelBonusSound(); break;
			case 4: playFuelMalusSound(); break;
			case 5: playInverseSound(); break;
			case 6: playShieldSound(); break;
			case 7: playVaisseauExplosionSound(); break;
			case 8: playPlanetExplosionSound(); break;
			default: break;
			}
		}
	}
	
	public void pause(int _index)
	{
		if(_index == 0) musicPause();
	}
	
	public void stop(int _index)
	{
		if(_index == 0) musicStop();
		else if(_index == 2) hyperspaceStop();
	}
	
	public void hyperspaceStart()
	{
		if (m_hyperSpacePlayer != null)
        {   	
            m_hyperSpacePlayer.setVolume(100, 100);
            m_hyperSpacePlayer.setLooping(false); 
            m_hyperSpacePlayer.start();
        }
	}
	
	public void hyperspaceStop()
	{
		m_hyperSpacePlayer.stop();
		prepareAgain(m_hyperSpacePlayer);
	}
	
	public void musicStart()
	{
      	m_musicPlayer.setVolume(100, 100);
      	m_musicPlayer.setLooping(true); 
        m_musicPlayer.start();
	}
	
	/**
	 * After stop() a MediaPlayer must be prepared again before start() can play it, so it is
	 * prepared again here.
	 */
	public void musicStop()
	{
		if(m_musicPlayer.isPlaying())
        {
            m_musicPlayer.stop();
            prepareAgain(m_musicPlayer);
        }
	}

	private void prepareAgain(MediaPlayer _player)
	{
		try {
			_player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Frees both players and the shared sound pool; called when the activity is destroyed.
	 */
	public void release()
	{
		m_musicPlayer.release();
		m_hyperSpacePlayer.release();
		mSoundPool.release();
	}
	
	public void musicPause()
	{
		m_musicPlayer.pause();
	}
	
	public boolean musicIsPlaying()
	{
		return m_musicPlayer.isPlaying();
	}
	
	public void playSound(int index, float volume)
	{
		if(mSoundPool != null)
		{
			// Sounds that were never loaded are skipped
			Integer soundId = mSoundPoolMap.get(index);
			if(soundId == null) return;
			// The sound follows the current music stream level, and volume is a percentage of it.
			// For example, a stream at 10 of 15 gives 0.667, and with volume 50 each channel gets
			// 0.667 * 50 / 150 ≈ 0.222, inside SoundPool's 0..1 range.
			float curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			curVolume /= maxVolume;
			// Priority 1, no loop (0), normal rate (1f).
			mSoundPool.play(soundId, curVolume * volume / 150f, curVolume * volume / 150f, 1, 0, 1f);
		}
	}
	
	public void playPropulsionSound()
	{
		playSound(SOUND_PROPULSION, 30.0f);
	}
	
	public void playVaisseauExplosionSound()
	{
		playSound(SOUND_VAISSEAU_EXPLOSION, 50.0f);
	}
	
	public void playPlanetExplosionSound()
	{
		playSound(SOUND_PLANET_EXPLOSION, 50.0f);
	}
	
	public void playFuelBonusSound()
	{
		playSound(SOUND_FUEL_BONUS, 50.0f);
	}
	
	public void playFuelMalusSound()
	{
		playSound(SOUND_FUEL_MALUS, 50.0f);
	}
	
	public void playInverseSound()
	{
		playSound(SOUND_INVERSE, 50.0f);
	}
	
	public void playShieldSound()
	{
		playSound(SOUND_SHIELD, 50.0f);
	}
	
	public void playBestScoreSound()
	{
		playSound(SOUND_BEST_SCORE, 50.0f);
	}
}
