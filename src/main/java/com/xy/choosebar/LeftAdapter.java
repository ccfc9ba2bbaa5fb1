/*
 * Supplies single-line TextView rows for a list and keeps one selected position itself. That row
 * gets the selected background and every other row the normal one. Rows are made once and reused
 * through convertView, so text size, text and background are set again on every bind. A recycled
 * row could otherwise keep another position's look. A tap stores the new selection, redraws the
 * list, then tells the OnItemClickListener the row and its position.
 */
package com.xy.choosebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the left (group) list of the filter view, and through RightAdapter of the right one.
 * Each row is a TextView; the selected row gets the selected background and the others the normal
 * one. A click on a row selects it and reports it to the listener.
 */
public class LeftAdapter extends BaseAdapter {

	private static final int TEXT_COLOR = 0xff333333;

	private Context mContext;
	private List<String> mListData;
	private int mSelectedBgRes;
	private int mNormalBgRes;
	/**
	 * -1 means no row is selected, so every row gets the normal background until a tap or
	 * setSelectedPositionNoNotify.
	 */
	private int mSelectedPosition = -1;
	private float mTextSize = 15;
	private int mRowHeight;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * @param selectedBgRes background resource (e.g. a colour) of the selected row
	 * @param normalBgRes background resource of the other rows
	 */
	public LeftAdapter(Context context, List<String> listData, int selectedBgRes, int normalBgRes) {
		mContext = context;
		mListData = listData;
		mSelectedBgRes = selectedBgRes;
		mNormalBgRes = normalBgRes;
		// A 48 dp row height in pixels, e.g. 72 at density 1.5. The side padding below is a
		// quarter of it, 18 px.
		mRowHeight = (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * text size in sp
	 */
	public void setTextSize(float textSize) {
		mTextSize = textSize;
	}

	/**
	 * Sets the selected row without refreshing the list, e.g. before the adapter is attached.
	 */
	public void setSelectedPositionNoNotify(int position) {
		mSelectedPosition = position;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public int getCount() {
		return mListData == null ? 0 : mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView view;
		if (convertView == null) {
			view = new TextView(mContext);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mRowHeight));
			view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			int padding = mRowHeight / 4;
			view.setPadding(padding, 0, padding, 0);
			view.setSingleLine(true);
			view.setTextColor(TEXT_COLOR);
		} else {
			view = (TextView) convertView;
		}
		// Set on every bind, not only on creation, so a later setTextSize also reaches reused
		// rows.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
		view.setText(mListData.get(position));
		// Both branches set a background so a recycled row that was once selected loses that look.
		if (position == mSelectedPosition) {
			view.setBackgroundResource(mSelectedBgRes);
		} else {
			view.setBackgroundResource(mNormalBgRes);
		}
		// the list has no item click listener, so the row handles its own click
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new listener is made on each bind, so position always belongs to the row's
				// current item. The selection is stored and every visible row rebound before the
				// listener runs.
				mSelectedPosition = position;
				notifyDataSetChanged();
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});
		return view;
	}

	/**
	 * Callback for a click on a row
	 */
	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}
}
