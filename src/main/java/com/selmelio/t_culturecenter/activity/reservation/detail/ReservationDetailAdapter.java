/*
 * List adapter whose rows inflate the detail layout and bind through ReservationDetailOneItem; the
 * base adapter supplies mListItems, the inflater and the mOneView slot filled for each row.
 */
package com.selmelio.t_culturecenter.activity.reservation.detail;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

/**
 * 
 * 活动详情
 * 
 */
public class ReservationDetailAdapter extends BaseWebAdapter {
	
	private Context mContext;

	public ReservationDetailAdapter(Context context) {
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
		// New rows get a fresh holder; recycled rows reuse the holder stored in the view's tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_reservation_detail, null);
			mOneView = new ReservationDetailOneItem(mContext, convertView);			
		}
		else {
			mOneView = (ReservationDetailOneItem) convertView.getTag();
		}
		return convertView;
	}

}
