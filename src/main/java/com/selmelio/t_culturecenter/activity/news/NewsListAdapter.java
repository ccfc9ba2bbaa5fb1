/*
 * Adapter for the news list: each row inflates list_news_item1 once and binds through a
 * NewsOneView holder.
 */
package com.selmelio.t_culturecenter.activity.news;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class NewsListAdapter extends BaseWebAdapter {

	public NewsListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return this.mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);
		// Recycled rows reuse the NewsOneView kept in their tag instead of being inflated again.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_news_item1,
					null);
			mOneView = new NewsOneView(convertView);
		} else {
			mOneView = (NewsOneView) convertView.getTag();
		}

		return convertView;
	}

}
