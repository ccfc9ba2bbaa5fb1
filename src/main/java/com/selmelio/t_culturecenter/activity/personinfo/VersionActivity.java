/*
 * Reads the version_url extra, if present, and hosts a VersionFragment built with it as this
 * activity's fragment.
 */
package com.selmelio.t_culturecenter.activity.personinfo;

import com.xy.base.BaseFragmentActivity;

public class VersionActivity extends BaseFragmentActivity {
	String url = "";

	@Override
	protected void initFragment() {
		if(getIntent().hasExtra("version_url")){
			url = getIntent().getStringExtra("version_url");
		}
		mBaseFragment = new VersionFragment(url);

	}
	

}
