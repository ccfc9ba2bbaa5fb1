/*
 * Shows one news item in a JavaScript-enabled WebView under a fixed heading, with a back button
 * that finishes the host activity. The constructor's map supplies the page address under
 * "news_url". setListener loads that address into the WebView bound in findViewById, so
 * findViewById must run first or the load hits a null view.
 */
package com.selmelio.t_culturecenter.activity.news.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseTitleFragment;

import java.util.Map;

/**
 * @类所在包：com.selmelio.t_culturecenter.activity.news.detail
 */
public class NewsDetailFragment extends BaseTitleFragment {

	Map<String,String> newsDetailMap;
	private WebView newsDetailWebView;

	public NewsDetailFragment(Map<String,String> newsDetailMap)
	{
		this.newsDetailMap = newsDetailMap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This uses the same item_news_detail layout that NewsDetailOneItem inflates, so the
		// webview_news_detail id resolves here too.
		mView = inflater.inflate(R.layout.item_news_detail, null);
		return mView;
	}

	@Override
	protected void setTitle()
	{
		mBaseTitle.setTitle("新闻栏目");
		mBaseTitle.setBackButton(R.drawable.title_press_back,new View.OnClickListener()
		{
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		newsDetailWebView = (WebView) mView.findViewById(R.id.webview_news_detail);
		newsDetailWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void initWebData() {

	}

	@Override
	protected void setListener() {
		// If there is no "news_url" entry, nothing is loaded and the WebView stays blank.
		if (newsDetailMap.containsKey("news_url"))
		{
			String content_url = newsDetailMap.get("news_url");
			newsDetailWebView.loadUrl(content_url);
		}
	}
}
