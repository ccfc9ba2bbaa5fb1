/*
 * Pages between two fixed fragments: a VideoFragment at position 0 and an AudioFragment at
 * position 1. Both are built once in the constructor, and each gets its own popup. getItem returns
 * these same instances on every call instead of creating new ones.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.xy.base.BaseFragment;
import com.xy.popup.ExchangePopwindow;

public class TabMultiMediaAdapter extends FragmentPagerAdapter {

	private BaseFragment mVideoFragment = null;
	private BaseFragment mAudioFragment = null;
	private BaseFragment[] mFragList = new BaseFragment[2];

	public TabMultiMediaAdapter(Context context, FragmentManager fm,ExchangePopwindow popwindow,ExchangePopwindow popwindowAudio,TextView mMediaChoose) {
		super(fm);
		mVideoFragment = new VideoFragment(popwindow);
		mAudioFragment = new AudioFragment(popwindowAudio);
		mFragList[0] = mVideoFragment;
		mFragList[1] = mAudioFragment;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions outside 0–1 throw ArrayIndexOutOfBoundsException.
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
