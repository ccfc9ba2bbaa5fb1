/*
 * Hosts IntroduceFragment as its one fragment through the base initFragment hook.
 */
package com.selmelio.t_culturecenter.activity.introduce;

import com.xy.base.BaseFragmentActivity;

public class IntroduceActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		mBaseFragment = new IntroduceFragment();
	}
}
