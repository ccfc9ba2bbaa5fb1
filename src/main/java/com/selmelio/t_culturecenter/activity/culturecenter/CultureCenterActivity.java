/*
 * Announcement activity: supplies a CultureCenterFragment for the sliding base activity to show as
 * its content.
 */
package com.selmelio.t_culturecenter.activity.culturecenter;

import com.selmelio.t_culturecenter.slidingmenu.BaseSlidingActivity;

/**
 * 通知公告Activity
 */
public class CultureCenterActivity extends BaseSlidingActivity {
	@Override
	protected void initFragment() {
		mBaseFragment = new CultureCenterFragment();
	}
}
