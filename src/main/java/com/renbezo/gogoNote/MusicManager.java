package com.renbezo.gogoNote;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

public class MusicManager {
	
	private Context context;
	private MediaPlayer mediaPlayer;
	private AudioManager audioManager;
	private int songId = -1;		
	private int volume;
	private float volumeRatio;
	
	/**
	 * Example: volume 7 with a maximum of 15 gives a ratio of about 0.47.
	 */
	public MusicManager(Context context) {
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);	
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volumeRatio = (float)volume/maxVolume;
	}
	
	/**
	 * adjustMoreOrLess -- true表示音量加一格，false反之。
	 */
	public void adjustMusicVloume(boolean adjustMoreOrLess) {
		// The system decides the step size and clamps at the limits.
		int direction = adjustMoreOrLess? AudioManager.ADJUST_RAISE:AudioManager.ADJUST_LOWER;
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_PLAY_SOUND );
		
		// Read back because the level after a step is not known in advance.
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		
	}

	/**
	 * load theme song by file descriptor.
	 */
	public void loadThemeSong(FileDescriptor fd) {
		// Releases any previous player first, so only one exists at a time. Errors are only
		// printed, and a player that fails to prepare is released.
		releaseThemeSong();
		mediaPlayer = new MediaPlayer();

		boolean prepared = false;
		try {
			mediaPlayer.setDataSource(fd);
			mediaPlayer.prepare();
			prepared = true;
		}  catch (IllegalArgumentException e) {				
			e.printStackTrace();
		} catch (IllegalStateException e) {				
			e.printStackTrace();
		} catch (IOException e) {				
			e.printStackTrace();
		}	
		if (!prepared) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	/**
	 * load theme song by file path.
	 */
	public void loadThemeSong(String fileName) {
		releaseThemeSong();
		mediaPlayer = new MediaPlayer();

		boolean prepared = false;
		try {
			mediaPlayer.setDataSource(fileName);
			mediaPlayer.prepare();
			prepared = true;
		}  catch (IllegalArgumentException e) {				
			e.printStackTrace();
		} catch (IllegalStateException e) {				
			e.printStackTrace();
		} catch (IOException e) {				
			e.printStackTrace();
		}	
		if (!prepared) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	/**
	 * pause, play, stop and setThemeVolume require a prior loadThemeSong; mediaPlayer is null
	 * before that, after a load that fails and after release, and then they do nothing.
	 */
	public void pauseThemeSong() {
		if (mediaPlayer == null)
			return;
		mediaPlayer.pause();
	}
	
	/**
	 * play theme music.
	 */
	public void playThemeSong(boolean isLoop) {		
		if (mediaPlayer == null)
			return;
		mediaPlayer.setLooping(isLoop);
		mediaPlayer.start();
	}
	
	/**
	 * release theme resource.
	 */
	public void release() {
		releaseThemeSong();
	}
	
	/**
	 * release theme song, also at the switching of different theme song.
	 */
	public void releaseThemeSong() {
		// The null check lets this run repeatedly and before any load.
		if(mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * set the volume. if leftVolume or rightVolume equals 0, considered as mute. The default value is full volume(1.0f).
	 */
	public  void setThemeVolume(float leftVolume, float rightVolume) {
		// MediaPlayer expects each value in 0.0–1.0.
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(leftVolume, rightVolume);		
	}
	
	public void stopThemeSong() {
		if (mediaPlayer == null)
			return;
		 mediaPlayer.stop();		
	}

}
