/*
 * Stores a voice note the way the configure screen does, with a title, text, background index 3, a
 * time span, a play length and a gzip-compressed PCM recording, then opens VoiceAlarmAlert for it
 * with the note id as "appWidgetId". Every byte the alert writes to an audio track is captured by
 * a Robolectric listener, and finished plays are awaited by polling with real sleeps. idleFor
 * drives the alert's timers by advancing the main looper's clock. After each test the listener is
 * removed and the shared recorder is released.
 */
package com.renbezo.gogoNote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.text.format.Time;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

// The app's own classes are instrumented so that their wall clock is the main looper's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.renbezo.gogoNote")
public class VoiceAlarmAlertTest {
	/**
	 * One full play writes exactly these 2000 bytes, so n plays give n * 2000 captured bytes.
	 */
	private final byte[] pcm = new byte[2000];
	private final ByteArrayOutputStream played = new ByteArrayOutputStream();
	/**
	 * Appends each written buffer in order, so played holds every play back to back.
	 */
	private final ShadowAudioTrack.OnAudioDataWrittenListener speaker =
			(track, data, format) -> played.write(data, 0, data.length);

	@After
	public void release() {
		// Listeners are registered statically on ShadowAudioTrack, so one left in place would add
		// to the next test's byte count.
		ShadowAudioTrack.removeAudioDataListener(speaker);
		AudioRecorderTool.getInstance().release();
	}

	/** A voice note stored as the configure screen stores it, its alert opened as the alarm opens it. */
	private VoiceAlarmAlert open(long begin, long end) throws Exception {
		for (int i = 0; i < pcm.length; i++) {
			// The cast keeps the low 8 bits, so the data does not repeat a single value (i = 100
			// gives 300, stored as 44), and assertArrayEquals catches reordered or altered bytes.
			pcm[i] = (byte) (i * 3);
		}
		// The 3 selects the background variant, checked later as the "3" drawables.
		int id = Notes.place("Meds", "Two pills", 3, begin, end);
		// A play length of 1000 ms, which is when the speaker animation is expected to stop.
		Notes.prefs().edit().putInt("audioTime_" + id, 1000).commit();
		// Written gzip-compressed, so the alert has to decompress it for the captured bytes to
		// equal the raw pcm.
		GZIPOutputStream zip = new GZIPOutputStream(new FileOutputStream(
				LocalFileUtil.getLocalRecordVoicePath(Notes.context(), String.valueOf(id))));
		zip.write(pcm);
		zip.close();
		// Registered before the activity is built so that the first play is captured.
		ShadowAudioTrack.addAudioDataListener(speaker);
		Intent intent = new Intent(Notes.context(), VoiceAlarmAlert.class).putExtra("appWidgetId", id);
		VoiceAlarmAlert alert = Robolectric.buildActivity(VoiceAlarmAlert.class, intent).setup().get();
		awaitPlayed(1);
		return alert;
	}

	private void awaitPlayed(int times) throws InterruptedException {
		// Waits at most 500 × 10 ms = 5 s of real time. The assertion then fails if too few or too
		// many bytes arrived.
		for (int i = 0; i < 500 && played.size() < times * pcm.length; i++) {
			Thread.sleep(10);
		}
		assertEquals(times * pcm.length, played.size());
	}

	private static String format(long millis) {
		Time time = new Time();
		time.set(millis);
		return time.format("%Y-%m-%d %H:%M");
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void playsTheRecordingAgainUntilTheReminderSpanHasPassed() throws Exception {
		long begin = 1800000000000L;
		VoiceAlarmAlert alert = open(begin, begin + 15000);
		assertEquals("Meds", ((TextView) alert.findViewById(R.id.alarm_title)).getText().toString());
		assertEquals("Two pills", ((TextView) alert.findViewById(R.id.noteText)).getText().toString());
		assertEquals(format(begin) + "--" + format(begin + 15000),
				((TextView) alert.findViewById(R.id.timesText)).getText().toString());
		assertEquals(R.drawable.alaram_dialog_background3,
				shadowOf(alert.findViewById(R.id.alarm_dialog_layout_id).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.list_item_background3_top,
				shadowOf(alert.findViewById(R.id.topLeft).getBackground()).getCreatedFromResId());
		AnimationDrawable speakerAnimation = (AnimationDrawable) alert.findViewById(R.id.imageView).getBackground();
		assertTrue(speakerAnimation.isRunning());
		assertArrayEquals(pcm, played.toByteArray());

		// After 1000 ms of looper time the play length has passed and the animation stops.
		idleFor(1000);
		assertFalse(speakerAnimation.isRunning());
		// At 11000 ms elapsed the recording starts again.
		idleFor(10000);
		assertTrue(speakerAnimation.isRunning());
		awaitPlayed(2);
		assertFalse(alert.isFinishing());

		// At 22000 ms elapsed the reminder span is over and the alert closes itself.
		idleFor(11000);
		assertTrue(alert.isFinishing());
	}

	@Test
	public void aTapStopsAndClosesTheAlert() throws Exception {
		VoiceAlarmAlert alert = open(1800000000000L, 1800001200000L);
		alert.findViewById(R.id.alarm_dialog_layout_id).performClick();
		assertTrue(alert.isFinishing());
	}
}
