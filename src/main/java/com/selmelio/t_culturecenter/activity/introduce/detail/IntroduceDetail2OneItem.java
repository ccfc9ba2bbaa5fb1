/*
 * Row holder that shows a web page. The constructor turns on JavaScript and installs a client that
 * calls the page's setNum function with num after every finished load. SetValue then loads the
 * row's introduce_url into that view.
 */
package com.selmelio.t_culturecenter.activity.introduce.detail;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class IntroduceDetail2OneItem extends BaseOneView{
	private WebView introduceDetailWebView = (WebView) mView.findViewById(R.id.webview_introduce_detail);
	Map<String, String> itemMap;
	public IntroduceDetail2OneItem(View v,String num) {
		super(v);
		introduceDetailWebView.getSettings().setJavaScriptEnabled(true);//可用JS
		// The client fires after every load, so setNum runs again each time the row is given a new
		// URL.
		introduceDetailWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				introduceDetailWebView.loadUrl("javascript:setNum('"+num+"')");
			}
		});
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		itemMap = mListItems.get(position);

		// A row map without introduce_url leaves the previously loaded page in place.
		if(itemMap.containsKey("introduce_url")){
			String url = itemMap.get("introduce_url");
			introduceDetailWebView.loadUrl(url);
		}
	}

}
