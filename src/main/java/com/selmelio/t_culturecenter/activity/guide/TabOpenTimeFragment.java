/*
 * Fills the opening-time tab the same way as the bus tab, but with its own layout,
 * OpenTimeListAdapter and OpenTimeWebList. Pull-to-load is on, and refreshValue runs when the
 * entry animation ends and on each resume.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseListViewFragment;

public class TabOpenTimeFragment extends BaseListViewFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_guide_opentime, null);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mListView.setPullLoadEnable(true);
	}
	
	@Override
	protected void setAdapter() {
		mAdapter = new OpenTimeListAdapter(mActivity);
	}

	@Override
	protected void initWebData() {
		mBaseWebData = new OpenTimeWebList(mActivity);
	}

	@Override
	protected void AnimationEnd() {
		// Called before super, so the refresh starts ahead of the base end-of-animation handling.
		refreshValue();
		super.AnimationEnd();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		refreshValue();
	}
}
