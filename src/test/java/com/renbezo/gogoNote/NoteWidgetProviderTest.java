/*
 * Checks the widget provider from both ends. An update draws the stored note onto the widget and
 * wires a tap to ViewNote. A delete broadcast wipes the note's preferences and its voice
 * recording.
 */
package com.renbezo.gogoNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteWidgetProviderTest {

	@Test
	public void updateShowsTheNoteAndATapOpensItInViewNote() {
		// Month 5 is June because GregorianCalendar months count from 0, which gives the
		// 2027-06-01 18:45 seen in the tap's data.
		long begin = new GregorianCalendar(2027, 5, 1, 18, 45).getTimeInMillis();
		int id = Notes.place("Gym", "Leg day", 3, begin, begin + 1200000);
		View widget = shadowOf(AppWidgetManager.getInstance(Notes.context())).getViewFor(id);
		assertEquals("Gym", ((TextView) widget.findViewById(R.id.appwgt_title)).getText().toString());
		assertEquals("Leg day", ((TextView) widget.findViewById(R.id.appwgt_body)).getText().toString());
		ImageView background = widget.findViewById(R.id.appwidget_calendar_bg);
		// Skin 3 draws the blue calendar background.
		assertEquals(R.drawable.blue_calendar_bg, shadowOf(background.getDrawable()).getCreatedFromResId());

		Intent viewNote = Notes.tap(id);
		assertEquals(ViewNote.class.getName(), viewNote.getComponent().getClassName());
		// The whole note travels in the tap's data as
		// title:Desc=body:WidgetID=id:SkinID=skin:BeginTime=yyyy-MM-dd HH:mm.
		assertEquals("Gym:Desc=Leg day:WidgetID=" + id + ":SkinID=3:BeginTime=2027-06-01 18:45",
				viewNote.getData().toString());
	}

	@Test
	public void deleteRemovesTheNoteAndItsRecording() throws Exception {
		int id = Notes.place("Old", "note", 1, 5000, 9000);
		File recording = new File(LocalFileUtil.getLocalRecordVoicePath(Notes.context(), String.valueOf(id)));
		LocalFileUtil.writeFile(recording.getPath(), new byte[] {1, 2, 3});

		Notes.context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.setClass(Notes.context(), NoteWidgetProvider.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		shadowOf(Looper.getMainLooper()).idle();

		// Each of the five per-widget keys is removed, and the recording file written above is
		// deleted along with them.
		for (String key : new String[] {"title_", "body_", "skin_", "beginTime_", "endTime_"}) {
			assertFalse(key, Notes.prefs().contains(key + id));
		}
		assertFalse(recording.exists());
	}
}
