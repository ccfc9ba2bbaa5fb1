/*
 * Holds the WebView of one guide row and loads the page given by the row's "guide_url" entry. A
 * row without that key leaves the WebView on its earlier page.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.view.View;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class GuideOneItem extends BaseOneView {
	Map<String,String> itemMap;
	private WebView guideWebView;

	public GuideOneItem(View convertView) {
		super(convertView);
		guideWebView = (WebView)mView.findViewById(R.id.webview_guide);
		// JavaScript is enabled once per holder, before any load in SetValue.
		guideWebView.getSettings().setJavaScriptEnabled(true);
	}
	
	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String,String> map = mListItems.get(position);
		itemMap = map;
		if (map.containsKey("guide_url")) {
			String urlForLoad = map.get("guide_url");
			guideWebView.loadUrl(urlForLoad);
		}
	}



}
