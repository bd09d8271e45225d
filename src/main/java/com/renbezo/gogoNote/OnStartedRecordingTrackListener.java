/*
 * Declares a single no-argument onStarted callback that implementers supply.
 */
package com.renbezo.gogoNote;

public interface OnStartedRecordingTrackListener {
	
	// 录音开始后回调
	void onStarted() ;

}
