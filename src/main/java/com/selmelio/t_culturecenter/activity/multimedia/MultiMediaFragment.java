/*
 * Builds the multimedia tabs with a pager adapter holding video and audio pages, and loads every
 * page's data once the entry animation ends.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import com.xy.base.BaseFragment;

public class MultiMediaFragment extends TabMultiMediaFragment {

	@Override
	protected void setAdapter() {
		mAdapter = new TabMultiMediaAdapter(mActivity, getChildFragmentManager(),mExcangePopwindowVideo,mExcangePopwindowAudio,mBaseTitle.mMediaChoose);
	}
	
	@Override
	protected void AnimationEnd() {
		super.AnimationEnd();
		//view加载完成后，为每一页加载数据
		for (int x = 0; x < mAdapter.getCount(); x++) {
			((BaseFragment) mAdapter.getItem(x)).refreshValue();
		}
	}
}
