/*
 * Marks the tapped skin in SkinDialog's grid and closes the dialog. Only ImageView items act: the
 * previous highlight is cleared, the new one turns green, and the change listener is called only
 * when the index differs from selectedIndex.
 */
package com.renbezo.gogoNote;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * SkinDialog框，点击框内的内容时候触发的监听事件
 * @see SkinDialog
 */
final class SkinItemClickListener implements AdapterView.OnItemClickListener 
{
	private SkinDialog dialog;
  SkinItemClickListener(SkinDialog paramSkinDialog){
    this.dialog = paramSkinDialog;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    if ((paramView instanceof ImageView)) {
      if (this.dialog.skinPreview != null){
    	  this.dialog.skinPreview.setBackgroundDrawable(null);
      }
      ((ImageView)paramView).setBackgroundColor(Color.GREEN);
      this.dialog.skinPreview = ((ImageView)paramView);
      if ((this.dialog.skinChangeListener != null) && (this.dialog.selectedIndex != paramInt)) {
    	  this.dialog.selectedIndex = paramInt;
    	  this.dialog.skinChangeListener.OnSkinChanaged(paramInt);
      }
      // The dialog is dismissed even when the same skin is tapped again.
      this.dialog.dialog.dismiss();
    }
  }
}
