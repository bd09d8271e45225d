/*
 * Called by the playback thread when the track starts: it queues stop message 152 after
 * repeatInterval and replay message 273 ten seconds after that, both on the alert's handler.
 */
package com.renbezo.gogoNote;

/**
 * 播放开始后，安排停止播放和再次播放的消息
 * @see VoiceAlarmAlert
 */
final class AudioTrackStartListener implements OnStartedAudioTrackListener {

	private VoiceAlarmAlert alert;

	AudioTrackStartListener(VoiceAlarmAlert paramVoiceAlarmAlert) {
		alert = paramVoiceAlarmAlert;
	}

	@Override
	public void onStarted() {
		alert.handler.sendEmptyMessageDelayed(
				273, 10000 + alert.repeatInterval);
		alert.handler.sendEmptyMessageDelayed(
				152, alert.repeatInterval);
	}

}
