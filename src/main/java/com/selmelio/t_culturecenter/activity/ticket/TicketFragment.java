/*
 * Ticket-collection screen. It inflates fragment_ticket, sets a titled back button, and plugs in a
 * TicketAdapter for rows and a TicketWebList for data. The base list fragment combines the two
 * when refreshValue runs.
 */
package com.selmelio.t_culturecenter.activity.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseListViewFragment;

/**
 * 领票方式
 * 
 *
 */
public class TicketFragment extends BaseListViewFragment{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView=inflater.inflate(R.layout.fragment_ticket, null);
		// The first load starts here, as soon as the layout exists, rather than waiting for a
		// later lifecycle step.
		refreshValue();
		return mView;
	}

	@Override  
	protected void setTitle() {
		mBaseTitle.setTitle("领票方式");
		mBaseTitle.setBackButton(R.drawable.title_press_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back finishes the hosting activity instead of popping the fragment.
				TicketFragment.this.getActivity().finish();
			}
		});
	}  

	@Override
	protected void setAdapter() {
		mAdapter=new TicketAdapter(mActivity);
	}

	@Override
	protected void initWebData() {
		mBaseWebData=new TicketWebList(mActivity);
	}
}
