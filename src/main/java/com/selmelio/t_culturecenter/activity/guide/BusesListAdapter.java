/*
 * Builds the bus-stop list. Each new row inflates list_guide_buses_item and wraps it in a
 * BusesOneItem that also receives the Context; a recycled view reuses the holder read from its
 * tag.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class BusesListAdapter extends BaseWebAdapter {
	private Context mContext;
	public BusesListAdapter(Context c) {
		super(c);
		// The Context is kept in a field of this class because the BusesOneItem constructor takes
		// it.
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
			convertView = mLayoutInflater.inflate(R.layout.list_guide_buses_item,
					null);
			mOneView = new BusesOneItem(convertView,mContext);
		} else {
			mOneView = (BusesOneItem) convertView.getTag();
		}
		return convertView;
	}

}
