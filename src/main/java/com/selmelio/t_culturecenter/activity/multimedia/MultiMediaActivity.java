/*
 * A sliding-menu activity whose content is a MultiMediaFragment, created in initFragment.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import com.selmelio.t_culturecenter.slidingmenu.BaseSlidingActivity;

public class MultiMediaActivity extends BaseSlidingActivity {
	@Override
	protected void initFragment() {
		mBaseFragment = new MultiMediaFragment();
	}
}
