/*
 * Plain stand-in for the SlidingMenu library's view (com.jeremyfeinstein.slidingmenu, not served by
 * any registry here), written from the app's calls, with only the members the app and
 * BaseSlidingFragmentActivity use. A working view: the menu lies behind, the content above;
 * showing the menu makes it visible and moves the content aside by the menu's width, showing the
 * content hides the menu and puts the content back. It does so at once, without sliding.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {
	/** The menu lies on the left; the content moves right to show it. */
	public static final int LEFT = 0;

	private FrameLayout mBehind;
	private FrameLayout mAbove;
	private int mBehindOffset;
	private boolean mMenuShowing;
	private Drawable mShadowDrawable;
	private boolean mSlidingEnabled = true;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		addView(mBehind);
		addView(mAbove);
		mBehind.setVisibility(View.GONE);
	}

	/**
	 * @param mode LEFT, the one side this view has
	 */
	public void setMode(int mode) {
	}

	/**
	 * The content view, shown above the menu.
	 */
	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * The menu view, shown behind the content.
	 */
	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/**
	 * How much of the content stays in sight while the menu shows: the menu is as wide as this
	 * view minus the offset.
	 */
	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/**
	 * The shadow drawn along the content's edge next to the menu, as wide as the drawable's
	 * intrinsic width (nothing when it has none).
	 */
	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/**
	 * How far the menu moves compared with the content while sliding. This view does not slide,
	 * so it has no effect here.
	 */
	public void setBehindScrollScale(float scale) {
	}

	/**
	 * Whether the menu fades in while sliding. This view does not slide, so it has no effect here.
	 */
	public void setFadeEnabled(boolean enabled) {
	}

	/**
	 * How much the menu fades while sliding. This view does not slide, so it has no effect here.
	 */
	public void setFadeDegree(float degree) {
	}

	/**
	 * Whether a tap on the content in sight closes an open menu.
	 */
	public void setSlidingEnabled(boolean enabled) {
		mSlidingEnabled = enabled;
	}

	/**
	 * Which swipes on the content open the menu. The app passes 2 (none), and this view does not
	 * slide, so it has no effect here.
	 */
	public void setTouchModeAbove(int mode) {
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		mMenuShowing = true;
		mBehind.setVisibility(View.VISIBLE);
		requestLayout();
		invalidate();
	}

	public void showContent() {
		mMenuShowing = false;
		mBehind.setVisibility(View.GONE);
		requestLayout();
		invalidate();
	}

	public void toggle() {
		if (mMenuShowing)
			showContent();
		else
			showMenu();
	}

	private int getMenuWidth(int width) {
		return Math.max(0, width - mBehindOffset);
	}

	/**
	 * Where the content's left edge lies: 0, or the menu's width when it shows.
	 */
	private int getContentLeft() {
		if (!mMenuShowing)
			return 0;
		return getMenuWidth(getWidth());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		mBehind.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(width), MeasureSpec.EXACTLY),
				heightSpec);
		mAbove.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int menuWidth = getMenuWidth(width);
		mBehind.layout(0, 0, menuWidth, height);
		int left = getContentLeft();
		mAbove.layout(left, 0, left + width, height);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mMenuShowing && mShadowDrawable != null) {
			// The library sizes the shadow by setShadowWidth, not by the drawable; this stub has
			// no such setter.
			int shadowWidth = mShadowDrawable.getIntrinsicWidth();
			if (shadowWidth > 0) {
				int left = mAbove.getLeft() - shadowWidth;
				mShadowDrawable.setBounds(left, 0, left + shadowWidth, getHeight());
				mShadowDrawable.draw(canvas);
			}
		}
	}

	/**
	 * Takes over a touch on the content in sight while the menu shows, to close it on release.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mSlidingEnabled && mMenuShowing && ev.getActionMasked() == MotionEvent.ACTION_DOWN
				&& ev.getX() >= mAbove.getLeft();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSlidingEnabled || !mMenuShowing)
			return false;
		if (ev.getActionMasked() == MotionEvent.ACTION_UP)
			showContent();
		return true;
	}
}
