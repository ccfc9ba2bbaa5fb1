/*
 * Adapter for the charity-event rows. It inflates list_welfare_item for new rows and wraps each in
 * a WelfareOneItem that receives the context. A recycled row takes its WelfareOneItem from the
 * view's tag.
 */
package com.selmelio.t_culturecenter.activity.welfare;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class WelfareListAdapter extends BaseWebAdapter {
	private Context mContext;
	public WelfareListAdapter(Context context) {
		super(context);
		// The context is kept so every new WelfareOneItem gets it.
		mContext=context;
	}
	public int getCount() {
		return mListItems.size();
	}

	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_welfare_item, null);
			mOneView = new WelfareOneItem(convertView,mContext);
		} else {
			mOneView = (WelfareOneItem) convertView.getTag();
		}
		return convertView;
	}
}
