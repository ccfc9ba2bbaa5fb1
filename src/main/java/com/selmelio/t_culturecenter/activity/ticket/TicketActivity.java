/*
 * Opens the ticket-collection screen by supplying a TicketFragment as the activity's base
 * fragment.
 */
package com.selmelio.t_culturecenter.activity.ticket;

import com.xy.base.BaseFragmentActivity;

/**
 * 领票方式Activity
 * 
 *
 */
public class TicketActivity extends BaseFragmentActivity {

	@Override
	protected void initFragment() {
		mBaseFragment=new TicketFragment();
	}
}
