/*
 * List adapter for news detail rows: each new row inflates item_news_detail and gets a
 * NewsDetailOneItem holder that loads the item's page.
 */
package com.selmelio.t_culturecenter.activity.news.detail;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

/**
 * @Description: 新闻详情Adapter
 * @类所在包：com.selmelio.t_culturecenter.activity.news.detail
 */
public class NewsDetailAdapter extends BaseWebAdapter {

	public NewsDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);
		// A new row builds its holder, while a recycled row reads its holder back from the view
		// tag, so that tag must be a NewsDetailOneItem.
		if (convertView == null)
		{
			convertView = mLayoutInflater.inflate(
					R.layout.item_news_detail, null);
			mOneView = new NewsDetailOneItem(convertView);
		}
		else
		{
			mOneView = (NewsDetailOneItem) convertView.getTag();
		}
		return convertView;
	}
}
