/*
 * Holds app-wide static settings: a debug flag, the name of the folder where notes are saved, ad
 * identifiers, and a helper that places an ad banner into a layout.
 */
package com.renbezo.gogoNote;

import android.app.Activity;
import android.widget.LinearLayout;

import com.adview.AdViewLayout;

public class Config {
	
	public static boolean isDebug = false;
	private static String saveDir="QuickNote";
	
	public static long mLastTime_init = 0;
	public static final String ADVIEW_ID = "YOUR_ADVIEW_ID";
	public static final String ADVIEW_ID_MARKET = "YOUR_ADVIEW_ID_MARKET";
	public static final String ADMOB_AD_ID = "YOUR_ADMOB_AD_ID"; // ad appid in admob
	public static final String AIR_AD_ID = "YOUR_AIR_AD_ID";
	public static final String CASEE_ID = "YOUR_CASEE_ID";
	
	/**
	 * Builds an ad layout with ADVIEW_ID and a MyNoteAdListener. It appends the layout when
	 * isBottom is true and inserts it at index 0 otherwise, then invalidates the parent so it
	 * redraws.
	 */
	protected static void addAdView(Activity parentActivity, LinearLayout locationLayout, boolean isBottom) {
		MyNoteAdListener adlistener=  new MyNoteAdListener();

		AdViewLayout adViewLayout = new AdViewLayout(parentActivity,Config.ADVIEW_ID);

		adViewLayout.setAdViewInterface(adlistener);
		if (isBottom) {
			locationLayout.addView(adViewLayout);
		} else {
			locationLayout.addView(adViewLayout, 0);
		}
		locationLayout.invalidate();

	}

	/**
	 * Folder name that LocalFileUtil uses both on external storage and inside the app's private
	 * storage.
	 */
	public static String getSaveDir() {
		return saveDir	;	
	}
}
