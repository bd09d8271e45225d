/*
 * Walks through the start-up that an installed app goes through, printing what each screen shows
 * rather than asserting. It resolves the launcher activity from the package manager and places a
 * note widget. It then reads the configure activity's class name from the provider's appwidget
 * meta-data, so no class is named by hand except the provider.
 */
package com.renbezo.gogoNote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * Starts the app as the home screen does (run with mvn -B -ntp test -Dtest=StartApp): opens the
 * launcher entry, places a note widget and opens the configure screen that its provider names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();
		Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
		// The launcher class comes from the manifest at run time, so it is loaded by name and
		// checked to be an Activity.
		Activity launcher = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Launcher screen (" + launcher.getLocalClassName() + "): "
				+ ((TextView) launcher.findViewById(R.id.AboutText)).getText());

		AppWidgetManager widgets = AppWidgetManager.getInstance(context);
		// A freshly placed widget has no stored note, so the printed title and body show what the
		// provider draws for an empty note.
		int id = shadowOf(widgets).createWidget(NoteWidgetProvider.class, R.layout.appwidget);
		View widget = shadowOf(widgets).getViewFor(id);
		System.out.println("Widget " + id + ": title \"" + ((TextView) widget.findViewById(R.id.appwgt_title)).getText()
				+ "\", body \"" + ((TextView) widget.findViewById(R.id.appwgt_body)).getText() + "\"");

		XmlResourceParser info = pm.getReceiverInfo(new ComponentName(context, NoteWidgetProvider.class),
				PackageManager.GET_META_DATA).loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
		// The empty loop skips the document start and any leading events until the parser sits on
		// the root element, whose attributes hold the configure class.
		while (info.next() != XmlPullParser.START_TAG) {
		}
		// configure is read in the android namespace, as the provider XML declares it.
		String configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClassName(context, configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		Activity screen = Robolectric.buildActivity(Class.forName(configure).asSubclass(Activity.class), intent).setup().get();
		System.out.println("Configure screen (" + screen.getLocalClassName() + ") for widget " + id + ": buttons "
				+ ((TextView) screen.findViewById(R.id.note_save)).getText() + " / "
				+ ((TextView) screen.findViewById(R.id.note_cancel)).getText());
	}
}
