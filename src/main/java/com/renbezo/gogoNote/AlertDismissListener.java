/*
 * Closes the alert when tapped, but only while the audio track is initialised: it clears running
 * so queued handler messages do nothing, releases the audio tool and finishes the activity.
 */
package com.renbezo.gogoNote;

import android.view.View;

/**
 * 闹钟提醒界面的点击监听器：停止播放并关闭界面
 * @see VoiceAlarmAlert
 */
final class AlertDismissListener implements View.OnClickListener 
{
	private VoiceAlarmAlert alert;
	AlertDismissListener(VoiceAlarmAlert paramVoiceAlarmAlert)
	{
	this.alert=paramVoiceAlarmAlert;
	}
	
	@Override
	public void onClick(View v) {
		AudioRecorderTool audioTool = AudioRecorderTool.getInstance();
		if (audioTool.isInitalized_AudioTracker()) {
			this.alert.running = false;
			audioTool.release();
			
			this.alert.finish();
		}
	}
}
