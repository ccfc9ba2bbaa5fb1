/*
 * Shows one culture center item's web page. The constructor keeps the item map, and findViewById
 * looks up the WebView and turns on JavaScript. setListener loads culture_center_url when it is an
 * http or https address, so it needs findViewById to have run first. The title's back button
 * finishes the host activity.
 */
package com.selmelio.t_culturecenter.activity.culturecenter.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseTitleFragment;

import java.util.Map;

/**
 * 文化中心详细列表界面
 */
@SuppressLint({ "SetJavaScriptEnabled", "ValidFragment" })
public class CultureCenterDetailFragment extends BaseTitleFragment {

	private WebView cultureDetailWebView;
	// The map is held only in this field, not in the fragment's arguments Bundle.
	Map<String, String> cultureCenterDetailMap;

	public CultureCenterDetailFragment(Map<String, String> cultureCenterDetailMap) {
		this.cultureCenterDetailMap = cultureCenterDetailMap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater
				.inflate(R.layout.list_culture_detail, null);

		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("通知公告");
		mBaseTitle.setBackButton(R.drawable.title_press_back,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Finishing the activity returns to whatever screen started it, normally
						// the list.
						getActivity().finish();
					}
				});
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		cultureDetailWebView = (WebView) mView
				.findViewById(R.id.webview_culture_detail);
		cultureDetailWebView.getSettings().setJavaScriptEnabled(true);

	}

	// Left empty: the page comes straight from the item's URL, not from a web data object.
	@Override
	protected void initWebData() {

	}

	@Override
	protected void setListener() {

		if (cultureCenterDetailMap.containsKey("culture_center_url")) {
			String url = cultureCenterDetailMap.get("culture_center_url");
			// isNetworkUrl is false for null, empty and non-http(s) strings, so those leave the
			// WebView blank.
			if (URLUtil.isNetworkUrl(url)) {
				cultureDetailWebView.loadUrl(url);
			}
		}

	}

}
