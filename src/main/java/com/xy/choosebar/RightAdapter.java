package com.xy.choosebar;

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
 * Rows of the right (children) list of the filter view. The adapter keeps the list object it is
 * given, so the owner may clear and refill that list and call notifyDataSetChanged. The selected
 * row is drawn in the selected colours. A click on a row selects it and reports it to the
 * listener.
 */
public class RightAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> mListData;
	private int mSelectedPosition = -1;
	private float mTextSize = 15;
	private int mRowHeight;
	private OnItemClickListener mOnItemClickListener;

	public RightAdapter(Context context, List<String> listData) {
		mContext = context;
		mListData = listData;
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

	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return mSelectedPosition;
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
		} else {
			view = (TextView) convertView;
		}
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
		view.setText(mListData.get(position));
		// the same colour pairs as the other pop lists of the app
		if (position == mSelectedPosition) {
			view.setBackgroundResource(R.color.main_tab_pop_selected);
			view.setTextColor(mContext.getResources().getColor(R.color.main_tab_pop_text_selected));
		} else {
			view.setBackgroundResource(R.color.main_tab_pop_list_bg);
			view.setTextColor(mContext.getResources().getColor(R.color.main_tab_pop_text_unselect));
		}
		// the list has no item click listener, so the row handles its own click
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
