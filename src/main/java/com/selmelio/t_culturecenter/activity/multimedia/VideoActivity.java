/*
 * Video-on-demand activity: supplies a Video2Fragment for the sliding base activity to show as its
 * content.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import com.selmelio.t_culturecenter.slidingmenu.BaseSlidingActivity;

/**
 * 视频点播Activity
 */
public class VideoActivity extends BaseSlidingActivity {
	@Override
	protected void initFragment() {
		mBaseFragment = new Video2Fragment();
	}
}
