/*
 * Row holder for the performance list, laid out like the exhibition row. Views are found once, and
 * SetValue fills them from the "perform_*" entries of one item map. A tap opens the detail screen
 * with that map through ExhibitionFragment.setOnClick. Fields are written only when their key is
 * present, so a missing key leaves a recycled row's old value. The "new" badge depends on the day
 * part of the item's "exhibition_pubtime" entry being today.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.content.Context;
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

public class PerformOneItem extends BaseOneView implements View.OnClickListener {
	private Context context;
	private NetworkImageView mIvHead;
	private TextView mTvType;
	private TextView mTvTitle;
	private TextView mTvTime;
	private TextView mTvAddr;
	Map<String, String> itemMap;
	private ImageView mIvNew;

	public PerformOneItem(View convertView, Context context) {
		super(convertView);
		this.context = context;
		findViewById();
		setListener();
	}

	@Override
	protected void findViewById() {
		mIvHead = (NetworkImageView) mView.findViewById(R.id.headImageView);
		mTvType = (TextView) mView.findViewById(R.id.tv_type);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mTvTime = (TextView) mView.findViewById(R.id.tv_time);
		mTvAddr = (TextView) mView.findViewById(R.id.tv_addr);
		mIvNew = (ImageView) mView.findViewById(R.id.iv_advise);
		super.findViewById();
	}

	private void setListener() {
		// onClick reads itemMap, which each SetValue replaces, so the tap follows the item
		// currently bound.
		mView.setOnClickListener(this);
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		itemMap = mListItems.get(position);
		if (itemMap.get("perform_image_url") != null) {
			// Image loading goes through the shared loader from ApplicationUtil.
			mIvHead.setImageUrl(itemMap.get("perform_image_url"), ApplicationUtil
					.getInstance().getImageLoader());
		}
		if (itemMap.get("perform_type") != null) {
			String type = itemMap.get("perform_type").toString();
			// An empty type hides the label but keeps its space; otherwise the type is shown in
			// brackets, such as "[Drama]".
			if (!"".equals(type)) {
				mTvType.setText('[' + type + ']');
				mTvType.setVisibility(View.VISIBLE);
			} else {
				mTvType.setVisibility(View.INVISIBLE);
			}

		}
		if (itemMap.get("perform_title") != null) {
			mTvTitle.setText(itemMap.get("perform_title"));
		}
		if (itemMap.get("perform_time") != null) {
			mTvTime.setText(itemMap.get("perform_time"));
		}
		if (itemMap.get("exhibition_pubtime") != null) {
			String time = itemMap.get("exhibition_pubtime").toString();
			// Only the text before the first space is checked, so a yyyy-MM-dd HH:mm:ss value
			// gives its yyyy-MM-dd part.
			String[] parts = time.split(" ");
			boolean flag = getFlag(parts[0]);
			if (flag) {
				mIvNew.setVisibility(View.VISIBLE);
			} else {
				mIvNew.setVisibility(View.INVISIBLE);
			}
		}
		if (itemMap.get("perform_addr") != null) {
			mTvAddr.setText(itemMap.get("perform_addr"));
		}
	}

	@Override
	public void onClick(View v) {
		// Uses the shared static launcher, so performance items open the same
		// ExhibitionDetailActivity.
		ExhibitionFragment.setOnClick(mView.getContext(), itemMap);
	}

	// Returns true when the given yyyy-MM-dd date is today.
	public static boolean getFlag(String time) {
		// Text that cannot be parsed is logged and leaves the result false.
		boolean flag = false;
		try {
			Date nowdate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
					Locale.CHINA);
			Date date = sdf.parse(time);
			// Today is formatted and reparsed with the same formatter, which gives midnight today,
			// so the comparison is by calendar day; a date one day earlier compares below it and
			// returns false.
			Date today = sdf.parse(sdf.format(nowdate));
			int result = date.compareTo(today);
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
