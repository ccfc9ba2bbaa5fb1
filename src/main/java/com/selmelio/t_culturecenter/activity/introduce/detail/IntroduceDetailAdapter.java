/*
 * Two-type adapter: position 0 gets a header row with the pager, name and description, and every
 * later position gets a web-page row.
 */
package com.selmelio.t_culturecenter.activity.introduce.detail;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class IntroduceDetailAdapter extends BaseWebAdapter {

	// 选项个数
	private final int VIEW_TYPE = 2;

	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;

	public IntroduceDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemViewType(int position) {
		// Example: positions 0, 1 and 2 give types 0, 1 and 1, and getViewTypeCount returns 2 to
		// cover both values.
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
	protected View SetOneListView(int position, View v) {
		int type = getItemViewType(position);
		switch (type) {
		// Both branches inflate a new view and holder on every call, whatever v was passed in.
		case TYPE_1:
			v = mLayoutInflater.inflate(R.layout.list_introduce_detail, null);
			mOneView = new IntroduceDetailFirstItem(mContext,v,mImageLoader);
			break;
		case TYPE_2:
			// The rows after the header show the page, with no count known here.
			v = mLayoutInflater.inflate(R.layout.item_introduce_detail, null);
			mOneView = new IntroduceDetail2OneItem(v,"");
			break;

		}
		return v;
	}

}
