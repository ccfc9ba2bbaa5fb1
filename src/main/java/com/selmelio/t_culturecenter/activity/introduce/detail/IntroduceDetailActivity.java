/*
 * Builds the detail screen's fragment from the intent: the map in the detail extra becomes the
 * item data, and the optional num extra is passed along.
 */
package com.selmelio.t_culturecenter.activity.introduce.detail;

import com.selmelio.t_culturecenter.SerializableMap;
import com.xy.base.BaseFragmentActivity;

import java.util.Map;

public class IntroduceDetailActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		SerializableMap map = (SerializableMap) getIntent().getExtras().get("detail");
		Map<String, String> introduceDetailMap = map.getMap();
		// Without a num extra an empty string is passed, so setNum is still called, with ''.
		String num="";
		if(getIntent().hasExtra("num")){
			num = getIntent().getStringExtra("num");
		}
		mBaseFragment = new IntroduceDetailFragment(introduceDetailMap,num);
	}

}
