/*
 * List adapter for booked orders. Each new row inflates the booked-order layout and gets an
 * OrderedOneItem holder. The holder also receives the owning fragment, so a cancelled order can be
 * removed from that fragment's list.
 */
package com.selmelio.t_culturecenter.activity.order;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseFragment;
import com.xy.base.BaseWebAdapter;

/**
 * @Description: 已预约list
 * @类所在包：com.selmelio.t_culturecenter.activity.order
 */
public class OrderedListAdapter extends BaseWebAdapter
{
	private BaseFragment mBaseFragment;
	private Context mContext;
	
	public OrderedListAdapter(Context context, BaseFragment baseFragment) {
		super(context);
		mContext = context;
		mBaseFragment = baseFragment;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.list_order_ordered_item, null);
			// The fragment passed along must be a TabOrderedFragment, because OrderedOneItem casts
			// it after a successful cancel.
			mOneView = new OrderedOneItem(convertView, mContext, mBaseFragment);
		} else {
			mOneView = (OrderedOneItem) convertView.getTag();
		}
		return convertView;
	}
	
}
