/*
 * Opens the reservation detail screen by unwrapping the map passed in the intent extra
 * "reservation_detail" and handing it to a new detail fragment.
 */
package com.selmelio.t_culturecenter.activity.reservation.detail;

import com.selmelio.t_culturecenter.SerializableMap;
import com.xy.base.BaseFragmentActivity;

import java.util.Map;

public class ReservationDetailActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		SerializableMap myMap = (SerializableMap) getIntent().getExtras().get("reservation_detail");
		Map<String, String> map = myMap.getMap();
		mBaseFragment = new ReservationDetailFragment(map);
	}

}
