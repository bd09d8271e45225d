/*
 * Runs the second half of a flip on the note's frame layout: a one-second Rotate3dAnimation from
 * 180 to 0 degrees around the layout's centre, slowing toward the end and keeping its final state.
 */
package com.renbezo.gogoNote;

import android.view.animation.DecelerateInterpolator;

/**
 * 启动从180度旋转回0度的3D动画
 * @see ViewNote
 */
final class ViewFlipRunnable implements Runnable {
	 private ViewNote note;
	 private final int position;

	    public ViewFlipRunnable(ViewNote paramView,
	                             int paramInt)
	    {
	      this.note = paramView;
	      this.position = paramInt;
	    }

	    @Override
	    public final void run()
	    {
	      // The size is read at run time, after layout; a layout 200 px wide gives cx 100.
	      float cx = this.note.frameLayout
	          .getWidth() / 2.0F;
	      float cy = this.note.frameLayout
	          .getHeight() / 2.0F;
	      Rotate3dAnimation rotation = new Rotate3dAnimation(180.0F, 0.0F, cx, cy, 310.0F, false);

	     
	      rotation.setDuration(1000L);
	      rotation.setFillAfter(true);
	      rotation.setInterpolator(new DecelerateInterpolator());
	      this.note.frameLayout.startAnimation(rotation);
	    }
}
