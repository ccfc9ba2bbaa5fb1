/*
 * Adapter for a detail list with two view types. Position 0 is type 0 and gets a freshly inflated
 * list_culture_detail wrapped in a CultureCenterDetailOneItem. Every other position is type 1 and
 * gets convertView back unchanged.
 */
package com.selmelio.t_culturecenter.activity.culturecenter.detail;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

/**
 * 文化中心详细界面适配器类
 */
public class CultureCenterDetailAdapter extends BaseWebAdapter {
	public CultureCenterDetailAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Must be at least the number of distinct values getItemViewType returns, here 0 and 1.
	 */
	private final int VIEW_TYPE = 2;
	private final int TYPE_1 = 0;
	private final int TYPE_2 = 1;
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_1 : TYPE_2;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE;
	}
	


	@Override
	protected View SetOneListView(int position, View convertView) {
		int type = getItemViewType(position);
		switch (type) {
		case TYPE_1:

			// The layout is inflated on every call for type 0, so convertView is never reused for
			// the first row.
			convertView = mLayoutInflater.inflate(R.layout.list_culture_detail,
					null);
			mOneView = new CultureCenterDetailOneItem(convertView);
			break;

		default:
			break;
		}
		return convertView;
	}

	

}
