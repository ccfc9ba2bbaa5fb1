/*
 * Keeps the screen's pixel width and density in static fields so code without a Context can
 * convert dp to pixels. Until the first instance is built both read 0, and dip2px then returns 0.
 */
package com.xy.base;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen width and density, read from the activity's DisplayMetrics each time one is constructed.
 * The values are static, so they can be read anywhere after the first construction.
 */
public class DisplayConstant {
	private static int mWidth;
	private static float mDensity;

	public DisplayConstant(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		mWidth = metrics.widthPixels;
		mDensity = metrics.density;
	}

	/**
	 * 屏幕宽度(px)
	 */
	public static int getWidth() {
		return mWidth;
	}

	public static float getDensity() {
		return mDensity;
	}

	/**
	 * dp 转 px
	 */
	public static int dip2px(float dp) {
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 is
		// 5.0, giving 5.
		return (int) (dp * mDensity + 0.5f);
	}
}
