/*
 * Activity for the charity-event list inside a sliding menu, with a WelfareFragment as its
 * content. Back-key handling first closes the fragment's filter panel. The back action itself
 * opens MainActivity instead of doing the default.
 */
package com.selmelio.t_culturecenter.activity.welfare;

import android.content.Intent;
import android.view.KeyEvent;

import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.slidingmenu.BaseSlidingActivity;

/**
 * 公益Activity
 * 
 *
 */
public class WelfareActivity extends BaseSlidingActivity {

	@Override
	protected void initFragment() {
		mBaseFragment=new WelfareFragment();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Any open filter drop-down is collapsed before the key reaches the default handling.
		case KeyEvent.KEYCODE_BACK:
			((WelfareFragment)mBaseFragment).getExpandTabView().onPressBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		 /**
         * 启动Main页面
         */
        Intent mainIntent = new Intent(this, MainActivity.class);
        // Starts MainActivity without calling finish, so this activity stays on the stack.
        startActivity(mainIntent);
	}
}
