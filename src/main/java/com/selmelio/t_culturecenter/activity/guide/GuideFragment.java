/*
 * Builds the service-guide screen. It inflates fragment_guide and calls refreshValue on the base
 * list fragment, which receives a GuideAdapter and a GuideWebList from the setAdapter and
 * initWebData hooks.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseListViewFragment;

public class GuideFragment extends BaseListViewFragment  {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_guide, null);
		refreshValue();
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("服务指南");
		mBaseTitle.setBackButton(R.drawable.title_press_back,
				new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The back button finishes the hosting activity rather than removing only this
			// fragment.
			getActivity().finish();
					}
		});
	}

	@Override
	protected void setAdapter() {
		mAdapter = new GuideAdapter(mActivity);
	}

	@Override
	protected void initWebData() {
		mBaseWebData = new GuideWebList(mActivity);
	}

}
