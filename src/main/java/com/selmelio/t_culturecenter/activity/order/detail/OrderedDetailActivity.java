/*
 * Hosts the order detail screen. It reads the SerializableMap stored under "ordered_detail" by
 * TabOrderedFragment.setOnClick and passes its map to a new OrderedDetailFragment as the base
 * fragment.
 */
package com.selmelio.t_culturecenter.activity.order.detail;

import android.os.Bundle;

import com.selmelio.t_culturecenter.SerializableMap;
import com.xy.base.BaseFragmentActivity;

import java.util.Map;

public class OrderedDetailActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		Bundle bundle = getIntent().getExtras();
		SerializableMap serializableMap = (SerializableMap) bundle.get("ordered_detail");
		Map<String, String> map =  serializableMap.getMap();
		mBaseFragment = new OrderedDetailFragment(map);
	}
	
}
