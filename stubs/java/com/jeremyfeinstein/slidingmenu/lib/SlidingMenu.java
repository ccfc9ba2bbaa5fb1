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
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {
	/** The menu lies on the left; the content moves right to show it. */
	public static final int LEFT = 0;
	/** The menu lies on the right; the content moves left to show it. */
	public static final int RIGHT = 1;

	/** A swipe from the content's edge (within the margin) shows the menu. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** A swipe anywhere on the content shows the menu. */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** Swipes on the content do not show the menu. */
	public static final int TOUCHMODE_NONE = 2;

	private FrameLayout mBehind;
	private FrameLayout mAbove;
	private int mMode = LEFT;
	private int mBehindOffset;
	private boolean mMenuShowing;
	private Drawable mShadowDrawable;
	private boolean mSlidingEnabled = true;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private int mTouchMargin;
	private int mTouchSlop;
	private float mDownX;
	private float mDownY;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		addView(mBehind);
		addView(mAbove);
		mBehind.setVisibility(View.GONE);
		mTouchMargin = (int) (48 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * @param mode LEFT or RIGHT
	 */
	public void setMode(int mode) {
		if (mode != LEFT && mode != RIGHT)
			throw new IllegalArgumentException("mode must be LEFT or RIGHT");
		mMode = mode;
		requestLayout();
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
	 * Whether touches show and hide the menu: a tap on the content in sight closes an open menu,
	 * and a swipe towards the menu, as setTouchModeAbove allows, opens it.
	 */
	public void setSlidingEnabled(boolean enabled) {
		mSlidingEnabled = enabled;
	}

	/**
	 * @param mode TOUCHMODE_MARGIN, TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE
	 */
	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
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
	 * Where the content's left edge lies: 0, or the menu's width to one side when it shows.
	 */
	private int getContentLeft() {
		if (!mMenuShowing)
			return 0;
		int menuWidth = getMenuWidth(getWidth());
		return mMode == LEFT ? menuWidth : -menuWidth;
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
		if (mMode == LEFT)
			mBehind.layout(0, 0, menuWidth, height);
		else
			mBehind.layout(width - menuWidth, 0, width, height);
		int left = getContentLeft();
		mAbove.layout(left, 0, left + width, height);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mMenuShowing && mShadowDrawable != null) {
			int shadowWidth = mShadowDrawable.getIntrinsicWidth();
			if (shadowWidth > 0) {
				int edge = mMode == LEFT ? mAbove.getLeft() : mAbove.getRight();
				int left = mMode == LEFT ? edge - shadowWidth : edge;
				mShadowDrawable.setBounds(left, 0, left + shadowWidth, getHeight());
				mShadowDrawable.draw(canvas);
			}
		}
	}

	/**
	 * Takes over a touch on the content in sight while the menu shows (to close it on release),
	 * or a swipe towards the menu while it does not (to open it).
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mSlidingEnabled)
			return false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			return mMenuShowing && isOnContent(mDownX);
		case MotionEvent.ACTION_MOVE:
			return !mMenuShowing && isSwipeToMenu(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSlidingEnabled)
			return false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return mMenuShowing && isOnContent(ev.getX());
		case MotionEvent.ACTION_UP:
			if (mMenuShowing)
				showContent();
			else if (isSwipeToMenu(ev))
				showMenu();
			return true;
		}
		return true;
	}

	private boolean isOnContent(float x) {
		return x >= mAbove.getLeft() && x < mAbove.getRight();
	}

	private boolean isSwipeToMenu(MotionEvent ev) {
		if (mTouchModeAbove == TOUCHMODE_NONE)
			return false;
		if (mTouchModeAbove == TOUCHMODE_MARGIN) {
			boolean nearEdge = mMode == LEFT ? mDownX <= mTouchMargin
					: mDownX >= getWidth() - mTouchMargin;
			if (!nearEdge)
				return false;
		}
		float dx = mMode == LEFT ? ev.getX() - mDownX : mDownX - ev.getX();
		return dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
	}
}
