/*
 * List adapter for expired orders. Each new row inflates the overdue layout and gets an
 * OverdueOneItem holder, and a recycled view reuses the holder from its tag.
 */
package com.selmelio.t_culturecenter.activity.order;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

/**
 * @类所在包：com.selmelio.t_culturecenter.activity.order
 */
public class OverdueListAdapter extends BaseWebAdapter {
	
	private Context mContext;

	public OverdueListAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);
		if (convertView == null)
		{
			convertView = mLayoutInflater.inflate(
					R.layout.list_order_overdue_item, null);
			mOneView = new OverdueOneItem(convertView, mContext);
		}
		else
		{
			// The cast expects every recycled row in this list to carry an OverdueOneItem tag.
			mOneView = (OverdueOneItem) convertView.getTag();
		}
		return convertView;
	}
}
