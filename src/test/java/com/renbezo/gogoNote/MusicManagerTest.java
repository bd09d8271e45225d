/*
 * Drives MusicManager's theme-song player through Robolectric's ShadowMediaPlayer and checks the
 * player state after each call. It also checks how MusicManager steps the music stream volume
 * through AudioManager. The player is read from the private mediaPlayer field, so a null there
 * means no player is held.
 */
package com.renbezo.gogoNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicManagerTest {

	private static MediaPlayer player(MusicManager music) {
		// Reflection reads the private field because the tests need the exact MediaPlayer instance
		// to inspect its shadow.
		return ReflectionHelpers.getField(music, "mediaPlayer");
	}

	@Test
	public void playsPausesStopsAndReleasesTheThemeSong() throws Exception {
		// The shadow needs media info registered for a data source, here a 5000 ms duration,
		// before it can prepare that source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/theme.ogg"), new ShadowMediaPlayer.MediaInfo(5000, 0));
		MusicManager music = new MusicManager(Notes.context());
		music.loadThemeSong("/sdcard/theme.ogg");
		MediaPlayer player = player(music);
		ShadowMediaPlayer song = shadowOf(player);
		assertEquals(State.PREPARED, song.getState());
		music.playThemeSong(true);
		assertEquals(State.STARTED, song.getState());
		assertTrue(player.isLooping());
		music.setThemeVolume(0.5f, 0.25f);
		assertEquals(0.25f, song.getRightVolume(), 0);
		music.pauseThemeSong();
		assertEquals(State.PAUSED, song.getState());
		music.stopThemeSong();
		assertEquals(State.STOPPED, song.getState());

		// A song loaded by descriptor replaces the first one, which is released.
		File file = new File(Notes.context().getFilesDir(), "theme2.ogg");
		new FileOutputStream(file).close();
		FileInputStream in = new FileInputStream(file);
		// This key must equal the descriptor, offset and length that loading by descriptor
		// records, or the shadow finds no media info for it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(in.getFD(), 0, 0x7ffffffffffffffL),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		music.loadThemeSong(in.getFD());
		// END on the first player's shadow shows that the replaced player was released.
		assertEquals(State.END, song.getState());
		assertEquals(State.PREPARED, shadowOf(player(music)).getState());
		music.release();
		assertNull(player(music));
	}

	@Test
	public void aSongThatFailsToLoadLeavesNoPlayerToPlay() {
		// The registered IOException makes setting the source fail. The field then stays null, and
		// the play and stop calls below must return without throwing.
		ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/missing.ogg"), new IOException("missing"));
		MusicManager music = new MusicManager(Notes.context());
		music.loadThemeSong("/sdcard/missing.ogg");
		assertNull(player(music));
		music.playThemeSong(false);
		music.stopThemeSong();
	}

	@Test
	public void stepsTheMusicVolume() {
		AudioManager audio = (AudioManager) Notes.context().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		MusicManager music = new MusicManager(Notes.context());
		// Each call moves the stream one step: 5 goes up to 6, then two steps down reach 4.
		music.adjustMusicVloume(true);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		music.adjustMusicVloume(false);
		music.adjustMusicVloume(false);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
