/*
 * Completes the tab fragment: it builds a TabShowAdapter from the base class's filter view, view
 * list and choose bar, refreshes every page when the animation ends, and exposes the choose bar.
 */
package com.selmelio.t_culturecenter.activity.show;

import com.xy.base.BaseFragment;
import com.xy.choosebar.ExpandTabView;

public class ShowFragment extends TabShowFragment{

	@Override
	protected void setAdapter() {
		// viewMiddle and mViewArray must already be filled by the base class's setTitle.
		mAdapter = new TabShowAdapter(mActivity, getChildFragmentManager(), viewMiddle,mViewArray,mBaseTitle.mViewChoose);
		
	}
	
	@Override
	protected void AnimationEnd() {
		super.AnimationEnd();
		for(int x=0;x<mAdapter.getCount();x++){
			((BaseFragment)mAdapter.getItem(x)).refreshValue();
		}
	}
	public ExpandTabView getExpandTabView(){
		return mBaseTitle.mViewChoose;
	}
}
