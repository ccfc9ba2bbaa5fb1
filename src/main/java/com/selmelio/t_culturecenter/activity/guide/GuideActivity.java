/*
 * Hosts a GuideFragment, which it assigns to mBaseFragment in the initFragment hook.
 */
package com.selmelio.t_culturecenter.activity.guide;

import com.xy.base.BaseFragmentActivity;

public class GuideActivity extends BaseFragmentActivity {
	@Override
	protected void initFragment() {
		mBaseFragment = new GuideFragment();
	}

}
