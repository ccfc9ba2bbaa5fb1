/*
 * Backs the guide pager with two fixed pages: opening times at position 0 and buses at position 1.
 * Both are created once in the constructor, and every getItem call returns the same instance.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.xy.base.BaseFragment;

public class TabGuideAdapter extends FragmentPagerAdapter {

	private BaseFragment mOpenTimeFragment = null;
	private BaseFragment mBusesFragment = null;
	/**
	 * Indexed by pager position, so getItem with a position outside 0..1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private BaseFragment[] mFragList;

	public TabGuideAdapter(Context context, FragmentManager fm) {
		super(fm);
		mFragList = new BaseFragment[2];

		mOpenTimeFragment = new TabOpenTimeFragment();
		mBusesFragment = new TabBusesFragment();

		mFragList[0] = mOpenTimeFragment;
		mFragList[1] = mBusesFragment;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragList[position];
	}

	@Override
	public int getCount() {
		return mFragList.length;
	}
	
	// Fragments are kept alive instead of being destroyed when paged away
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	/**
	 * Returns the array itself, so callers reach the same fragment instances that the pager shows.
	 */
	public BaseFragment[] getFragList() {
		return mFragList;
	}
}
