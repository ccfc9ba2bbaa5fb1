/*
 * Shows the constructor-supplied URL in a WebView with JavaScript enabled, under a "联系我们" title
 * whose back button finishes the host activity.
 */
package com.selmelio.t_culturecenter.activity.personinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseTitleFragment;

/**
 * 联系我们
 */
public class ContactFragment extends BaseTitleFragment {
	private WebView contactWebView;
	String contactUrl;
	public ContactFragment(String url) {
		contactUrl = url;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_version, null);
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("联系我们");
		mBaseTitle.setBackButton(R.drawable.title_press_back,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		// The WebView comes from the fragment_version layout inflated in onCreateView.
		contactWebView = (WebView) mView.findViewById(R.id.webview_version);
		contactWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void setListener() {
		// Loading happens here rather than in findViewById, so the WebView field must already be
		// set when this runs.
		contactWebView.loadUrl(contactUrl);
	}
	@Override
	protected void initWebData() {
	}

}
