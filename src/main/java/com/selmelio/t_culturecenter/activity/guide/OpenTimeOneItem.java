/*
 * A row holder for one opening-hours entry. The constructor looks up four text views in the row.
 * SetValue fills them from the "title", "time_week", "time_hour" and "tel" entries of the row at
 * the given position.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class OpenTimeOneItem extends BaseOneView {
	private TextView mTvTitle;
	private TextView mTvTimeWeek;
	private TextView mTvTimeHour;
	private TextView mTvTel;
	
	private Context context;
	public OpenTimeOneItem(View convertView, Context context) {
		super(convertView);
		this.context = context;
		// The views are looked up in the constructor, so SetValue can write to all four right
		// away.
		findViewById();
		setListener();
	}


	@Override
	protected void findViewById() {
		super.findViewById();
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mTvTimeWeek = (TextView) mView.findViewById(R.id.tv_time_week);
		mTvTimeHour = (TextView) mView.findViewById(R.id.tv_time_hour);
		mTvTel = (TextView) mView.findViewById(R.id.tv_tel);
	}
	
	private void setListener() {
	}
	
	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String,String> map = mListItems.get(position);
		// Each of the four keys is tested separately, and a missing key leaves that view's
		// previous text. For example, a row with only "title" and "tel" keeps the old week and
		// hour text on a reused view.
		if (map.containsKey("title")) {
			String title = map.get("title").toString();
			mTvTitle.setText(title);
		}
		if (map.containsKey("time_week")) {
			String timeWeek = map.get("time_week").toString();
			mTvTimeWeek.setText(timeWeek);
		}
		if (map.containsKey("time_hour")) {
			String timeHour = map.get("time_hour").toString();
			mTvTimeHour.setText(timeHour);
		}
		if (map.containsKey("tel")) {
			String tel = map.get("tel").toString();
			mTvTel.setText(tel);
		}
	}

}
