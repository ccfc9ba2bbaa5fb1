/*
 * News list screen that pairs NewsWebList, which fetches and parses the news XML into maps, with
 * NewsListAdapter, whose NewsOneView rows display those maps. The static setOnClick is the rows'
 * click path: it carries the tapped row's map to NewsDetailActivity.
 */
package com.selmelio.t_culturecenter.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.SerializableMap;
import com.selmelio.t_culturecenter.activity.news.detail.NewsDetailActivity;
import com.xy.base.BaseListViewFragment;

import java.util.Map;

public class NewsFragment extends BaseListViewFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_news, null);

		refreshValue();
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("新闻栏目");
		mBaseTitle.setBackButton(R.drawable.title_press_list,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((NewsActivity)getActivity()).sm.toggle();
						
					}
				});

	}

	@Override
	protected void setAdapter() {
		mAdapter = new NewsListAdapter(mActivity);

	}

	@Override
	protected void initWebData() {
		mBaseWebData = new NewsWebList(mActivity);
	}
	
	/**
	 * The map is wrapped in a SerializableMap so it can travel in the Bundle; NewsDetailActivity
	 * must read it back under the same "news_detail" key.
	 */
	public static void setOnClick(Context context, Map<String, String> itemmap){
		Intent intent = new Intent();
		intent.setClass(context, NewsDetailActivity.class);

		Bundle bundle = new Bundle();
		SerializableMap serializableMap = new SerializableMap();
		serializableMap.setMap(itemmap);
		bundle.putSerializable("news_detail", serializableMap);
		intent.putExtras(bundle);

		context.startActivity(intent);
	}

}
