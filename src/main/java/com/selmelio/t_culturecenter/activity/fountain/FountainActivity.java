/*
 * Hosts a FountainFragment, which it assigns to mBaseFragment in the initFragment hook.
 */
package com.selmelio.t_culturecenter.activity.fountain;

import com.xy.base.BaseFragmentActivity;

public class FountainActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		mBaseFragment = new FountainFragment();
	}

	
}
