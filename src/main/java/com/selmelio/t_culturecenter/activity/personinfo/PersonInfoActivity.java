/*
 * Hosts the user-centre screen by installing a PersonInfoFragment as mBaseFragment.
 */
package com.selmelio.t_culturecenter.activity.personinfo;

import com.xy.base.BaseFragmentActivity;

/**
 * 用户中心的activity
 */
public class PersonInfoActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		mBaseFragment = new PersonInfoFragment();
	}

}
