/*
 * Declares a single no-argument callback, onStarted, for implementers to receive.
 */
package com.renbezo.gogoNote;

public interface OnStartedAudioTrackListener {
	
	void onStarted() ;
}
