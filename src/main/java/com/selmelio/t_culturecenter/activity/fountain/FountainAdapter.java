/*
 * A two-layout adapter. Position 0 is shown as a FountainFirstItem picture header and every later
 * position as a Fountain2OneItem web page. getViewTypeCount tells the list there are two kinds of
 * row.
 */
package com.selmelio.t_culturecenter.activity.fountain;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class FountainAdapter extends BaseWebAdapter {

	/**
	 * Android requires every getItemViewType result to lie between 0 and this count minus one;
	 * here the results are 0 and 1.
	 */
	private final int VIEW_TYPE = 2;
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	public FountainAdapter(Context c) {
		super(c);
	}

	@Override
	public int getItemViewType(int position) {
		// Example: position 0 gives TYPE_1, and positions 1, 2 and onward give TYPE_2.
		if (position == 0) {
			return TYPE_1;
		} else {
			return TYPE_2;
		}
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		int type = getItemViewType(position);

		switch (type) {
		// Type 0 builds the header row and type 1 a page row, each inflated anew on every call.
		case TYPE_1:
			convertView = mLayoutInflater.inflate(R.layout.list_fountain_item,
					null);
			mOneView = new FountainFirstItem(mContext,convertView, mImageLoader);
			break;
		case TYPE_2:
			convertView = mLayoutInflater.inflate(R.layout.item_fountain, null);
			mOneView = new Fountain2OneItem(convertView);
			break;


		default:
			break;
		}
		return convertView;
	}

}
