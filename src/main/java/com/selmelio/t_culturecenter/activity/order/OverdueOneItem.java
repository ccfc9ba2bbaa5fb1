/*
 * Display-only row holder for one expired order. It fills the title, date and place views from the
 * bound map, and its setListener attaches nothing, so the rows react to no taps.
 */
package com.selmelio.t_culturecenter.activity.order;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

/**
 * @类所在包：com.selmelio.t_culturecenter.activity.order
 */
public class OverdueOneItem extends BaseOneView {
	
	/**
	 * 
	 * @Description: 活动标题
	 */
	private TextView mTvTitle;
	
	/**
	 * 
	 * @Description: 截止日期
	 */
	private TextView mTvTime;
	
	/**
	 * 
	 * @Description: 活动地点
	 */
	private TextView mTvAddr;
	
	/**
	 * Holds the map most recently bound by SetValue; each call replaces it.
	 */
	Map<String, String> itemMap;
	
	/**
	 * @Description: 上下文
	 */
	private Context context;

	public OverdueOneItem(View convertView, Context c) {
		super(convertView);
		context = c;
		// findViewById calls super first and then looks up the three overdue text views, so those
		// views exist before SetValue fills them.
		findViewById();
		setListener();
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		mTvTitle = (TextView) mView.findViewById(R.id.tv_overdue_title);
		mTvTime = (TextView) mView.findViewById(R.id.tv_overdue_time);
		mTvAddr = (TextView) mView.findViewById(R.id.tv_overdue_addr);
	}
	
	private void setListener() {
	}

	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);
		itemMap = map;
		
		String title = "";
		if (map.containsKey("order_name"))
		{
			// The name goes through Html.fromHtml, so any markup in it is interpreted rather than
			// printed.
			title = map.get("order_name").toString();
			mTvTitle.setText(Html.fromHtml(title));
		}
		if (map.containsKey("order_time"))
		{
			String time = map.get("order_time").toString();
			String[] parts = time.split(" ");
			// Only the text before the first space is kept: "A B" displays "A", and a value
			// starting with a space displays empty.
			mTvTime.setText(parts[0]);
		}
		if (map.containsKey("order_addr"))
		{
			String addr = map.get("order_addr").toString();
			mTvAddr.setText(addr);
		}
	}
}
