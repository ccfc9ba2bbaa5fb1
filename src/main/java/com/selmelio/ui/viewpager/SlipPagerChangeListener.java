/*
 * Pager listener that reacts only to page selection, repainting every dot in a single pass; scroll
 * and scroll-state events are ignored.
 */
package com.selmelio.ui.viewpager;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

/**
 * Keeps the dots of a SlipViewPager in step with the pager: the dot of the selected page gets
 * SlipViewPager.ResSpotON and the others SlipViewPager.ResSpotOff.
 */
public class SlipPagerChangeListener implements ViewPager.OnPageChangeListener {

	private ImageView[] mImageViews;

	public SlipPagerChangeListener(ImageView[] imageViews) {
		mImageViews = imageViews;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (mImageViews == null) {
			return;
		}
		// Example: with 4 dots and position 2, dot 2 gets ResSpotON and dots 0, 1 and 3 get
		// ResSpotOff; a position beyond the array turns all of them off.
		for (int i = 0; i < mImageViews.length; i++) {
			// Null entries are skipped, so a partly filled dot array does not throw.
			if (mImageViews[i] == null) {
				continue;
			}
			if (i == position) {
				mImageViews[i].setBackgroundResource(SlipViewPager.ResSpotON);
			} else {
				mImageViews[i].setBackgroundResource(SlipViewPager.ResSpotOff);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
