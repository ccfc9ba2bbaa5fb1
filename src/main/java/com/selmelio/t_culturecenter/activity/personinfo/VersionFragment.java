/*
 * Shows a titled web page for the address passed to its constructor. findViewById looks up the
 * WebView and enables JavaScript, and setListener then loads the stored address. This means
 * setListener needs findViewById to have run first, or the WebView field is still null.
 */
package com.selmelio.t_culturecenter.activity.personinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseTitleFragment;

public class VersionFragment extends BaseTitleFragment {
	private WebView versionWebView;
	String versionUrl;

	/**
	 * The address is only stored here, because the WebView does not exist until the view is
	 * inflated and looked up.
	 */
	public VersionFragment(String url) {
		this.versionUrl = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_version, null);
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("版权声明");
		mBaseTitle.setBackButton(R.drawable.title_press_back,
				new OnClickListener() {

					// 监听方法：关闭当前页面
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		versionWebView = (WebView) mView.findViewById(R.id.webview_version);
		versionWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void setListener() {
		versionWebView.loadUrl(versionUrl);
	}

	@Override
	protected void initWebData() {

	}

}
