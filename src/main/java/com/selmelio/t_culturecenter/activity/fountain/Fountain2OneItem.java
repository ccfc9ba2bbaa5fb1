/*
 * Holds the WebView of one fountain row and, given a list position, loads the page named by that
 * row's "fountain_url" entry. A row without that key leaves the WebView on whatever page it loaded
 * before.
 */
package com.selmelio.t_culturecenter.activity.fountain;

import android.view.View;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class Fountain2OneItem extends BaseOneView {
	Map<String,String> itemMap;
	private WebView fountainWebView;

	public Fountain2OneItem(View convertView) {
		super(convertView);
		fountainWebView = (WebView)mView.findViewById(R.id.webview_fountain);
		// JavaScript is switched on once per holder, so every later load in SetValue runs page
		// scripts.
		fountainWebView.getSettings().setJavaScriptEnabled(true);
	}
	
	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String,String> map = mListItems.get(position);
		itemMap = map;
		if (map.containsKey("fountain_url")) {
			String urlForLoad = map.get("fountain_url");
			fountainWebView.loadUrl(urlForLoad);
		}
	}
}
