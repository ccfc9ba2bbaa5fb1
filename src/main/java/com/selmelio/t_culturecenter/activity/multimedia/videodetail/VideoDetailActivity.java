/*
 * Hosts the video detail screen. initFragment takes the row map that arrived wrapped in a
 * SerializableMap under the "video_detail" extra and builds a VideoDetailFragment from it.
 */
package com.selmelio.t_culturecenter.activity.multimedia.videodetail;

import com.selmelio.t_culturecenter.SerializableMap;
import com.xy.base.BaseFragmentActivity;

import java.util.Map;

public class VideoDetailActivity extends BaseFragmentActivity {

	@SuppressWarnings("unchecked")
	@Override
	protected void initFragment() {
		SerializableMap serializableMap = (SerializableMap) getIntent().getExtras().get("video_detail");

		Map<String, String> map = serializableMap.getMap();

		mBaseFragment = new VideoDetailFragment(map);
	}


}
