/*
 * Builds the rows for the culture center list from mListItems, whose size is the row count. A new
 * row inflates list_culture_center_item and wraps it in a CultureCenterOneView, and a recycled row
 * reuses the holder kept on it.
 */
package com.selmelio.t_culturecenter.activity.culturecenter;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

/**
 * 文化中心适配器的构造函数
 */
public class CultureCenterListAdapter extends BaseWebAdapter {

	public CultureCenterListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(final int position, View convertView) {
		getItemViewType(position);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.list_culture_center_item, null);
			mOneView = new CultureCenterOneView(convertView);
		} else {
			// A recycled row gets its CultureCenterOneView back from the view's tag instead of
			// looking up the child views again.
			mOneView = (CultureCenterOneView) convertView.getTag();
		}
		return convertView;
	}
}
