/*
 * Feeds rows of a string array into a list shown in a popup and turns a finished touch on a row
 * into a selection. Each row paints its own pressed and normal colors from its touch events; on
 * release it closes the popup and then passes the row index to the OnPopListSelected listener, if
 * one is set. Row views are recycled through the HoldView tag, so each bind resets the colors and
 * replaces the touch listener.
 */
package com.xy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;

public class PopAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private PopupWindow mPopupWindow;
	private Context mContext;
	private OnPopListSelected PopListSelected;
	String[] mList;
	
	/**
	 * The popup must already have its content view, since the context comes from it; the array is
	 * kept as given.
	 */
	public PopAdapter(PopupWindow popupWindow, String[] title) {
		this.mPopupWindow = popupWindow;
		this.mContext = popupWindow.getContentView().getContext();
		this.mLayoutInflater = LayoutInflater.from(mContext);
		this.mList=title;
	}
	
	@Override
	public int getCount() {
		return mList.length;
	}

	/**
	 * Returns the position itself, not the string; getItemId returns 0 for every row.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (null == convertView) {
			// First use of this row view: inflate it and cache its child views in the tag so
			// recycled views skip the lookups.
			convertView = mLayoutInflater.inflate(R.layout.ui_pop_item, null);

			holdView = new HoldView();
			holdView.textView = (TextView) convertView.findViewById(R.id.textView);
			holdView.layout = (FrameLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		final TextView textView = holdView.textView;
		final FrameLayout layout = holdView.layout;
		textView.setText(mList[index]);

		// Reset to the unpressed colors on every bind, since a recycled row may still carry the
		// pressed colors from an earlier touch.
		layout.setBackgroundResource(R.color.main_tab_pop_list_bg);
		textView.setTextColor(mContext.getResources().getColor(R.color.main_tab_pop_text_unselect));
		// A new listener is set on each bind so it captures this row's index and views.
		layout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					layout.setBackgroundResource(R.color.main_tab_pop_selected);
					textView.setTextColor(mContext.getResources().getColor(R.color.main_tab_pop_text_selected));
				}
				// A gesture the list takes over ends in a cancel: the row looks unpressed again.
				if(event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					layout.setBackgroundResource(R.color.main_tab_pop_list_bg);
					textView.setTextColor(mContext.getResources().getColor(R.color.main_tab_pop_text_unselect));
				}
				// Release selects the row wherever the finger ends, since there is no check that
				// it is still over the row; the popup closes before the listener runs.
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					layout.setBackgroundResource(R.color.main_tab_pop_list_bg);
					textView.setTextColor(mContext.getResources().getColor(R.color.main_tab_pop_text_unselect));
					
					mPopupWindow.dismiss();
					if(PopListSelected != null)
						PopListSelected.PopListSelected(index);
				}
				// Consuming ACTION_DOWN is what makes the rest of the gesture, including the up or
				// cancel event, arrive here.
				return true;
			}
		});
		return convertView;
	}

	static class HoldView {
		public TextView textView;
		public FrameLayout layout;
	}
	
	/**
	 * Callback interface for item selection in the popup list
	 * 
	 */
	public interface OnPopListSelected {
		public void PopListSelected(int index);
	}

	public void setOnPopListSelected(OnPopListSelected mOnPopListSelected) {
		this.PopListSelected = mOnPopListSelected;
	}
	
}
