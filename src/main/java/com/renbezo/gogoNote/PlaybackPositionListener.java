/*
 * Logs AudioTrack marker and periodic position callbacks under the tag Debug and does nothing
 * else.
 */
package com.renbezo.gogoNote;

import android.media.AudioTrack;
import android.util.Log;

/**
 * 播放位置更新监听器，只输出日志
 * @see AudioRecorderTool
 */
final class PlaybackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
	private AudioRecorderTool recorder;
	PlaybackPositionListener(AudioRecorderTool paramAudioRecorderTool)
	{
	this.recorder=paramAudioRecorderTool;
	}
	@Override
	public void onMarkerReached(AudioTrack track) {
		Log.d("Debug", "onMarkerReached ");

	}

	@Override
	public void onPeriodicNotification(AudioTrack track) {
		Log.d("Debug", "onPeriodicNotification ");

	}

}
