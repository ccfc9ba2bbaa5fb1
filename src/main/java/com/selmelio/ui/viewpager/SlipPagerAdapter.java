/*
 * Adapter that serves prebuilt page views from a list, adding each one to the pager when asked and
 * removing it when the pager drops it. A null list counts as no pages.
 */
package com.selmelio.ui.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of a SlipViewPager. The adapter keeps the list it is given, so the owner may refill it and
 * call notifyDataSetChanged; every page is then rebuilt.
 */
public class SlipPagerAdapter extends PagerAdapter {

	private List<View> mListViews;

	public SlipPagerAdapter(List<View> listViews) {
		mListViews = listViews;
	}

	@Override
	public int getCount() {
		return mListViews == null ? 0 : mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is returned as its own key object, so a match is plain identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mListViews.get(position);
		// A view can have only one parent and addView throws otherwise, so a page still attached
		// somewhere is detached first.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// the pages may have been replaced, so notifyDataSetChanged rebuilds all of them
		return POSITION_NONE;
	}
}
