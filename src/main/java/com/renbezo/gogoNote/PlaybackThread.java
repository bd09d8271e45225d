/*
 * Plays one buffer on the recorder's shared AudioTrack: it starts the track, notifies the
 * listener, then writes the whole array and sets both channels to full volume. Because onStarted
 * fires before any data is written, timers queued there count from the start of playback.
 */
package com.renbezo.gogoNote;

import android.util.Log;

/**
 * 音效播放
 * @see AudioRecorderTool
 */
final class PlaybackThread extends Thread {
	private final byte[] data;
	private final OnStartedAudioTrackListener listener;
	private AudioRecorderTool recorder;
	PlaybackThread(AudioRecorderTool paramAudioRecorderTool,
			OnStartedAudioTrackListener paramOnStartedAudioTrackListener,
			byte[] paramArrayOfByte) {
		this.recorder = paramAudioRecorderTool;
		this.listener = paramOnStartedAudioTrackListener;
		this.data = paramArrayOfByte;

	}

	@Override
	public final void run() {
		this.recorder.audioTrack.play();
		if (this.listener != null) {
			this.listener.onStarted();

		}
		Log.d("Debug",
				"PlayState " + this.recorder.audioTrack.getPlayState());

		this.recorder.audioTrack.write(this.data, 0, data.length);

		this.recorder.audioTrack.setStereoVolume(1.0F, 1.0F);
	}
}
