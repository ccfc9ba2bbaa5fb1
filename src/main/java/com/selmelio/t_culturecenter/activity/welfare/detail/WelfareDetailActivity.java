/*
 * Hosts WelfareDetailFragment, building it from the map carried in the launching intent's
 * SerializableMap extra "welfare_detail"; that map supplies the url, id, capacity and time keys
 * the fragment reads.
 */
package com.selmelio.t_culturecenter.activity.welfare.detail;

import com.selmelio.t_culturecenter.SerializableMap;
import com.xy.base.BaseFragmentActivity;

import java.util.Map;

public class WelfareDetailActivity extends BaseFragmentActivity { 
	
	
	@Override
	protected void initFragment() {
		Map<String, String> map;
		
		SerializableMap serializableMap = (SerializableMap) getIntent()
                .getExtras().get("welfare_detail");
		map = serializableMap.getMap();
		mBaseFragment = new WelfareDetailFragment(map);
		
	}
	
}
