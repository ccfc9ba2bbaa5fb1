/*
 * Binds each row of the fountain list to an item_fountain layout held by a Fountain2OneItem. When
 * Android passes back a recycled view, it reuses the holder read from that view's tag instead of
 * inflating the layout again.
 */
package com.selmelio.t_culturecenter.activity.fountain;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class Fountain2Adapter extends BaseWebAdapter {

	public Fountain2Adapter(Context c) {
		super(c);
	}

	@Override
	public int getCount() {
		// The row count follows mListItems, the list field inherited from BaseWebAdapter.
		return mListItems.size();
	}
	
	@Override
	protected View SetOneListView(int position, View convertView) {
		@SuppressWarnings("unused")
		int type = getItemViewType(position);

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_fountain,
					null);
			mOneView = new Fountain2OneItem(convertView);
		} else {
			mOneView = (Fountain2OneItem) convertView.getTag();
		}
		return convertView;
	}

}
