/*
 * News activity: supplies a NewsFragment for the sliding base activity to show as its content.
 */
package com.selmelio.t_culturecenter.activity.news;

import com.selmelio.t_culturecenter.slidingmenu.BaseSlidingActivity;

/**
 * 新闻栏目Activity
 */
public class NewsActivity extends BaseSlidingActivity {
	@Override
	protected void initFragment() {
		mBaseFragment = new NewsFragment();
	}
}
