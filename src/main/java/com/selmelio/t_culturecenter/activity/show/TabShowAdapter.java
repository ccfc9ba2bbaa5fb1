/*
 * Pager adapter over a fixed set of two pages, an exhibition fragment that gets the filter view,
 * view list and choose bar, and a perform fragment. Both are built once in the constructor and
 * kept in an array, so getItem returns the same instances each time and getCount is two.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.xy.base.BaseFragment;
import com.xy.choosebar.ExpandTabView;
import com.xy.choosebar.MiddleFilterView;

import java.util.ArrayList;

public class TabShowAdapter extends FragmentPagerAdapter{
	private BaseFragment mExhibitionFragment = null;
	private BaseFragment mPerformFragment = null;
	/**
	 * Index 0 holds exhibitions and index 1 performances; the tab buttons in TabShowFragment rely
	 * on this order.
	 */
	private BaseFragment[] mFragList = new BaseFragment[2];
	
	public TabShowAdapter(Context mContext, FragmentManager fm, MiddleFilterView view, ArrayList<View> mViewArray,ExpandTabView mViewChoose) {
		super(fm);
		mExhibitionFragment = new ExhibitionFragment(view,mViewArray,mViewChoose);
		mPerformFragment = new PerformFragment();
		mFragList[0] = mExhibitionFragment;
		mFragList[1] = mPerformFragment;
	}

	@Override
	public Fragment getItem(int position) {
		// There is no bounds check, so any position outside 0..1 throws
		// ArrayIndexOutOfBoundsException.
		return mFragList[position];
	}

	@Override
	public int getCount() {
		return mFragList.length;
	}

	public BaseFragment[] getFragList() {
		return mFragList;
	}

}
