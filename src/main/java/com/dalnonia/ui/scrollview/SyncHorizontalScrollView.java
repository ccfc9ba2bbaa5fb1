/*
 * Recomputes the visibility of both arrows on every scroll change from the scroll offset and the
 * scrollable range. setNavigationViews must be called first; until it is, scrolls leave the arrows
 * untouched.
 */
package com.dalnonia.ui.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Scrolling tab strip that shows a left arrow while content lies to the left and a right arrow
 * while content lies to the right.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private View mView;
	private ImageView mLeftImage;
	private ImageView mRightImage;
	/**
	 * Used only to read the screen width when the view has no width yet.
	 */
	private Context mContext;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @param view the navigation layout that holds this strip
	 * @param leftImage arrow shown while more content lies to the left
	 * @param rightImage arrow shown while more content lies to the right
	 */
	public void setNavigationViews(View view, ImageView leftImage, ImageView rightImage, Context context) {
		mView = view;
		mLeftImage = leftImage;
		mRightImage = rightImage;
		mContext = context;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mView == null || mLeftImage == null || mRightImage == null) {
			return;
		}
		int visibleWidth = getWidth();
		// Before the first layout the width is 0, so the screen width is used in its place.
		if (visibleWidth <= 0) {
			visibleWidth = mContext.getResources().getDisplayMetrics().widthPixels;
		}
		// The scroll view's single child is the content; without a child, the navigation view's
		// width stands in.
		View content = getChildCount() > 0 ? getChildAt(0) : mView;
		// Example: content 900 px in a 600 px view gives maxScroll 300; at l = 0 only the right
		// arrow shows, at l = 300 only the left, and in between both show.
		int maxScroll = content.getWidth() - visibleWidth;
		if (maxScroll <= 0) {
			// everything fits, so there is nothing to scroll to
			mLeftImage.setVisibility(View.GONE);
			mRightImage.setVisibility(View.GONE);
			return;
		}
		mLeftImage.setVisibility(l > 0 ? View.VISIBLE : View.GONE);
		mRightImage.setVisibility(l < maxScroll ? View.VISIBLE : View.GONE);
	}
}
