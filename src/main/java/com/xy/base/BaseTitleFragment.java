/*
 * Wraps the fragment's title bar in a BaseTitle after the activity is created, then calls the
 * subclass hooks setTitle and setListener in that order.
 */
package com.xy.base;

import android.os.Bundle;
import android.view.View;

import com.selmelio.t_culturecenter.R;

public abstract class BaseTitleFragment extends BaseFragment {
	protected View mTitleView;
	protected BaseTitle mBaseTitle;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findViewById();
		// mBaseTitle stays null when the layout has no ui_rl_title view.
		if (mTitleView != null) mBaseTitle = new BaseTitle(mTitleView);
		setTitle();
		setListener();
	}

	protected abstract void setTitle() ;

	@Override
	protected void findViewById() {
		mTitleView = mView.findViewById(R.id.ui_rl_title);
	}

	protected void setDefaultBack() {
		mBaseTitle.setBackButton(R.drawable.btn_back_nor, new View.OnClickListener() {
			@Override
			public void onClick(View v) {mActivity.finish();}
		});
	}
}
