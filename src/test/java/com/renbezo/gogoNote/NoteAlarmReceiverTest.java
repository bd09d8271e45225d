/*
 * Sends the app's time-alert broadcast with a widget id and a note type, then checks the two
 * outcomes. A voice note starts VoiceAlarmAlert carrying the widget id. A calendar note posts a
 * notification under the widget's id and starts no activity.
 */
package com.renbezo.gogoNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoteAlarmReceiverTest {

	private static void sendAlarm(int widgetId, int noteType) {
		Notes.context().sendBroadcast(new Intent("com.android.broadcasttest.TIME_ALERT")
				.putExtra("appWidgetId", widgetId).putExtra("note_type", noteType));
		// Idling the main looper delivers the broadcast to the receiver before the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void voiceAlarmOpensTheAlertAndCalendarAlarmPostsANotification() {
		sendAlarm(7, NoteWidgetConfigure.NOTE_TYPE_VOICE);
		Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(VoiceAlarmAlert.class.getName(), alert.getComponent().getClassName());
		assertEquals(7, alert.getIntExtra("appWidgetId", -1));

		NotificationManager notifications =
				(NotificationManager) Notes.context().getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 8 is checked absent first so that the later match comes from this alarm
		// alone.
		assertNull(shadowOf(notifications).getNotification(8));
		sendAlarm(8, NoteWidgetConfigure.NOTE_TYPE_CALENDAR);
		assertEquals(R.drawable.icon, shadowOf(notifications).getNotification(8).icon);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
