package com.renbezo.gogoNote;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 录制声音元素线程
 * @see AudioRecorderTool 
 */
final class RecordingThread extends Thread {
	private final OnStartedRecordingTrackListener listener;
	private AudioRecorderTool recorder;
	RecordingThread(AudioRecorderTool paramAudioRecorderTool,
			OnStartedRecordingTrackListener paramOnStartedRecordingTrackListener) {
		this.recorder = paramAudioRecorderTool;
		this.listener = paramOnStartedRecordingTrackListener;

	}

	@Override
	public final void run() {
		// The listener runs on this thread, before startRecording.
		if (this.listener != null) {
			this.listener.onStarted();
		}
		this.recorder.audioRecord.startRecording();
		// Each run replaces recordedData with a new stream, so the previous recording is dropped
		// from the recorder.
		this.recorder.recordedData = new ByteArrayOutputStream();

		int totalsize = 0;
		// Loops until another thread clears isRecording or a read fails. Only readSize bytes of
		// each read are kept, and totalsize counts them.
		while (this.recorder.isRecording) {
			byte[] buffer = new byte[AudioRecorderTool.bufferSize];
			int readSize = recorder.audioRecord.read(buffer, 0,
					AudioRecorderTool.bufferSize);
			if (readSize < 0) {
				// A negative size is an error code, e.g. the microphone could not start.
				break;
			}
			byte[] realData = new byte[readSize];
			totalsize += readSize;
			System.arraycopy(buffer, 0, realData, 0, readSize);
			try {
				this.recorder.recordedData.write(realData);
			} catch (IOException e) {
				// A failed write is logged and reading continues.
				Log.d(AudioRecorderTool.TAG, "IOException", e);
			}

		}
		Log.d("Record", "Recording totalsize= " + totalsize);

	}
}
