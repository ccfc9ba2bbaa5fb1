/*
 * Hosts the activity-booking list screen in the sliding-menu activity and sends the user to the
 * main screen instead of closing when Back is pressed.
 */
package com.selmelio.t_culturecenter.activity.reservation;

import android.content.Intent;
import android.view.KeyEvent;

import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.slidingmenu.BaseSlidingActivity;

public class ReservationActivity extends BaseSlidingActivity {

	@Override
	protected void initFragment() {
		mBaseFragment = new ReservationFragment();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key first collapses the filter drop-down in the title bar, then still goes on
		// to the base key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			((ReservationFragment) mBaseFragment).getExpandTabView().onPressBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// No super call, so this activity is not finished here; a new main-screen activity is
		// started on top.
		Intent mainIntent = new Intent(this,MainActivity.class);
		startActivity(mainIntent);
	}
}
