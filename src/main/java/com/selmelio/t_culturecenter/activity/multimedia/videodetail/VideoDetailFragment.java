/*
 * Shows one video page in a WebView. The row map from VideoDetailActivity is passed to the
 * constructor, findViewById prepares the WebView with JavaScript on, setListener loads the map's
 * video_url, and onPause blanks the page.
 */
package com.selmelio.t_culturecenter.activity.multimedia.videodetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseTitleFragment;

import java.util.Map;

public class VideoDetailFragment extends BaseTitleFragment {
	Map<String, String> videoDetailMap;
	private WebView videoDetailWebView;
	public VideoDetailFragment(Map<String, String> videoDetailMap) {
		this.videoDetailMap = videoDetailMap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.list_video_detail, null);
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("视频详情");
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
		videoDetailWebView = (WebView) mView.findViewById(R.id.webview_video_detail);
		videoDetailWebView.getSettings().setJavaScriptEnabled(true);
		videoDetailWebView.setWebChromeClient(new WebChromeClient());
	}

	@Override
	protected void initWebData() {
	}

	@Override
	protected void setListener() {
		// This uses videoDetailWebView, so it depends on findViewById having run first. If the map
		// has no video_url key, nothing is loaded.
		if(videoDetailMap.containsKey("video_url")){
			videoDetailWebView.loadUrl(videoDetailMap.get("video_url"));
		}
		
		
	}

	@Override
	public void onPause() {
		super.onPause();
		//在webView退出activity时，置空其数据
		videoDetailWebView.loadDataWithBaseURL(null,"","text/html", "utf-8",null);
	}
}
