/*
 * Binds a list of strings to grid cells of fixed height. The cell at mSelectedPosition gets the
 * selected background and text colour, and every other cell the list colours. No click listener is
 * set on the cells; the grid's item click handler is expected to call setSelectedPosition, which
 * moves the highlight and redraws the grid.
 */
package com.xy.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;

import java.util.List;

/**
 * Grid cells of the exchange popup: one text cell per choice, with the selected cell highlighted.
 * Clicks are left to the grid's item click listener.
 */
public class ExchangeClassifyAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mListItems;
	/**
	 * Starts at 0, so the first cell is highlighted before any choice; a position outside the list
	 * highlights no cell.
	 */
	private int mSelectedPosition = 0;
	private int mCellHeight;

	public ExchangeClassifyAdapter(Context context, List<String> listItems) {
		mContext = context;
		mListItems = listItems;
		// 40 dp in pixels, e.g. 60 at density 1.5.
		mCellHeight = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Highlights the cell at position and refreshes the grid.
	 */
	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mListItems == null ? 0 : mListItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mListItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;
		if (convertView == null) {
			view = new TextView(mContext);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mCellHeight));
			view.setGravity(Gravity.CENTER);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			view.setSingleLine(true);
		} else {
			view = (TextView) convertView;
		}
		view.setText(mListItems.get(position));
		// Background and text colour are both set on every bind, so a reused cell drops the
		// highlight of the position it showed before.
		if (position == mSelectedPosition) {
			view.setBackgroundResource(R.color.main_tab_pop_selected);
			view.setTextColor(mContext.getResources().getColor(R.color.main_tab_pop_text_selected));
		} else {
			view.setBackgroundResource(R.color.main_tab_pop_list_bg);
			view.setTextColor(mContext.getResources().getColor(R.color.main_tab_pop_text_unselect));
		}
		return view;
	}
}
