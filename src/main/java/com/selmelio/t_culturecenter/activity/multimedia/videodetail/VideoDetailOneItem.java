/*
 * Row holder for VideoDetailAdapter: it finds the row's WebView once, enables JavaScript, and on
 * each bind loads the bound map's video_url.
 */
package com.selmelio.t_culturecenter.activity.multimedia.videodetail;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class VideoDetailOneItem extends BaseOneView {

	Map<String, String> itemMap;
	private WebView videoDetailWebView;

	public VideoDetailOneItem(Context context, View convertView) {
		super(convertView);
		videoDetailWebView = (WebView) mView.findViewById(R.id.webview_video_detail);
		videoDetailWebView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		this.itemMap = map;
		// A map without video_url leaves the WebView on whatever it last loaded, which for a
		// recycled row is the earlier row's page.
		if(map.containsKey("video_url")){
			videoDetailWebView.loadUrl(map.get("video_url"));
		}
	}

}
