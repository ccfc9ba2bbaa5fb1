/*
 * Builds the fountain opening-hours screen. It inflates fragment_fountain and calls refreshValue
 * on the base list fragment, which receives a Fountain2Adapter and a Fountain2WebList through the
 * setAdapter and initWebData hooks.
 */
package com.selmelio.t_culturecenter.activity.fountain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseListViewFragment;

public class FountainFragment extends BaseListViewFragment  {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_fountain, null);
		refreshValue();
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("喷泉开放时间");
		mBaseTitle.setBackButton(R.drawable.title_press_back,
				new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Back finishes the whole hosting activity rather than removing only this fragment.
			getActivity().finish();
					}
		});
	}

	@Override
	protected void setAdapter() {
		mAdapter = new Fountain2Adapter(mActivity);
	}

	@Override
	protected void initWebData() {
		mBaseWebData = new Fountain2WebList(mActivity);
	}

}
