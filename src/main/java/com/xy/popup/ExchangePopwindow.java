/*
 * Shows a grid of text choices in a popup dropped from a button and reports the chosen index. The
 * caller fills the items with setListItems, wires the adapter and click handler with setListener,
 * then calls showPopdownWindow, which builds a fresh AutoPopupWindow around the one inflated grid
 * view each time. The last chosen index is kept in mCurrentValue and applied again as the
 * highlighted cell whenever the popup opens; a click closes the popup and resets the button's
 * right-hand icon.
 */
package com.xy.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;

import java.util.ArrayList;
import java.util.List;

public class ExchangePopwindow {

	private GridView mGridView;
	private Context mContext;
	private OnPopupClickListener OnPopupClickListener;
	/**
	 * Single list owned here and shared with the adapter; setListItems refills it rather than
	 * replacing it.
	 */
	protected List<String> mListItems = new ArrayList<String>();
	private ExchangeClassifyAdapter mAdapter;
	private View mView;
	private View mParentView;
	/**
	 * Index of the last clicked cell, 0 until a click happens.
	 */
	private int mCurrentValue = 0;
	public AutoPopupWindow mPopupWindow;
	TextView mMediaChoose;

	public ExchangePopwindow(View parentView,TextView mMediaChoose) {

		mContext = parentView.getContext();
		mParentView = parentView;
		this.mMediaChoose = mMediaChoose;
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.ui_pop_exchange_classify, null);
		findView();
	}

	private void findView() {
		mGridView = (GridView) mView.findViewById(R.id.gridview);
	}

	/**
	 * Sets the adapter and the item click listener
	 */
	public void setListener() {
		// Call after setListItems and before showPopdownWindow. The adapter keeps the list object
		// it is given, and setListItems refills that same list.
		mAdapter = new ExchangeClassifyAdapter(mContext, mListItems);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int value,
					long id) {
				// mPopupWindow is set by showPopdownWindow, which has run whenever the grid is
				// visible and clickable.
				mPopupWindow.getPopupWindow().dismiss();
				// The icon needs bounds or setCompoundDrawables shows nothing, so it is sized to
				// its minimum width and height.
				Drawable nav_up=mContext.getResources().getDrawable(R.drawable.sxd);  
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());  
				mMediaChoose.setCompoundDrawables(null,null,nav_up,null);
				mCurrentValue = value;
				// The highlight moves and the callback fires only with a listener set; without
				// one, the stored value still becomes the highlight at the next showPopdownWindow.
				if (OnPopupClickListener != null) {
					mAdapter.setSelectedPosition(value);
					OnPopupClickListener.Click(value);
				}
			}
		});
	}

	/**
	 * Show Popup
	 * 
	 * @param view
	 *            the view the popup drops down from
	 */
	public void showPopdownWindow(View view) {

		Rect rParent = new Rect();
		mParentView.getGlobalVisibleRect(rParent);
		Rect rButton = new Rect();
		view.getGlobalVisibleRect(rButton);

		// Distance from the anchor's bottom edge to the parent's bottom edge, used as the vertical
		// offset; for a parent ending at 1800 px and an anchor ending at 300 px, y is 1500.
		int y = rParent.bottom - rButton.bottom;

		mPopupWindow = new AutoPopupWindow(mContext, mMediaChoose);
		mPopupWindow.init(mView);
		// Uses mAdapter, so setListener must have run before the first show.
		mAdapter.setSelectedPosition(mCurrentValue);
		mPopupWindow.getPopupWindow().showAsDropDown(view, 0, y);
	}

	/**
	 * Set the grid's items
	 * 
	 * @param list
	 */
	public void setListItems(List<String> list) {

		mListItems.clear();
		mListItems.addAll(list);
		// Before setListener there is no adapter; the items are picked up when it is created over
		// this list.
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
	}

	/**
	 * Callback interface for item clicks in the popup
	 * 
	 */
	public interface OnPopupClickListener {
		public void Click(int value);
	}

	public void setOnPopupClickListener(
			OnPopupClickListener onPopupClickListener) {
		this.OnPopupClickListener = onPopupClickListener;
	}

}
