/*
 * Routes clicks on the configure screen by view id: the reminder layout opens the skin dialog,
 * save calls saveNote, and cancel empties the title and body fields without closing the screen;
 * any other id is ignored.
 */
package com.renbezo.gogoNote;

import android.view.View;

/**
 * 进入NoteWidgetConfigure活动界面点击动作所触发的监听事件
 * @see NoteWidgetConfigure
 */
final class ConfigureActionListener implements View.OnClickListener{
	private NoteWidgetConfigure configure;
	ConfigureActionListener(NoteWidgetConfigure paramConfigure){
	this.configure=paramConfigure;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.note_reminder_layout: {
			NoteWidgetConfigure.showSkinDialog(this.configure);
			break;
		}
		case R.id.note_save: {
			NoteWidgetConfigure.saveNote(this.configure);
			break;
		}
		case R.id.note_cancel: {
			this.configure.titleEdit.setText(null);
			this.configure.bodyEdit.setText(null);
			break;
		}

		}
	}
}
