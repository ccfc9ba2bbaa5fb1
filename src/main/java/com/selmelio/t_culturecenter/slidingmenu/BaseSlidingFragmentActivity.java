/*
 * Builds the window as a SlidingMenu around a FrameLayout with a generated id, then asks the
 * subclass for its content fragment and puts it into that frame. A subclass sets mBaseFragment
 * inside initFragment, which runs after the menu exists. setBehindContentView and getSlidingMenu
 * rely on mSlidingMenu, so they work only once onCreate has run.
 */
package com.selmelio.t_culturecenter.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseFragment;

/**
 * FragmentActivity whose window holds a SlidingMenu: the fragment from initFragment() above, the
 * view given to setBehindContentView() behind. The fragment enters with push_left_in, whose end
 * BaseFragment reports through AnimationEnd().
 * Both fragments are made anew each time, also after a rotation or a restore, so the saved
 * fragments are not handed to the framework to rebuild (most have no empty constructor).
 */
public abstract class BaseSlidingFragmentActivity extends FragmentActivity {
	protected BaseFragment mBaseFragment;
	private SlidingMenu mSlidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
		FrameLayout content = new FrameLayout(this);
		// A generated id gives the fragment transaction a container to target without any layout
		// file.
		content.setId(View.generateViewId());
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setContent(content);
		setContentView(mSlidingMenu);

		initFragment();
		// A subclass that leaves mBaseFragment null gets an empty content frame.
		if (mBaseFragment != null) {
			getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
					.replace(content.getId(), mBaseFragment).commit();
		}
	}

	/**
	 * 设置 mBaseFragment
	 */
	protected abstract void initFragment();

	/**
	 * 设置左侧菜单的布局
	 */
	public void setBehindContentView(int layoutResID) {
		// Inflated with no parent, so the root's layout_ attributes are ignored and the
		// SlidingMenu decides its size.
		mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	/**
	 * Back closes an open menu; otherwise it does what it does in any activity.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu.isMenuShowing()) {
			mSlidingMenu.showContent();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
