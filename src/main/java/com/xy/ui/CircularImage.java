/*
 * Clips ImageView's normal drawing to a circle centred in the content box, the view minus its
 * padding, with a radius of half the shorter side. A 200x120 content box gives radius 60 at its
 * centre, and the box's corners stay unpainted.
 */
package com.xy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image clipped to the largest circle that fits inside its padding.
 */
public class CircularImage extends ImageView {

	private Path mClipPath = new Path();

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// With no drawable or no room inside the padding there is nothing to clip, so ordinary
		// drawing runs.
		if (getDrawable() == null || width <= 0 || height <= 0) {
			super.onDraw(canvas);
			return;
		}
		float radius = Math.min(width, height) / 2f;
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		// One Path is reused across draws; reset drops the last circle because size or padding may
		// have changed.
		mClipPath.reset();
		mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);

		// Save and restore keep the clip to this drawing, so whatever draws on the canvas
		// afterwards is not cut to the circle.
		int saveCount = canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
