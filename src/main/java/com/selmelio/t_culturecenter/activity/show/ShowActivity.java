/*
 * Hosts the show screen in the sliding-menu base: it supplies a ShowFragment, passes back-key
 * presses to that fragment's filter bar, and opens MainActivity on back.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.content.Intent;
import android.view.KeyEvent;

import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.slidingmenu.BaseSlidingActivity;

public class ShowActivity extends BaseSlidingActivity{

	@Override
	protected void initFragment() {
		mBaseFragment = new ShowFragment();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			((ShowFragment) mBaseFragment).getExpandTabView().onPressBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onBackPressed() {
		// super is not called, so back starts MainActivity instead of finishing this activity.
		Intent mainIntent = new Intent(ShowActivity.this,MainActivity.class);					
		startActivity(mainIntent);
	}
}
