/*
 * Opens ViewNote the way a widget tap does and checks what it shows and what it starts. That
 * covers the text on the chosen skin, the time tip, the card flip, and the edit, email, SMS and
 * call menu items. Every test places a fresh widget and builds the activity from the intent the
 * tap produced, so the widget id and note data arrive just as in the app.
 */
package com.renbezo.gogoNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ViewNoteTest {
	/**
	 * Set by open so that the menu tests can compare it with the id in the started intent.
	 */
	private int widgetId;

	private ViewNote open(String title, String body, int skin, long beginTime) {
		// A begin time of 0 means no reminder and keeps the end time at 0; otherwise the end is
		// begin plus 20 minutes.
		widgetId = Notes.place(title, body, skin, beginTime, beginTime == 0 ? 0 : beginTime + 1200000);
		return Robolectric.buildActivity(ViewNote.class, Notes.tap(widgetId)).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Formats like the time tip, to the minute, in the default time zone.
	 */
	private static String format(long millis) {
		Time time = new Time();
		time.set(millis);
		return time.format("%Y-%m-%d %H:%M");
	}

	@Test
	public void showsTheNoteOnItsSkinAndFlipsTheCard() {
		ViewNote note = open("Keys", "Under the mat", 2, 0);
		assertEquals("Keys", text(note, R.id.sticky_view_title));
		assertEquals("Under the mat", text(note, R.id.sticky_view_body));
		// With no reminder, the tip shows the current time.
		assertEquals(format(System.currentTimeMillis()), text(note, R.id.sticky_view_title_tip));
		View frame = note.findViewById(R.id.sticky_view_frame);
		// Skin 2 picks note_bg_3 for the frame and note_bg_3_top for the title.
		assertEquals(R.drawable.note_bg_3, shadowOf(frame.getBackground()).getCreatedFromResId());
		View title = note.findViewById(R.id.sticky_view_title);
		assertEquals(R.drawable.note_bg_3_top, shadowOf(title.getBackground()).getCreatedFromResId());

		// The 500 ms turn to the back is followed by the 1000 ms turn to the front.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(frame.getAnimation() instanceof Rotate3dAnimation);
		assertEquals(1000, frame.getAnimation().getDuration());

		// Tapping the body closes the note.
		note.findViewById(R.id.sticky_view_body).performClick();
		assertTrue(note.isFinishing());
	}

	@Test
	public void timeTipMarksAPassedReminder() {
		long hourAgo = System.currentTimeMillis() - 3600000;
		// A begin an hour ago gets the time_passed text appended, while one a day ahead shows the
		// time alone.
		assertEquals(format(hourAgo) + Notes.context().getString(R.string.time_passed),
				text(open("Bus", "", 0, hourAgo), R.id.sticky_view_title_tip));
		long dayAhead = System.currentTimeMillis() + 86400000;
		assertEquals(format(dayAhead), text(open("Bus", "", 0, dayAhead), R.id.sticky_view_title_tip));
	}

	@Test
	public void editAndEmailMenuItems() {
		ViewNote note = open("Party", "Bring cake", 1, 0);
		// Edit starts the configure screen for the same widget id and closes this one.
		shadowOf(note).clickMenuItem(R.id.menu_edit);
		Intent edit = shadowOf(note).getNextStartedActivity();
		assertEquals(NoteWidgetConfigure.class.getName(), edit.getComponent().getClassName());
		assertEquals(widgetId, edit.getIntExtra("appWidgetId", -1));
		assertTrue(note.isFinishing());

		note = open("Party", "Bring cake", 1, 0);
		shadowOf(note).clickMenuItem(R.id.email_note);
		// Email goes through a chooser that wraps an ACTION_SEND, with the title as the subject
		// and the body as the text.
		Intent chooser = shadowOf(note).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Party", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Bring cake", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Clicks a menu item and checks that it asks for a phone number with the given request code,
	 * then answers it. Started activities are cleared first, so the returned intent is the one the
	 * result starts, or null when it starts none.
	 */
	private Intent pickContact(ViewNote note, int menuItem, int requestCode, Intent picked) {
		ShadowActivity shadow = shadowOf(note);
		shadow.clickMenuItem(menuItem);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(requestCode, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("vnd.android.cursor.dir/phone", pick.intent.getType());
		shadow.clearNextStartedActivities();
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, picked);
		return shadow.getNextStartedActivity();
	}

	@Test
	public void smsAndCallGoToThePickedNumber() {
		ViewNote note = open("Party", "Bring cake", 1, 0);
		Intent number = new Intent().putExtra("data1", "555-123-4567");
		Intent sms = pickContact(note, R.id.sms_note, 16711681, number);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The dashes of "555-123-4567" are stripped, giving sms:5551234567, and the body goes in
		// sms_body.
		assertEquals("sms:5551234567", sms.getDataString());
		assertEquals("Bring cake", sms.getStringExtra("sms_body"));

		Intent call = pickContact(note, R.id.tel_note, 16711682, number);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551234567", call.getDataString());

		// A picker that answers with only the contact's data URI starts nothing.
		Intent uriOnly = new Intent().setData(Uri.parse("content://com.android.contacts/data/5"));
		assertNull(pickContact(note, R.id.sms_note, 16711681, uriOnly));
		assertNull(pickContact(note, R.id.tel_note, 16711682, uriOnly));
	}
}
