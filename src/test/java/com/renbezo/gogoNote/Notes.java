/*
 * Shared test helpers: the application context, the notes' preferences file, placing a widget with
 * a stored note, and tapping a placed widget. place must commit the preferences before the update
 * broadcast, since the provider redraws from them once the looper is idled.
 */
package com.renbezo.gogoNote;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** Places note widgets as the home screen does and stores their notes as the configure screen does. */
final class Notes {
	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		// This must be the same preferences file that the provider and the configure screen use;
		// the tests read and write notes only through it.
		return context().getSharedPreferences("com.renbezo.quickNote.NoteWidgetProvider", Context.MODE_PRIVATE);
	}

	/** A placed widget with its note stored; the provider is asked to redraw it. */
	static int place(String title, String body, int skin, long beginTime, long endTime) {
		int id = shadowOf(AppWidgetManager.getInstance(context())).createWidget(NoteWidgetProvider.class, R.layout.appwidget);
		prefs().edit().putString("title_" + id, title).putString("body_" + id, body).putInt("skin_" + id, skin)
				.putLong("beginTime_" + id, beginTime).putLong("endTime_" + id, endTime).commit();
		context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.setClass(context(), NoteWidgetProvider.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
		shadowOf(Looper.getMainLooper()).idle();
		return id;
	}

	/** Taps the widget and answers the activity that the tap starts. */
	static Intent tap(int id) {
		// The click on appwidget_calendar_parent fires the widget's pending intent, and idling
		// delivers it so the started activity can be read back.
		shadowOf(AppWidgetManager.getInstance(context())).getViewFor(id)
				.findViewById(R.id.appwidget_calendar_parent).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
