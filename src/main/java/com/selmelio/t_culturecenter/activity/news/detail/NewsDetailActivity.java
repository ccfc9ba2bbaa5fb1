/*
 * Builds the news detail screen by handing the base activity a NewsDetailFragment made from the
 * map carried in the intent.
 */
package com.selmelio.t_culturecenter.activity.news.detail;

import com.selmelio.t_culturecenter.SerializableMap;
import com.xy.base.BaseFragmentActivity;

import java.util.Map;

/**
 * @Description: 新闻详情activity
 */
public class NewsDetailActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		// This expects the intent to carry extras holding a SerializableMap under "news_detail";
		// if it does not, getExtras() or the cast fails here.
		SerializableMap serializableMap = (SerializableMap) getIntent()
				.getExtras().get("news_detail");
		Map<String, String> map = serializableMap.getMap();
		mBaseFragment = new NewsDetailFragment(map);
	}
}
