/*
 * Stand-in for the ad SDK (com.adview), which cannot be had here: a plain, empty banner layout
 * that keeps the listener it is given and shows no ad.
 */
package com.adview;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdViewLayout extends LinearLayout {
	private AdViewInterface adViewInterface;

	public AdViewLayout(Activity activity, String keyAdView) {
		super(activity);
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
		this.adViewInterface = adViewInterface;
	}
}
