/*
 * Binds each service-guide row to an item_guide layout held by a GuideOneItem. A recycled view
 * reuses the holder stored in its tag instead of inflating again.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class GuideAdapter extends BaseWebAdapter {

	public GuideAdapter(Context c) {
		super(c);
	}

	@Override
	public int getCount() {
		// The row count is the size of the inherited mListItems.
		return mListItems.size();
	}
	
	@Override
	protected View SetOneListView(int position, View convertView) {
		@SuppressWarnings("unused")
		int type = getItemViewType(position);

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_guide,
					null);
			mOneView = new GuideOneItem(convertView);
		} else {
			mOneView = (GuideOneItem) convertView.getTag();
		}
		return convertView;
	}

}
