/*
 * Adapter for the ticket list rows. A new row inflates item_ticket and wraps it in a
 * TicketOneItem. A recycled row takes its TicketOneItem back from the view's tag instead.
 */
package com.selmelio.t_culturecenter.activity.ticket;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class TicketAdapter  extends BaseWebAdapter {
	public TicketAdapter(Context context) {
		super(context);
	}

	public int getCount() {
		// The row count follows mListItems directly, so every loaded map becomes one row.
		return mListItems.size();
	}

	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_ticket, null);
			mOneView = new TicketOneItem(convertView);
		} else {
			mOneView = (TicketOneItem) convertView.getTag();
		}
		return convertView;
	}
}
