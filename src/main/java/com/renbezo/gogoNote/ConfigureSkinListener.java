/*
 * Receives the skin picked in SkinDialog, stores it in the activity's skinIndex, and then repaints
 * through changeSkin, which is passed that stored index.
 */
package com.renbezo.gogoNote;

/**
 * NoteWidgetConfigure活动界面下的皮肤改变监听器
 * @see NoteWidgetConfigure
 * @see SkinDialog
 */
final class ConfigureSkinListener implements SkinDialog.OnSkinChanageListener {
	private NoteWidgetConfigure configure;
	ConfigureSkinListener(NoteWidgetConfigure paramConfigure){
		this.configure = paramConfigure;
	}

  @Override
  public final void OnSkinChanaged(int paramInt) {
    this.configure.skinIndex = paramInt;
    NoteWidgetConfigure.changeSkin(this.configure, this.configure.skinIndex);
  }
}
