/*
 * Called from the recording thread just before the microphone starts: it sends message 4096,
 * carrying the progress bar, to the configure handler, then enables play and save on the main
 * thread through EnableButtonsTask.
 */
package com.renbezo.gogoNote;

import android.os.Message;
import android.widget.ProgressBar;

/**
 * 录制开始时的监听器：通知处理器更新进度条，并在主线程中启用按钮
 * @see NoteWidgetConfigure
 */
final class RecordingStartListener implements OnStartedRecordingTrackListener {
	 /**
	  * Package-visible so that EnableButtonsTask can reach the activity's buttons.
	  */
	 final NoteWidgetConfigure configure;
    private final ProgressBar progressBar;

    RecordingStartListener(NoteWidgetConfigure paramConfigure,
                                       ProgressBar paramProgressBar) {
    this.configure = paramConfigure;
    this.progressBar = paramProgressBar;
    }

    @Override
    public final void onStarted() {
      Message message = new Message();
      message.obj = this.progressBar;
      message.what = 4096;
      this.configure.handler.sendMessage(message);
      
       
      //////////////////更新主线程的消息序列
      this.configure.runOnUiThread(new EnableButtonsTask(this));
    }
}
