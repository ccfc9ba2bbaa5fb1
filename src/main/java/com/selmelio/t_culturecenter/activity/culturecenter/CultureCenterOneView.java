/*
 * Binds one list row to an item map and opens the detail screen when the row is tapped. The child
 * views are looked up from mView by field initializers, which run after the base constructor
 * returns. SetValue copies the image, title, source and date out of the map and keeps the map in
 * itemMap. onClick then passes that map to CultureCenterFragment.setOnClick. getFlag shows the
 * "new" marker only for items dated today.
 */
package com.selmelio.t_culturecenter.activity.culturecenter;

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

/**
 * 文化中心item单项界面类
 */
public class CultureCenterOneView extends BaseOneView implements
		View.OnClickListener {
	/* 文化中心单项界面 */
	private TextView mTvName = (TextView) mView
			.findViewById(R.id.tv_culture_title);
	private TextView mTvTime = (TextView) mView
			.findViewById(R.id.tv_culture_time);
	private ImageView mIvNew = (ImageView) mView.findViewById(R.id.iv_new);

	private TextView mTvSource = (TextView) mView
			.findViewById(R.id.tv_news_from);
	private NetworkImageView mIvImage = (NetworkImageView) mView.findViewById(R.id.iv_image);

	
	/**
	 * Set by SetValue. A tap before any SetValue call would send null to the detail screen.
	 */
	Map<String, String> itemMap;

	public CultureCenterOneView(View convertView) {
		super(convertView);
		// The whole row is the click target. Child views without their own listener pass their
		// taps to it.
		mView.setOnClickListener(this);
	}
    /**
     * 设置item 的值（图片 标题 来源 时间）
     */
	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		itemMap = map;
		// An empty image URL hides the image. If the value is missing, the image view is left as
		// it is.
		if (map.get("culture_center_image_url") != null) {
			String imageUrl = map.get("culture_center_image_url").toString();
			if (!"".equals(imageUrl)) {
				mIvImage.setVisibility(View.VISIBLE);
				mIvImage.setImageUrl(imageUrl, ApplicationUtil.getInstance().getImageLoader());
			} else {
				mIvImage.setVisibility(View.GONE);
			}
		}

		// containsKey is true even for a null value, so a key that maps to null still reaches
		// setText.
		if (map.containsKey("culture_center_title")) {
			mTvName.setText(map.get("culture_center_title"));
		}
		
		if (map.containsKey("culture_center_source")) {
			mTvSource.setText(map.get("culture_center_source"));
		}
		
		if (map.get("culture_center_time") != null) {
			// Only the text before the first space is kept. For example, "2016-04-08 10:30:00"
			// shows as "2016-04-08", and that date is then checked against today.
			String[] parts = map.get("culture_center_time").toString()
					.split(" ");
			mTvTime.setText(parts[0]);
			if (getFlag(parts[0])) {
				mIvNew.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the marker's space, so row layouts stay aligned
				// whether or not the item is new.
				mIvNew.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every view id falls to default, so any click routed here opens the detail screen.
		switch (v.getId()) {

		default:
			CultureCenterFragment.setOnClick(mView.getContext(), itemMap);
			break;
		}
	}
	
	
	
	
	/**
	 * 判断是否是今天的新闻
	 * @param time 格式必须是2016-04-08这样的格式
	 * @return 返回类型为boolean
	 */
	public static boolean getFlag(String time) {
		// Stays false when parsing fails, so a malformed date never shows the marker.
		boolean flag = false;
		try {
			Date nowdate = new Date();//获取今天的时间
			// Parsing uses the device's default time zone, so "today" is the local calendar day.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			Date d = sdf.parse(time);//将传进来的时间转化为Date类型
			// Formatting now and parsing it back cuts the time of day to midnight. Both dates then
			// compare equal only on the same day; for example, 2016-04-08 against a now of
			// 2016-04-08 15:20 gives 0.
			Date n = sdf.parse(sdf.format(nowdate));//将获取到的时间转化为Date类型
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
