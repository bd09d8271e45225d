/*
 * Drives the alert's repeat cycle on its handler: message 152 stops the speaker animation and
 * releases the audio tool, and message 273 either closes the screen or replays the recording and
 * queues both messages again. Every message is ignored once running is cleared.
 */
package com.renbezo.gogoNote;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * VoiceAlarmAlert的消息处理器：停止播放和动画，或在闹钟时段内再次播放录音，
 * 时段结束后关闭界面。
 * @see VoiceAlarmAlert
 */
final class AlarmHandler extends Handler
{
	private VoiceAlarmAlert alert;
	AlarmHandler(VoiceAlarmAlert paramVoiceAlarmAlert)
	{
	this.alert=paramVoiceAlarmAlert;
	}
	
@Override
public void handleMessage(Message msg) {
	AudioRecorderTool audioTool;
	if (alert.running) {
		if (msg.what == 152) {
			alert.speakerAnimation.stop();
			audioTool = AudioRecorderTool.getInstance();
			audioTool.release();

		} else if (msg.what == 273) {
			Log.d("Debug", " playAgain");
			// Time open is compared with the window length, not with endTime itself: with a
			// 1200000 ms window, the screen closes on the first 273 that arrives after twenty
			// minutes open.
			if (System.currentTimeMillis() - alert.openedTime > alert.endTime
					- alert.startTime) {

				audioTool = AudioRecorderTool
						.getInstance();
				if (audioTool.isInitalized_AudioTracker()) {
					alert.running = false;
					audioTool.release();

					alert.finish();
				}
			} else {
				alert.speakerAnimation.start();
				AudioRecorderTool audioRecorder = AudioRecorderTool
						.getInstance();
				audioRecorder.playAudioDataByTrack(alert.audioData, -1, null);
				alert.handler.sendEmptyMessageDelayed(
						273, 10000 + alert.repeatInterval);
				alert.handler.sendEmptyMessageDelayed(
						152, alert.repeatInterval);

			}

		}
	}
}
}
