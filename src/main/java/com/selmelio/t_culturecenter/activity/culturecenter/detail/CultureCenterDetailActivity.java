/*
 * Opens the detail screen for one item. initFragment reads the SerializableMap that
 * CultureCenterFragment.setOnClick stored under "culture_center_detail" and gives its map to a new
 * CultureCenterDetailFragment, which becomes mBaseFragment.
 */
package com.selmelio.t_culturecenter.activity.culturecenter.detail;

import android.os.Bundle;

import com.selmelio.t_culturecenter.SerializableMap;
import com.xy.base.BaseFragmentActivity;

import java.util.Map;

/**
 * 从文化中心跳到详细内容的界面
 *
 */
public class CultureCenterDetailActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		Bundle bundle = getIntent().getExtras();
		SerializableMap serializableMap = (SerializableMap) bundle.get("culture_center_detail");
		Map<String, String> map=serializableMap.getMap();
		mBaseFragment = new CultureCenterDetailFragment(map);
	}

}
