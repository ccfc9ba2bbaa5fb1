/*
 * Adds a tab strip under the title bar: once the activity exists it asks the subclass for values
 * through initValue, then sets the title, builds the tabs and, if a pop list was given, attaches
 * it to the last tab.
 */
package com.xy.base;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.selmelio.t_culturecenter.R;

public abstract class BaseTabFragment extends BaseTitleFragment {
	protected BaseTab mBaseTab;
	protected LayoutInflater mInflater;
	protected FragmentPagerAdapter mAdapter;

	protected RelativeLayout mRLTab;
	protected String[] mTabTitle = new String[] { "子标题1", "子标题2" };
	protected String[] mPopList = null;
	protected String Title = "标题";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initValue();
		initTab();
	}

	@Override
	protected void setTitle() {}

	@Override
	protected void findViewById() {
		super.findViewById();
		mRLTab = (RelativeLayout) mView.findViewById(R.id.rl_tab);
		// BaseTab stores whatever mAdapter holds at this point, which is during
		// super.onActivityCreated, before initValue runs.
		mBaseTab = new BaseTab(mRLTab, mActivity, mAdapter);
	}

	protected abstract void initValue() ;
	
	private void initTab(){
		mBaseTitle.setTitle(Title);
		mBaseTab.init(mInflater, mTabTitle);
		if(mPopList != null)mBaseTab.setPopupWindow(mPopList);
	}
	
	public void setTabTitle(String[] tabTitle) {
		mBaseTab.setTabTitle(tabTitle);
	}
}
