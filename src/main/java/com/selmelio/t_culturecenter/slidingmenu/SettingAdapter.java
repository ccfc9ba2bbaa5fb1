/*
 * Adapter that inflates item_setting rows and keeps their icon and name views in a HoldView tag,
 * so recycled rows skip findViewById. The count comes from items, so icons must hold at least as
 * many entries or getView throws at the first missing icon. A null items array makes getCount
 * throw.
 */
package com.selmelio.t_culturecenter.slidingmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;

/**
 * 左侧菜单的导航列表：每行一个图标和一个名称，icons 与 items 按位置对应。
 */
public class SettingAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private int[] mIcons;
	private String[] mItems;

	public SettingAdapter(Context context, int[] icons, String[] items) {
		mLayoutInflater = LayoutInflater.from(context);
		mIcons = icons;
		mItems = items;
	}

	@Override
	public int getCount() {
		return mItems.length;
	}

	@Override
	public Object getItem(int position) {
		return mItems[position];
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, since the items have no ids of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		if (convertView == null) {
			// Inflated against the parent without attaching, so the row's layout params apply
			// inside the list.
			convertView = mLayoutInflater.inflate(R.layout.item_setting, parent, false);
			holdView = new HoldView();
			holdView.icon = (ImageView) convertView.findViewById(R.id.iv_setting_icon);
			holdView.name = (TextView) convertView.findViewById(R.id.tv_setting_name);
			convertView.setTag(holdView);
		} else {
			// A recycled row was made by the branch above, so its tag holds a HoldView.
			holdView = (HoldView) convertView.getTag();
		}
		holdView.icon.setImageResource(mIcons[position]);
		holdView.name.setText(mItems[position]);
		return convertView;
	}

	static class HoldView {
		public ImageView icon;
		public TextView name;
	}
}
