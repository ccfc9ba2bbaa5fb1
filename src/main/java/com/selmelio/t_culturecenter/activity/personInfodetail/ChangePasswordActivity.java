/*
 * Opens the change-password screen by giving ChangePasswordFragment to the base activity.
 */
package com.selmelio.t_culturecenter.activity.personInfodetail;

import com.xy.base.BaseFragmentActivity;

public class ChangePasswordActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		mBaseFragment = new ChangePasswordFragment();

	}

}
