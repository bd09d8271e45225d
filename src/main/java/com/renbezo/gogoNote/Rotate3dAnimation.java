/*
 * Builds a per-frame matrix that turns a view about the Y axis between two angles while moving it
 * along Z, pivoting on a fixed centre point. The Camera made in initialize is the only mutable
 * state, and applyTransformation uses it once per frame.
 */
package com.renbezo.gogoNote;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕Y轴的3D旋转动画：以(centerX, centerY)为中心从fromDegrees转到toDegrees，
 * 同时沿Z轴推远depthZ（reverse为true时逐渐推远，否则逐渐拉近）
 * @see ViewNote
 * @see ViewFlipRunnable
 */
public class Rotate3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;
	private Camera camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
			float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		// With depthZ 300 and interpolatedTime 0.25, depth is 75 when reverse is true and 225 when
		// it is false, so reverse pushes the view away as time runs.
		float depth = reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime);
		Matrix matrix = t.getMatrix();

		// save and restore bracket each frame so the translate and rotate start from a clean
		// camera instead of piling onto the previous frame's.
		camera.save();
		camera.translate(0.0f, 0.0f, depth);
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Rotates about the centre rather than the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
