/*
 * Pager adapter that creates both order pages once in its constructor and returns those same
 * instances for every request. Index 0 is the booked list and index 1 the expired list.
 * OrderFragment reads getFragList to refresh pages directly, so this order must match its tab
 * titles.
 */
package com.selmelio.t_culturecenter.activity.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.xy.base.BaseFragment;

/**
 * @类所在包：com.selmelio.t_culturecenter.activity.order
 */
public class TabOrderAdapter extends FragmentPagerAdapter
{
	private BaseFragment mOrderedFragment = null;
	private BaseFragment mOverdueFragment = null ;
	/**
	 * The array always has exactly two entries; getItem with any other position throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private BaseFragment[] mFragList = new BaseFragment[2] ;

	public TabOrderAdapter(Context context , FragmentManager fm)
	{
		super(fm);
		mOrderedFragment = new TabOrderedFragment() ;
		mOverdueFragment = new TabOverdueFragment() ;
		mFragList[0] = mOrderedFragment ;
		mFragList[1] = mOverdueFragment ;
	}

	public Fragment getItem(int position)
	{
		return mFragList[position] ;
	}

	public int getCount()
	{
		return mFragList.length ;
	}

	public BaseFragment[] getFragList()
	{
		return mFragList ;
	}

	// Pages are kept alive so their fragments are never destroyed
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
	}
}
