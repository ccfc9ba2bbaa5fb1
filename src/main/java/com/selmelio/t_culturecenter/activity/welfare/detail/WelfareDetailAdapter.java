/*
 * Adapter for welfare detail rows: each row inflates the same detail layout and gets a
 * WelfareDetailOneItem, which loads the page and booking state for that row's map.
 */
package com.selmelio.t_culturecenter.activity.welfare.detail;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class WelfareDetailAdapter extends BaseWebAdapter {

	private Context mContext;
	public WelfareDetailAdapter(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View view) {
		getItemViewType(position);
		
		if (view == null) {// 布局为发空则加载
			view = mLayoutInflater.inflate(R.layout.list_welfare_detail, null);
			mOneView = new WelfareDetailOneItem(mContext, view);
		} else {
			// Reuses the holder from the recycled view's tag instead of inflating again.
			mOneView = (WelfareDetailOneItem) view.getTag();
		}
		
		return view;
	}
	
}
