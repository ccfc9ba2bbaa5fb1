/*
 * Row holder that binds the row's WebView with JavaScript enabled and loads the bound item's
 * "news_url" page each time a position is shown.
 */
package com.selmelio.t_culturecenter.activity.news.detail;

import android.view.View;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

/**
 * @类所在包：com.selmelio.t_culturecenter.activity.news.detail
 */
public class NewsDetailOneItem extends BaseOneView {

	private WebView newsDetailWebView;

	public NewsDetailOneItem(View convertView) {
		super(convertView);
		newsDetailWebView = (WebView) mView.findViewById(R.id.webview_news_detail);
		newsDetailWebView.getSettings().setJavaScriptEnabled(true);
	}
	
	/**
	 * Holds the map most recently bound by SetValue; each call replaces it.
	 */
	Map<String, String> itemMap;

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		itemMap = map;
		
		// When a map has no "news_url", no load happens, so a recycled row keeps showing the page
		// it loaded for an earlier position.
		if (map.containsKey("news_url"))
		{
			String content_url = map.get("news_url");
			newsDetailWebView.loadUrl(content_url);

		}
		
	}
}
