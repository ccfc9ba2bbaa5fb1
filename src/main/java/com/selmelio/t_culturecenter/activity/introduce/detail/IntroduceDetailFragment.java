/*
 * Fragment that shows one introduce entry as a web page. findViewById sets up the web view with
 * JavaScript on and no caching. setListener loads the map's introduce_url and installs a client
 * that passes num to the page's setNum function once each load finishes. The title bar's back
 * button closes the host activity.
 */
package com.selmelio.t_culturecenter.activity.introduce.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseTitleFragment;

import java.util.Map;

public class IntroduceDetailFragment extends BaseTitleFragment {

	private WebView introduceDetailWebView;
	Map<String, String> introduceDetailMap;
	String num;
	public IntroduceDetailFragment(Map<String, String> introduceDetailMap,String num) {
		super();
		this.introduceDetailMap = introduceDetailMap;
		this.num = num;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses the same layout as the web-page rows, so the webview_introduce_detail id is found
		// here too.
		mView = inflater.inflate(R.layout.item_introduce_detail, null);
		return mView;
	}
	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("场馆介绍");
		mBaseTitle.setBackButton(R.drawable.title_press_back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		introduceDetailWebView =  (WebView) mView.findViewById(R.id.webview_introduce_detail);
		WebSettings webSettings = introduceDetailWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);//可用JS
		//不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The stored cache is cleared as well, so even the first load comes from the network.
        introduceDetailWebView.clearCache(true);//清楚缓存

	}

	
	@Override
	protected void initWebData() {
		
	}

	@Override
	protected void setListener() {
		if(introduceDetailMap.containsKey("introduce_url")){
			String url = introduceDetailMap.get("introduce_url");
			// An empty page is loaded first, so earlier content is replaced before the new URL
			// arrives.
			introduceDetailWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			introduceDetailWebView.loadUrl(url);
		}
		// Load callbacks arrive later on the main thread, so a client set right after loadUrl
		// still receives onPageFinished.
		introduceDetailWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				introduceDetailWebView.loadUrl("javascript:setNum('"+num+"')");
			}
		});
	}
	
}
