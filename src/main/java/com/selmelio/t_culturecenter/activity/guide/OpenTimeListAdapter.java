/*
 * Builds the opening-hours list. Each new row inflates list_guide_opentime_item and wraps it in an
 * OpenTimeOneItem that also receives the Context; a recycled view reuses the holder read from its
 * tag.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class OpenTimeListAdapter extends BaseWebAdapter {
	private Context mContext;
	public OpenTimeListAdapter(Context c) {
		super(c);
		// The Context is stored here because the OpenTimeOneItem constructor takes it.
		mContext = c;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		@SuppressWarnings("unused")
		int type = getItemViewType(position);

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_guide_opentime_item,
					null);
			mOneView = new OpenTimeOneItem(convertView,mContext);
		} else {
			mOneView = (OpenTimeOneItem) convertView.getTag();
		}
		return convertView;
	}

}
