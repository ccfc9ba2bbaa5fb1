/*
 * Holds one news row. SetValue copies the map's title, source, date and image into the views and
 * remembers the map. A click hands that map to NewsFragment.setOnClick, and getFlag decides
 * whether the row's date is today so the new marker is shown.
 */
package com.selmelio.t_culturecenter.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.selmelio.t_culturecenter.ApplicationUtil;
import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewsOneView extends BaseOneView implements View.OnClickListener{
	
	Map<String, String> itemMap;
	private TextView mTvName;
	private TextView mTvSource;
	private TextView mTvTime;
	private NetworkImageView mIvImage;
	private ImageView mIvNew;
	
	
	public NewsOneView(View convertView) {
		super(convertView);
		
		mTvName = (TextView) mView.findViewById(R.id.tv_news_title);
		mTvSource = (TextView) mView.findViewById(R.id.tv_news_from);
		mTvTime = (TextView) mView.findViewById(R.id.tv_news_time);
		mIvImage = (NetworkImageView) mView.findViewById(R.id.iv_image);
		mIvNew = (ImageView) mView.findViewById(R.id.iv_new);

		mView.setOnClickListener(this);
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String,String> map = mListItems.get(position);

		this.itemMap = map;

		// The image view is shown only for a non-empty URL. If the key is null, its visibility is
		// left as the recycled row had it.
		if(map.get("news_image_url") != null){
			String imageUrl = map.get("news_image_url").toString();
			if(!"".equals(imageUrl)){
				mIvImage.setVisibility(View.VISIBLE);
				mIvImage.setImageUrl(imageUrl, ApplicationUtil.getInstance().getImageLoader());
			}else {
				mIvImage.setVisibility(View.GONE);
			}

		}
		if(map.containsKey("news_title")){
			mTvName.setText(map.get("news_title"));
		}
		if(map.containsKey("news_source")){
			mTvSource.setText(map.get("news_source"));
		}
		if(map.get("news_time") != null){
			// Only the part before the first space is shown and tested, so text like "yyyy-MM-dd
			// HH:mm:ss" yields its yyyy-MM-dd part. INVISIBLE, unlike GONE, keeps the marker's
			// layout space.
			String[] parts = map.get("news_time").toString().split(" ");
			mTvTime.setText(parts[0]);
			if(getFlag(parts[0])){
				mIvNew.setVisibility(View.VISIBLE);
			}else {
				mIvNew.setVisibility(View.INVISIBLE);
			}
		}
		

	}

	@Override
	public void onClick(View v) {
		NewsFragment.setOnClick( mView.getContext(), itemMap);
		

	}
	
	/**
	 * Formats today's date and reparses it with the same pattern, so both sides drop the time of
	 * day, then compares them; equal means today. Text that doesn't parse is logged and counts as
	 * not today.
	 */
	public static boolean getFlag(String time) {
		boolean flag = false;
		try {
			Date nowdate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
					Locale.CHINA);
			Date d = sdf.parse(time);
			Date n = sdf.parse(sdf.format(nowdate));

			int result = d.compareTo(n);
			if (result == 0) {
				flag = true;
			} else {
				flag = false;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}

}
