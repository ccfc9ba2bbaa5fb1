/*
 * Reads an optional "contact_url" extra, defaulting to an empty string, and installs a
 * ContactFragment built with it.
 */
package com.selmelio.t_culturecenter.activity.personinfo;

import com.xy.base.BaseFragmentActivity;

/**
 * 联系我们
 */
public class ContactActivity extends BaseFragmentActivity {
	String url =""; 

	@Override
	protected void initFragment() {
		if(getIntent().hasExtra("contact_url")){
			url = getIntent().getStringExtra("contact_url");
		}
		mBaseFragment = new ContactFragment(url);
	}

}
