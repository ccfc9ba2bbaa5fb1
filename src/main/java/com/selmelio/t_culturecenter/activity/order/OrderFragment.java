/*
 * Two-tab order screen whose pages come from TabOrderAdapter. Each page loads its data lazily:
 * page 0 once the opening animation ends, any page the first time its tab is selected. The page's
 * refresh flag, set right after refreshValue, keeps a page from loading twice through these paths.
 */
package com.selmelio.t_culturecenter.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseFragment;
import com.xy.base.BaseTab;
import com.xy.base.BaseTabFragment;

/**
 * @类所在包：com.selmelio.t_culturecenter.activity.order
 */
public class OrderFragment extends BaseTabFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		mView = inflater.inflate(R.layout.fragment_order, null);
		// Using the child fragment manager keeps the page fragments owned by this fragment rather
		// than by the activity.
		mAdapter = new TabOrderAdapter(mActivity, getChildFragmentManager());
		return mView;
	}

	@Override
	protected void initWebData() {
	}

	@Override
	protected void initValue()
	{
		// Tab order must match TabOrderAdapter's indices: index 0 is the booked-order page and
		// index 1 the expired-order page.
		String[] list = { "已预约", "已过期" };
		mTabTitle = list;
		Title = "预约订单";
	}

	@Override
	protected void setListener()
	{
		mBaseTitle.setBackButton(R.drawable.title_press_back, new View.OnClickListener()
		{
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		mBaseTab.setOnTabSelected(new BaseTab.OnTabSelected()
		{
			public void TabSelected(int i) {
				// The tab index is used directly as the page index, so a tab count beyond the two
				// pages would overrun the array.
				BaseFragment baseFragment = ((TabOrderAdapter)mAdapter).getFragList()[i];
				if (!baseFragment.isRefresh())
				{
					baseFragment.refreshValue();
					baseFragment.setRefresh(true);
				}
			}
		});
	}

	@Override
	protected void AnimationEnd() {
		super.AnimationEnd();
		BaseFragment baseFragment =((TabOrderAdapter)mAdapter).getFragList()[0];
		if (!baseFragment.isRefresh())
		{
			baseFragment.refreshValue();
			baseFragment.setRefresh(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every return to the screen, not only the first time it opens.
		refreshValue();
	}
}
