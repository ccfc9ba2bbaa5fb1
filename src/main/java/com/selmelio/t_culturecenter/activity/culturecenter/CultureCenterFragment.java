/*
 * Shows the culture center list screen. It inflates the list layout, sets a title whose button
 * calls toggle on the host CultureCenterActivity's sm, and supplies CultureCenterListAdapter and
 * CultureCenterWebList through the base class hooks. The static setOnClick is the way a tapped row
 * opens CultureCenterDetailActivity: it sends the row's map wrapped in a SerializableMap.
 */
package com.selmelio.t_culturecenter.activity.culturecenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.SerializableMap;
import com.selmelio.t_culturecenter.activity.culturecenter.detail.CultureCenterDetailActivity;
import com.xy.base.BaseListViewFragment;

import java.util.Map;

/**
 * 文化中心列表
 */
@SuppressLint("ValidFragment")
public class CultureCenterFragment extends BaseListViewFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the root view's own layout params are not
		// applied from a container.
		mView = inflater.inflate(R.layout.fragment_culture_center, null);
		refreshValue();
		return mView;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("通知公告");
		// Each press of this button toggles the host activity's sm, so the fragment must sit
		// inside a CultureCenterActivity or the cast fails.
		mBaseTitle.setBackButton(R.drawable.title_press_list,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((CultureCenterActivity) getActivity()).sm.toggle();

					}
				});
	}

	@Override
	protected void setAdapter() {
		mAdapter = new CultureCenterListAdapter(mActivity);
	}

	@Override
	protected void initWebData() {
		mBaseWebData = new CultureCenterWebList(mActivity);
	}

	/**
	 * CultureCenterOneView calls this with the map it last bound. A null map is still wrapped and
	 * sent.
	 */
	public static void setOnClick(Context context, Map<String, String> itemMap) {
		Intent intent = new Intent();
		intent.setClass(context, CultureCenterDetailActivity.class);
		Bundle bundle = new Bundle();
		SerializableMap serializableMap = new SerializableMap();
		serializableMap.setMap(itemMap);
		// The key must match the one CultureCenterDetailActivity.initFragment reads back; if they
		// differ, the detail screen gets null and fails on the cast result.
		bundle.putSerializable("culture_center_detail", serializableMap);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

}
