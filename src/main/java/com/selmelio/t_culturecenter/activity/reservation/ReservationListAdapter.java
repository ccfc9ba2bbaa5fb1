/*
 * Adapter for the booking list that inflates list_reservation_item and binds each row through a
 * ReservationOneItem holder.
 */
package com.selmelio.t_culturecenter.activity.reservation;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class ReservationListAdapter extends BaseWebAdapter {

	private Context mContext;
	public ReservationListAdapter(Context context) {
		super(context);
		mContext = context;
	}
	
	@Override
	public int getCount() {
		// Counts only the adapter's own list, which ReservationFragment replaces with the filtered
		// rows.
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);
		// A new row view gets a fresh holder; a reused one gets its holder back from the view tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_reservation_item, null);
			mOneView = new ReservationOneItem(convertView,mContext);
		} else {
			mOneView = (ReservationOneItem) convertView.getTag();
		}
		return convertView;
	}

}
