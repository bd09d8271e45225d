/*
 * When the first flip animation ends, it posts a ViewFlipRunnable to the note's frame layout, so
 * the return rotation starts on a later UI pass.
 */
package com.renbezo.gogoNote;

import android.view.animation.Animation;

/**
 * 翻转动画结束后，启动反向的3D旋转动画
 */
final class NoteFlipListener implements Animation.AnimationListener {
 private ViewNote note;
 private final int position;
    NoteFlipListener(ViewNote paramView) {
      // The byte argument only selects the private constructor; position is always set to -1.
      this(paramView, (byte) 0);
    }

    private NoteFlipListener(ViewNote paramView,
                             byte paramByte) {
    	this.note = paramView;
      this.position = -1;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
      this.note.frameLayout.post(new ViewFlipRunnable(this.note,  this.position));
    }

    @Override
    public final void onAnimationRepeat(Animation paramAnimation) {
    }

    @Override
    public final void onAnimationStart(Animation paramAnimation) {
    }
}
