/*
 * Hosts the login screen by supplying a LoginFragment as the activity's fragment.
 */
package com.selmelio.t_culturecenter.activity.login;

import com.xy.base.BaseFragmentActivity;

public class LoginActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		mBaseFragment = new LoginFragment();
	}

}
