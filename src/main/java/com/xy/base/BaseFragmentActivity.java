/*
 * Hosts one fragment that the subclass chooses. onCreate asks initFragment to set mBaseFragment,
 * then swaps it into the window's content area with the push-left animation. A subclass that
 * leaves mBaseFragment null gets an empty screen and no error. Each screen therefore needs only
 * initFragment.
 */
package com.xy.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.selmelio.t_culturecenter.R;

/**
 * @function 基本Activity：显示子类在 initFragment 中给出的 Fragment
 * 
 * The fragment fills the window's content area and enters with push_left_in; BaseFragment calls
 * AnimationEnd() when that animation ends, and some screens load their data there.
 * The fragment is made anew from the intent each time, also after a rotation or a restore, so the
 * saved fragments are not handed to the framework to rebuild (most have no empty constructor).
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Assigned by the subclass inside initFragment and read once, right after that call in
	 * onCreate.
	 */
	protected BaseFragment mBaseFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
		initFragment();
		if (mBaseFragment != null) {
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
					.replace(android.R.id.content, mBaseFragment).commit();
		}
	}

	/**
	 * 设置 mBaseFragment
	 */
	protected abstract void initFragment();
}
