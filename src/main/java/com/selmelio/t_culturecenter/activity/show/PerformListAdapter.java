/*
 * Adapter for the performance list. Each new row inflates list_show_item and wraps it in a
 * PerformOneItem with the stored context; the row count is the inherited item list's size.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class PerformListAdapter extends BaseWebAdapter {

	private Context mContext;

	public PerformListAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_show_item,
					null);
			mOneView = new PerformOneItem(convertView, mContext);

		} else {
			// A recycled row takes its holder from the view's tag.
			mOneView = (PerformOneItem) convertView.getTag();
		}
		return convertView;
	}

}
