/*
 * List adapter whose rows each inflate list_video_detail and are bound through a
 * VideoDetailOneItem holder, so every row carries its own WebView.
 */
package com.selmelio.t_culturecenter.activity.multimedia.videodetail;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class VideoDetailAdapter extends BaseWebAdapter {
	
	private Context mContext;
	

	public VideoDetailAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		this.getItemViewType(position);
		
			// A fresh row gets a new holder, while a recycled row reuses the one kept in its tag,
			// so inflation and the WebView lookup happen only once per row view.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.list_video_detail, null);
				mOneView = new VideoDetailOneItem(mContext, convertView);
			}else {
				mOneView = (VideoDetailOneItem) convertView.getTag();
			}
		return convertView;
	}

}
