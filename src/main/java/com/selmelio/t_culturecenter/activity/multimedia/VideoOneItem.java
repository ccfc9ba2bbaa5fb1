/*
 * Holder for one video row that binds an item map to its title, type, speaker, date and thumbnail
 * views, and opens the detail screen when the row is tapped. The constructor looks up the child
 * views and installs itself as the row's click listener. SetValue stores the bound map in itemMap
 * so onClick can pass it to VideoFragment.setOnClick.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.selmelio.t_culturecenter.ApplicationUtil;
import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class VideoOneItem extends BaseOneView implements View.OnClickListener {

	private TextView mTvTitle;

	private TextView mTvType;

	private TextView mTvSpeaker;

	private TextView mTvTime;

	private NetworkImageView mIvImage;

	private Context context;
	/**
	 * Set by SetValue and replaced when a recycled row is rebound, so a tap opens the item last
	 * shown; null before the first bind.
	 */
	Map<String, String> itemMap;

	/**
	 * Constructor
	 * 
	 * @param convertView
	 * @param context
	 */
	public VideoOneItem(View convertView, Context context) {
		super(convertView);
		this.context = context;
		findViewById();
		setListener();
	}

	/**
	 * FindViewById
	 */
	@Override
	protected void findViewById() {

		mTvTitle = (TextView) mView.findViewById(R.id.tv_video_title);
		mTvType = (TextView) mView.findViewById(R.id.tv_video_type);
		mTvSpeaker = (TextView) mView.findViewById(R.id.tv_video_person);
		mTvTime = (TextView) mView.findViewById(R.id.tv_video_time);
		mIvImage = (NetworkImageView) mView.findViewById(R.id.iv_video_pic);

		super.findViewById();
	}

	/**
	 * 设置控件的监听事件
	 */
	private void setListener() {
		mView.setOnClickListener( this);
	}

	/**
	 * Set control values
	 */
	@Override
	public void SetValue( List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		itemMap = map;

		// A missing key leaves the view's previous text, which on a recycled row belongs to the
		// earlier item.
		if (map.containsKey("video_title")) {
			mTvTitle.setText(map.get("video_title"));
		}
		if (map.containsKey("video_speaker")) {
			mTvSpeaker.setText(map.get("video_speaker"));
		}
		if (map.containsKey("video_Type")) {
			// The type is wrapped in 【】 brackets, so "文博讲堂" shows as "【文博讲堂】".
			mTvType.setText("【" + map.get("video_Type") + "】");
		}
		if (map.get("video_time") != null) {
			// Shows only the text before the first space, so "x y" becomes "x"; a value without
			// spaces is shown whole.
			String[] parts = map.get("video_time").split(" ");
			mTvTime.setText(parts[0]);
		}
		if (map.get("video_pic") != null) {
			// The thumbnail loads through the shared Volley ImageLoader from ApplicationUtil.
			mIvImage.setImageUrl(map.get("video_pic"), ApplicationUtil.getInstance()
					.getImageLoader());
		}
	}

	

	@Override
	public void onClick(View v) {
		VideoFragment.setOnClick(mView.getContext(), itemMap);
	}
}
