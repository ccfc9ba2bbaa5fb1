/*
 * Binds one detail row. The WebView is looked up from the row when the object is built and has
 * JavaScript turned on. SetValue keeps the item map and loads its culture_center_url only when
 * that is an http or https address.
 */
package com.selmelio.t_culturecenter.activity.culturecenter.detail;

import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

/**
 * 文化中心详细界面单项类
 *
 */
public class CultureCenterDetailOneItem extends BaseOneView {
	Map<String, String> itemMap;

	/**
	 * This initializer runs after super(convertView) returns, which is why it can read mView here.
	 */
	private WebView cultureDetailWebView = (WebView) mView
			.findViewById(R.id.webview_culture_detail);

	public CultureCenterDetailOneItem(View convertView) {
		super(convertView);
		cultureDetailWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		itemMap = map;
		if (map.containsKey("culture_center_url")) {
			String url = map.get("culture_center_url");
			// A missing, null or non-network URL loads nothing, and the WebView keeps whatever it
			// showed before.
			if (URLUtil.isNetworkUrl(url)) {
				cultureDetailWebView.loadUrl(url);
			}
		}
	}

}
