/*
 * Run through runOnUiThread by RecordingStartListener, because recording starts off the main
 * thread; it enables the play and save buttons of the listener's configure activity.
 */
package com.renbezo.gogoNote;

/**
 * 录音开始后，在主线程中启用播放和保存按钮
 * @see NoteWidgetConfigure
 */
final class EnableButtonsTask implements Runnable 
{
    private RecordingStartListener owner;
    

    EnableButtonsTask(RecordingStartListener paramRecorderListener)
    {
      this.owner = paramRecorderListener;
    }

    @Override
    public final void run() {
      this.owner.configure.playButton.setEnabled(true);
      this.owner.configure.saveButton.setEnabled(true);
    }
}
