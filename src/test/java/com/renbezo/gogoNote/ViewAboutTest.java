/*
 * Checks that the launcher entry is ViewAbout, that it shows the about_text string, and that
 * tapping the text closes it.
 */
package com.renbezo.gogoNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewAboutTest {

	@Test
	public void launcherEntryShowsTheAboutTextAndATapClosesIt() {
		Intent launch = Notes.context().getPackageManager().getLaunchIntentForPackage(Notes.context().getPackageName());
		assertEquals(ViewAbout.class.getName(), launch.getComponent().getClassName());
		Activity about = Robolectric.buildActivity(ViewAbout.class, launch).setup().get();
		TextView text = about.findViewById(R.id.AboutText);
		assertEquals(Notes.context().getString(R.string.about_text), text.getText().toString());
		// The click on the text view itself finishes the screen.
		text.performClick();
		assertTrue(about.isFinishing());
	}
}
