/*
 * Exercises the widget configure screen end to end: loading the stored note, picking a skin,
 * saving with or without a reminder, cancel and back, calendar and voice reminders with their
 * alarms, and camera-key dictation. Notes are placed through Notes.place. Results are read back
 * from the shared preferences, the shadowed widget views, the alarm manager and the started
 * activities. The voice tests feed bytes through a shadowed microphone and speaker, and the
 * recorder singleton is released after every test.
 */
package com.renbezo.gogoNote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioRecord;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.adview.AdViewLayout;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoteWidgetConfigureTest {

	private final Context context = Notes.context();
	private final AppWidgetManager widgets = AppWidgetManager.getInstance(context);

	/**
	 * AudioRecorderTool is a singleton and the microphone source is static on the shadow, so both
	 * are reset here to keep one test's recording from reaching the next.
	 */
	@After
	public void releaseAudio() {
		AudioRecorderTool.getInstance().release();
		ShadowAudioRecord.clearSource();
	}

	private static SharedPreferences prefs() {
		return Notes.prefs();
	}

	/**
	 * Skin 0 and zero times match what saving without a reminder stores.
	 */
	private static int placeWidget(String title, String body) {
		return Notes.place(title, body, 0, 0, 0);
	}

	/**
	 * setup() runs the activity through create, start and resume, so the screen has already read
	 * the widget id and the stored note when it returns.
	 */
	private NoteWidgetConfigure open(int widgetId) {
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(context, NoteWidgetConfigure.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		return Robolectric.buildActivity(NoteWidgetConfigure.class, intent).setup().get();
	}

	private static String text(TextView view) {
		return view.getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text((TextView) activity.findViewById(id));
	}

	/**
	 * Compares backgrounds by the drawable resource they were created from, since the drawable
	 * objects themselves differ.
	 */
	private static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void pressKey(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/**
	 * A finished save returns RESULT_OK with the widget id, which the home screen needs before it
	 * keeps the widget.
	 */
	private void assertResultOk(NoteWidgetConfigure configure, int id) {
		ShadowActivity shadow = shadowOf(configure);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(id, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(configure.isFinishing());
	}

	/**
	 * Each call takes the next alarm off the shadow's list, so two calls in a row yield two
	 * different alarms. The saved intent of the alarm's PendingIntent carries the extras the
	 * receiver will get.
	 */
	private Intent scheduledAlarm(long at) {
		ShadowAlarmManager.ScheduledAlarm alarm =
				shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(at, alarm.getTriggerAtMs());
		return shadowOf(alarm.operation).getSavedIntent();
	}

	@Test
	public void opensWithTheStoredNoteAndAnAdBanner() {
		NoteWidgetConfigure configure = open(placeWidget("Shopping", "Milk"));
		assertEquals("Shopping", text(configure, R.id.note_title));
		assertEquals("Milk", text(configure, R.id.note_body));
		assertTrue(((LinearLayout) configure.findViewById(R.id.note_title_bg)).getChildAt(0) instanceof AdViewLayout);

		// Without an EXTRA_APPWIDGET_ID the screen finishes at once.
		NoteWidgetConfigure noWidget = Robolectric.buildActivity(NoteWidgetConfigure.class,
				new Intent(context, NoteWidgetConfigure.class)).setup().get();
		assertTrue(noWidget.isFinishing());
	}

	@Test
	public void pickedSkinChangesTheBackgroundsAndIsStoredOnSave() {
		int id = placeWidget("Skin", "");
		NoteWidgetConfigure configure = open(id);
		// Tapping the reminder layout opens the colour picker dialog.
		configure.findViewById(R.id.note_reminder_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		GridView grid = (GridView) dialog.findViewById(R.id.color_picker_grid);
		// The item at position 2 is the yellow skin. Picking it dismisses the dialog, sets
		// skinIndex, and restyles the frame and both buttons before anything is saved.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);

		assertFalse(dialog.isShowing());
		assertEquals(2, configure.skinIndex);
		assertEquals(R.drawable.frame_top_yellow, backgroundOf(configure.findViewById(R.id.note_title_bg)));
		assertEquals(R.drawable.frame_bottom_yellow, backgroundOf(configure.findViewById(R.id.note_content_bg)));
		assertEquals(R.drawable.setting_yellow, backgroundOf(configure.findViewById(R.id.note_save)));
		assertEquals(R.drawable.setting_yellow, backgroundOf(configure.findViewById(R.id.note_cancel)));

		configure.findViewById(R.id.note_save).performClick();
		// The skin is stored on save under skin_ plus the widget id, and the redrawn widget uses
		// the matching yellow calendar background.
		assertEquals(2, prefs().getInt("skin_" + id, -1));
		ImageView widgetBackground = shadowOf(widgets).getViewFor(id).findViewById(R.id.appwidget_calendar_bg);
		assertEquals(R.drawable.yellow_calendar_bg, shadowOf(widgetBackground.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void saveWithoutReminderStoresTheNoteAndRedrawsTheWidget() {
		int id = placeWidget("", "");
		NoteWidgetConfigure configure = open(id);
		((EditText) configure.findViewById(R.id.note_title)).setText("Call Bob");
		((EditText) configure.findViewById(R.id.note_body)).setText("about lunch");
		configure.findViewById(R.id.note_save).performClick();

		// Without a reminder, both times are stored as 0 and the widget is redrawn from the new
		// text.
		assertEquals("Call Bob", prefs().getString("title_" + id, null));
		assertEquals("about lunch", prefs().getString("body_" + id, null));
		assertEquals(0, prefs().getInt("skin_" + id, -1));
		assertEquals(0L, prefs().getLong("beginTime_" + id, -1));
		assertEquals(0L, prefs().getLong("endTime_" + id, -1));
		View widget = shadowOf(widgets).getViewFor(id);
		assertEquals("Call Bob", text((TextView) widget.findViewById(R.id.appwgt_title)));
		assertEquals("about lunch", text((TextView) widget.findViewById(R.id.appwgt_body)));
		assertResultOk(configure, id);
	}

	@Test
	public void cancelEmptiesTheNoteAndBackClosesWithoutAResult() {
		NoteWidgetConfigure configure = open(placeWidget("Old", "text"));
		// Cancel clears both fields but keeps the screen open.
		configure.findViewById(R.id.note_cancel).performClick();
		assertEquals("", text(configure, R.id.note_title));
		assertEquals("", text(configure, R.id.note_body));
		assertFalse(configure.isFinishing());

		((EditText) configure.findViewById(R.id.note_title)).setText("Again");
		// Back also clears the fields, then closes with RESULT_CANCELED, so the home screen does
		// not keep the widget.
		pressKey(configure, KeyEvent.KEYCODE_BACK);
		assertEquals("", text(configure, R.id.note_title));
		assertTrue(configure.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).getResultCode());
	}

	/**
	 * Ticks the reminder box and saves, which opens the time dialog instead of finishing, then
	 * sets the date and time pickers from begin. Pressing OK is left to the caller so that a
	 * notice type can be picked first. The pickers hold only whole minutes, so begin must carry no
	 * seconds or milliseconds for the later equality checks; the five-field GregorianCalendar
	 * constructor gives that.
	 */
	private AlertDialog saveWithReminder(NoteWidgetConfigure configure, long begin) {
		((CheckBox) configure.findViewById(R.id.note_reminder_chx)).setChecked(true);
		configure.findViewById(R.id.note_save).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		GregorianCalendar time = new GregorianCalendar();
		time.setTimeInMillis(begin);
		((DatePicker) dialog.findViewById(R.id.DatePicker01)).updateDate(
				time.get(GregorianCalendar.YEAR), time.get(GregorianCalendar.MONTH), time.get(GregorianCalendar.DAY_OF_MONTH));
		TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.TimePicker01);
		timePicker.setCurrentHour(time.get(GregorianCalendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(time.get(GregorianCalendar.MINUTE));
		return dialog;
	}

	private static void clickOk(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets any work the click posts finish before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void calendarReminderStoresTheTimesOpensTheCalendarAndSetsTheAlarm() {
		int id = placeWidget("", "");
		NoteWidgetConfigure configure = open(id);
		((EditText) configure.findViewById(R.id.note_title)).setText("Dentist");
		((EditText) configure.findViewById(R.id.note_body)).setText("Bring the card");
		// GregorianCalendar months count from 0, so this is 4 March 2027 at 09:30.
		long begin = new GregorianCalendar(2027, 2, 4, 9, 30).getTimeInMillis();
		clickOk(saveWithReminder(configure, begin));

		assertEquals(begin, prefs().getLong("beginTime_" + id, 0));
		// The end time is begin plus 20 minutes, that is 1,200,000 ms, and the same value is both
		// stored and sent to the calendar editor.
		assertEquals(begin + 20 * 60 * 1000, prefs().getLong("endTime_" + id, 0));
		assertEquals("Dentist", text((TextView) shadowOf(widgets).getViewFor(id).findViewById(R.id.appwgt_title)));
		Intent event = shadowOf(configure).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		assertEquals("vnd.android.cursor.item/event", event.getType());
		assertEquals("Dentist", event.getStringExtra("title"));
		assertEquals("Bring the card", event.getStringExtra("description"));
		assertEquals(begin, event.getLongExtra("beginTime", 0));
		assertEquals(begin + 20 * 60 * 1000, event.getLongExtra("endTime", 0));
		// A second widget's reminder leaves the first one's alarm and extras in place.
		int other = placeWidget("", "");
		clickOk(saveWithReminder(open(other), begin + 3600000));
		Intent alarm = scheduledAlarm(begin);
		assertEquals("com.android.broadcasttest.TIME_ALERT", alarm.getAction());
		assertEquals(id, alarm.getIntExtra("appWidgetId", -1));
		// note_type is 0 for this calendar reminder, while the voice test below expects 1.
		assertEquals(0, alarm.getIntExtra("note_type", -1));
		assertEquals(other, scheduledAlarm(begin + 3600000).getIntExtra("appWidgetId", -1));
		assertResultOk(configure, id);
	}

	/**
	 * Recording and playback run on their own threads, so this polls up to 500 times 10 ms, five
	 * seconds in all, before asserting.
	 */
	private static void waitFor(AtomicInteger counter, int atLeast) throws InterruptedException {
		for (int i = 0; i < 500 && counter.get() < atLeast; i++) {
			Thread.sleep(10);
		}
		assertTrue(counter.get() >= atLeast);
	}

	@Test
	public void voiceReminderRecordsPlaysBackAndSavesTheRecording() throws Exception {
		byte[] pcm = new byte[3000];
		for (int i = 0; i < pcm.length; i++) {
			pcm[i] = (byte) (i * 7);
		}
		// The microphone: serves the PCM above, then silence; counts the reads.
		AtomicInteger reads = new AtomicInteger();
		// Hands out at most 1000 bytes per read, so the 3000 bytes arrive in three reads. After
		// that each read returns 0 and sleeps 5 ms so the reading thread does not spin.
		ShadowAudioRecord.AudioRecordSource microphone = new ShadowAudioRecord.AudioRecordSource() {
			int position;

			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				int count = Math.min(Math.min(size, 1000), pcm.length - position);
				System.arraycopy(pcm, position, data, offset, count);
				position += count;
				reads.incrementAndGet();
				try {
					Thread.sleep(count == 0 ? 5 : 0);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return count;
			}
		};
		ShadowAudioRecord.setSourceProvider(record -> microphone);
		int id = placeWidget("Pills", "Take two");
		NoteWidgetConfigure configure = open(id);
		long begin = new GregorianCalendar(2027, 0, 10, 8, 0).getTimeInMillis();
		AlertDialog timeDialog = saveWithReminder(configure, begin);
		((RadioButton) timeDialog.findViewById(R.id.voice_notice)).setChecked(true);
		clickOk(timeDialog);

		Dialog dialog = ShadowDialog.getLatestDialog();
		View record = dialog.findViewById(R.id.record), stop = dialog.findViewById(R.id.stop);
		// The view with id cancel acts as the play button.
		View play = dialog.findViewById(R.id.cancel), save = dialog.findViewById(R.id.save);
		ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.record_progress_bar);
		assertFalse(configure.isFinishing());
		assertTrue(record.isEnabled());
		assertFalse(stop.isEnabled() || play.isEnabled() || save.isEnabled());

		record.performClick();
		// Five reads means the three data reads and at least two silent ones have run. Idling 400
		// ms then lets the posted UI updates reach the dialog.
		waitFor(reads, 5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(stop.isEnabled() && save.isEnabled());
		assertEquals(context.getString(R.string.tip_recording), text(dialog.findViewById(R.id.tip_title)));
		assertEquals(5, bar.getProgress());
		// A second record tap while recording is refused with a toast instead of starting again.
		record.performClick();
		assertEquals(context.getString(R.string.can_not_do_recording), ShadowToast.getTextOfLatestToast());

		stop.performClick();
		// Stopping leaves recordedDuration at 5, and saving later stores audioTime as 500, a
		// hundredfold of it.
		assertEquals(5, configure.recordedDuration);
		assertTrue(play.isEnabled());

		ByteArrayOutputStream played = new ByteArrayOutputStream();
		// The speaker listener collects every buffer written to the shadowed AudioTrack. It is
		// removed in finally so it cannot outlive the test.
		ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> played.write(data, 0, data.length);
		ShadowAudioTrack.addAudioDataListener(speaker);
		try {
			play.performClick();
			for (int i = 0; i < 500 && played.size() < pcm.length; i++) {
				Thread.sleep(10);
			}
		} finally {
			ShadowAudioTrack.removeAudioDataListener(speaker);
		}
		// Playback must return exactly the 3000 captured bytes; the silent reads added nothing
		// because they returned 0 bytes.
		assertArrayEquals(pcm, played.toByteArray());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(5, bar.getProgress());

		// Save closes the dialog, writes the recording under the widget id, and sets the alarm
		// with note_type 1.
		save.performClick();
		assertFalse(dialog.isShowing());
		assertArrayEquals(pcm, NoteWidgetConfigure.loadRecordData(context, id));
		assertEquals(500, prefs().getInt("audioTime_" + id, 0));
		assertEquals(1, scheduledAlarm(begin).getIntExtra("note_type", -1));
		assertResultOk(configure, id);
	}

	@Test
	public void aFailedMicrophoneReadEndsTheRecordingThread() throws Exception {
		// The default uncaught-exception handler is swapped for one that records any crash from
		// the recording thread, and it is restored in finally.
		AtomicReference<Throwable> crash = new AtomicReference<>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
		AtomicInteger reads = new AtomicInteger();
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				reads.incrementAndGet();
				// Every read fails with ERROR_INVALID_OPERATION, so the recorder has to stop after
				// the first failure without throwing.
				return AudioRecord.ERROR_INVALID_OPERATION;
			}
		});
		try {
			AudioRecorderTool.getInstance().startRecording(null);
			waitFor(reads, 1);
			// Joining each RecordingThread, up to 5 s each, makes sure the thread has ended before
			// the read count is checked. Exactly one read shows that it did not retry.
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread instanceof RecordingThread) {
					thread.join(5000);
				}
			}
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		assertNull(crash.get());
		assertEquals(1, reads.get());
	}

	@Test
	public void cameraKeyDictatesIntoTheBodyWhenARecognizerIsInstalled() {
		NoteWidgetConfigure configure = open(placeWidget("List", "Buy "));
		pressKey(configure, KeyEvent.KEYCODE_CAMERA);
		// With no app resolving ACTION_RECOGNIZE_SPEECH, the camera key shows a toast and starts
		// nothing.
		assertEquals("Speech Recognizer not present", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(configure).getNextStartedActivity());

		ResolveInfo recognizer = new ResolveInfo();
		recognizer.activityInfo = new ActivityInfo();
		recognizer.activityInfo.packageName = "org.example.speech";
		recognizer.activityInfo.name = "org.example.speech.Recognizer";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
		pressKey(configure, KeyEvent.KEYCODE_CAMERA);
		ShadowActivity.IntentForResult request = shadowOf(configure).getNextStartedActivityForResult();
		// Once a recognizer resolves, the key starts it for a result under request code 123456.
		assertEquals(123456, request.requestCode);
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());

		shadowOf(configure).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("bread", "red"))));
		// Only the first recognized phrase, "bread", is appended to the existing body "Buy ".
		assertEquals("Buy bread", text(configure, R.id.note_body));
	}
}
