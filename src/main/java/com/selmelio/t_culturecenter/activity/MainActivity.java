/*
 * Home activity: supplies a MainFragment for the sliding base activity to show as content.
 */
package com.selmelio.t_culturecenter.activity;

import com.selmelio.t_culturecenter.slidingmenu.BaseSlidingActivity;

/**
 * 参观导览：首页，带左侧菜单
 */
public class MainActivity extends BaseSlidingActivity {
	@Override
	protected void initFragment() {
		mBaseFragment = new MainFragment();
	}
}
