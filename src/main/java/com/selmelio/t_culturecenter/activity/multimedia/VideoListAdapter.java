/*
 * Adapter for the video lists that inflates list_video_item rows and pairs each row with a
 * VideoOneItem held in mOneView; getCount reports every item in mListItems.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class VideoListAdapter extends BaseWebAdapter {
	private Context mContext;

	public VideoListAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		return this.mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);
		// New rows get a fresh VideoOneItem; recycled rows reuse the holder read from the view's
		// tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_video_item,
					null);
			mOneView = new VideoOneItem(convertView, mContext);
		} else {
			mOneView = (VideoOneItem) convertView.getTag();
		}
		return convertView;
	}

}
