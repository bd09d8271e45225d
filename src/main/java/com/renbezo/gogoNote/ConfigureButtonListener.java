package com.renbezo.gogoNote;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 录音对话框中录制、停止、取消和保存按钮的点击监听器
 * @see NoteWidgetConfigure
 *
 */
final class ConfigureButtonListener implements View.OnClickListener
{
	private NoteWidgetConfigure configure;
	private final ProgressBar progressBar;
	private final Dialog dialog;
	private final CalendarEvent event;
	ConfigureButtonListener(NoteWidgetConfigure paramConfigure,
         ProgressBar paramProgressBar,
         Dialog paramDialog,
         CalendarEvent paramCalendarEvent)
	{
		this.configure=paramConfigure;
		this.progressBar=paramProgressBar;
		this.dialog=paramDialog;
		this.event=paramCalendarEvent;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.record: {
				NoteWidgetConfigure.startRecording(this.configure, this.progressBar);
				break;
			}
			case R.id.stop: {
				// Stop ends both recording and any playback.
				NoteWidgetConfigure.finishRecording(this.configure, this.progressBar);
				this.configure
						.stopPlayback();
				break;
			}
			case R.id.cancel: {
				// Recording is stopped first only when recordState is 1, then the recording is
				// played back.
				if (configure.recordState == 1) {
					NoteWidgetConfigure.finishRecording(this.configure, this.progressBar);
				}
				NoteWidgetConfigure.playRecordedAudio(this.configure, this.progressBar);
				break;
			}
			case R.id.save: {
				Log.d("Debug", "save()  ");

				// Playback and recording stop, the widget result is set and the recording saved
				// before the dialog closes; the calendar event is saved last.
				this.configure.stopPlayback();
				NoteWidgetConfigure.finishRecording(this.configure, this.progressBar);
				this.configure.setWidgetResult();
				NoteWidgetConfigure.saveRecordData(this.configure);
				dialog.dismiss();
				NoteWidgetConfigure.createVoiceNote(this.configure, this.event);
				break;
			}
		}

    }
}
