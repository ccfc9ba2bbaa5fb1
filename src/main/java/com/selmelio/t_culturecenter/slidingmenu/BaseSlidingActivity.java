/*
 * Adds a left-side sliding menu to every activity that extends this class. onCreate places the
 * menu layout behind the content, fills its container with a LeftSlidingMenuFragment, and then
 * sets the offset, shadow, scroll scale and fade. The menu is opened as soon as the activity is
 * created.
 */
package com.selmelio.t_culturecenter.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.selmelio.t_culturecenter.R;

public class BaseSlidingActivity extends BaseSlidingFragmentActivity {
	protected SlidingMenu leftRightSlidingMenu;
	/**
	 * Holds the same menu that getSlidingMenu returns, kept public so other code can open or close
	 * it.
	 */
	public SlidingMenu sm;

	@Override
	protected void initFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLeftRightSlidingMenu();
	}

	private void initLeftRightSlidingMenu() {
		// This must come before the transaction, so that R.id.main_left_fragment exists for
		// replace to put the fragment into.
		setBehindContentView(R.layout.setting_main_left_layout);
		FragmentTransaction leftFragementTransaction = getSupportFragmentManager()
				.beginTransaction();
		Fragment leftFrag = new LeftSlidingMenuFragment();
		leftFragementTransaction.replace(R.id.main_left_fragment, leftFrag);
		leftFragementTransaction.commit();

		sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setShadowDrawable(R.drawable.setting_shadow);
		// With 0.25, the menu moves a quarter as far as the content while it slides.
		sm.setBehindScrollScale(0.25f);
		sm.setFadeEnabled(true);
		sm.setFadeDegree(0.25f);
	
		sm.showMenu();
		sm.setSlidingEnabled(true);
		sm.setTouchModeAbove(2);
	}
}
