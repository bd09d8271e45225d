/*
 * Updates the recording progress bar on the main thread: messages 4096 and 4097 both hand the
 * ProgressBar in msg.obj to updateProgress. Messages are dropped while recordState is 0, and
 * msg.obj must be a ProgressBar or the cast fails.
 */
package com.renbezo.gogoNote;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

/**
 * NoteWidgetConfigure活动界面下的进度条消息处理器
 * @see NoteWidgetConfigure
 *
 */
final class ProgressHandler extends Handler {
	private NoteWidgetConfigure configure;
	ProgressHandler(NoteWidgetConfigure paramConfigure){
		this.configure=paramConfigure;
	}
	@Override
	public void handleMessage(Message msg) {
		if (configure.recordState != 0) {
			if (msg.what == 4097) {
				ProgressBar progressBar = (ProgressBar) msg.obj;
				NoteWidgetConfigure.updateProgress(this.configure, progressBar);
			} else if (msg.what == 4096) {
				ProgressBar progressBar = (ProgressBar) msg.obj;
				NoteWidgetConfigure.updateProgress(this.configure, progressBar);
			}
		}

	}
}
