/*
 * A row holder for one bus stop. The constructor finds the station and bus text views in the row.
 * SetValue copies the "station" and "buses" entries of the row at the given position into those
 * views.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class BusesOneItem extends BaseOneView {
	private TextView mTvStation;
	private TextView mTvBuses;
	
	private Context context;
	public BusesOneItem(View convertView, Context context) {
		super(convertView);
		this.context = context;
		// The lookups run in the constructor, so both text views are set before any SetValue
		// writes to them.
		findViewById();
		setListener();
	}


	@Override
	protected void findViewById() {
		super.findViewById();
		mTvStation = (TextView) mView.findViewById(R.id.tv_station);
		mTvBuses = (TextView) mView.findViewById(R.id.tv_buses);
	}
	
	private void setListener() {
	}
	
	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String,String> map = mListItems.get(position);
		// Each key is checked on its own, so a row missing one key keeps that view's previous
		// text, which may come from a recycled row.
		if (map.containsKey("station")) {
			String station = map.get("station").toString();
			mTvStation.setText(station);
		}
		if (map.containsKey("buses")) {
			String buses = map.get("buses").toString();
			mTvBuses.setText(buses);
		}
	}

}
