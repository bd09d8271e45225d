package com.renbezo.gogoNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.adview.AdViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoteWidgetConfigureTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private int placeWidget(String title, String body) {
		int id = shadowOf(AppWidgetManager.getInstance(context))
				.createWidget(NoteWidgetProvider.class, R.layout.appwidget);
		context.getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", Context.MODE_PRIVATE).edit()
				.putString("title_" + id, title).putString("body_" + id, body).commit();
		return id;
	}

	private NoteWidgetConfigure open(int widgetId) {
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(context, NoteWidgetConfigure.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		return Robolectric.buildActivity(NoteWidgetConfigure.class, intent).setup().get();
	}

	@Test
	public void opensWithTheStoredNoteAndAnAdBanner() {
		NoteWidgetConfigure configure = open(placeWidget("Shopping", "Milk"));
		assertEquals("Shopping", ((EditText) configure.findViewById(R.id.note_title)).getText().toString());
		assertEquals("Milk", ((EditText) configure.findViewById(R.id.note_body)).getText().toString());
		assertTrue(((LinearLayout) configure.findViewById(R.id.note_title_bg)).getChildAt(0) instanceof AdViewLayout);

		NoteWidgetConfigure noWidget = Robolectric.buildActivity(NoteWidgetConfigure.class,
				new Intent(context, NoteWidgetConfigure.class)).setup().get();
		assertTrue(noWidget.isFinishing());
	}
}
