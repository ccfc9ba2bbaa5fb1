/*
 * Holds one list view that switches between an open LinearLayout and a closed RelativeLayout. Only
 * one of the two is ever visible after a call. Tapping the open block shows the closed block with
 * a title, and tapping the closed block swaps back. The click setters must run before taps do
 * anything, and each one carries its title into the listener.
 */
package com.selmelio.t_culturecenter.activity.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;

/**
 * 领票方式ListItem
 * 
 *
 */
public class TicketItem {
	private View mView;
	
	private LinearLayout mLlOpen;
	private RelativeLayout mRlClose;
	private TextView mTvTitleOpen;
	private TextView mTvTitleClose;
	
	public TicketItem(View mView) {
		this.mView = mView;
	}
	
	//设置标题
	public void setOpenTitle(String titleOpen) {
		// Every method looks up both layouts again rather than relying on the constructor, so each
		// setter works no matter which was called first.
		mLlOpen = (LinearLayout) mView.findViewById(R.id.layout_open);
		mRlClose = (RelativeLayout) mView.findViewById(R.id.layout_close);
		mTvTitleOpen=(TextView) mView.findViewById(R.id.tv_title_open);
		mTvTitleOpen.setText(titleOpen);
		mLlOpen.setVisibility(View.VISIBLE);
		mRlClose.setVisibility(View.GONE);
	}
	
	public void setCloseTitle(String titleclose) {
		mLlOpen = (LinearLayout) mView.findViewById(R.id.layout_open);
		mRlClose = (RelativeLayout) mView.findViewById(R.id.layout_close);
		mTvTitleClose=(TextView) mView.findViewById(R.id.tv_title_close);
		mTvTitleClose.setText(titleclose);
		mLlOpen.setVisibility(View.GONE);
		mRlClose.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Tapping the open block hides it, shows the closed block and sets the closed title to the
	 * captured title.
	 */
	public void setOpenArrowClick(final String title) {
		mLlOpen = (LinearLayout) mView.findViewById(R.id.layout_open);
		mRlClose = (RelativeLayout) mView.findViewById(R.id.layout_close);
		mLlOpen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mLlOpen.setVisibility(View.GONE);
				mRlClose.setVisibility(View.VISIBLE);
				// setCloseTitle repeats the visibility swap just above it and also fills
				// tv_title_close.
				setCloseTitle(title);
			}
		});
	}
	
	public void setCloseArrowClick(final String title) {
		mLlOpen = (LinearLayout) mView.findViewById(R.id.layout_open);
		mRlClose = (RelativeLayout) mView.findViewById(R.id.layout_close);
		mRlClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mLlOpen.setVisibility(View.VISIBLE);
				mRlClose.setVisibility(View.GONE);
				// Mirrors the open-arrow listener by restoring the open block and writing the
				// captured title into tv_title_open.
				setOpenTitle(title);
			}
		});
	}
}
