/*
 * Builds a two-pane picker: the left list shows the group names, the right list shows the entries
 * of the chosen group, and the chosen right entry becomes the text returned by getShowText. Both
 * lists come from one layout inflated in init. The right adapter is handed childrenItem, and a
 * left tap refills that same list object from children and notifies the right adapter, so the
 * object must stay the same for the life of the view. The left listener gets the tapped index and
 * the select listener gets the tapped text.
 */
package com.xy.choosebar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selmelio.t_culturecenter.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class MiddleFilterView extends LinearLayout implements ViewBaseAction {

	private ListView leftListView, rightListView;
	private LeftAdapter leftListViewAdapter;
	private RightAdapter rightListViewAdapter;

	private ArrayList<String> groups = new ArrayList<String>();
	/**
	 * Backing list of the right adapter; after init it is cleared and refilled in place, never
	 * reassigned.
	 */
	private LinkedList<String> childrenItem = new LinkedList<String>();
	/**
	 * Entries for each left position, looked up by index; the guards below compare an index with
	 * size(), the count of stored entries.
	 */
	private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();

	/**
	 * Left and right positions used for the first fill and scroll; they start at 0 and no shown
	 * code changes them, so both lists open at their first row.
	 */
	private int tEaraPosition = 0;
	private int tBlockPosition = 0;

	// show text of checked item when closed
	private String showString = "不限";
	private OnItemSelectListener mOnSelectListener;
	private OnLeftItemSelectListener mOnLeftSelectListener;
	//需要显示的地铁线路名称或板块名称
	private showSubwayOrBcd displayItem = showSubwayOrBcd.BCD;
	private enum showSubwayOrBcd {SUBWAY, BCD};
	
	/**
	 * Layout-inflation constructor: groups and children stay empty, so both lists start with no
	 * rows.
	 */
	public MiddleFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Keeps the caller's collections by reference; init then adds to childrenItem, so the caller's
	 * list changes too.
	 */
	public MiddleFilterView(Context context, ArrayList<String> groups, LinkedList<String> childrenItem, SparseArray<LinkedList<String>> children) {
		super(context);
		this.groups = groups;
		this.childrenItem = childrenItem;
		this.children = children;
		init(context);
	}

	private void init(Context context) {

		LayoutInflater _LayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_LayoutInflater.inflate(R.layout.view_region, this, true);
		leftListView = (ListView) findViewById(R.id.listView);
		rightListView = (ListView) findViewById(R.id.listView2);
		leftListViewAdapter = new LeftAdapter(context, groups, R.color.white, R.color.unchoose_item);
		leftListViewAdapter.setTextSize(17);
		leftListViewAdapter.setSelectedPositionNoNotify(this.tEaraPosition);
		leftListView.setAdapter(leftListViewAdapter);
		
		leftListViewAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {//点击不同的板块区域，加载不同的内容
				// Taps at an index at or past children.size() are ignored. Otherwise the left
				// listener is told first, then the shared list is swapped to that group's entries
				// (tapping row 2 shows children.get(2)) and the right list redraws.
				if (position < children.size()) {
					if (mOnLeftSelectListener != null) {
						mOnLeftSelectListener.getLeftposition(position);
					}

					childrenItem.clear();
					childrenItem.addAll(children.get(position));
					rightListViewAdapter.notifyDataSetChanged();
				}
			}
		});

		// Preloads the right list with the entries of the initial left row before the right
		// adapter is built on that list.
		if (tEaraPosition < children.size()) {
			childrenItem.addAll(children.get(tEaraPosition));
		}

		// Built after the left click listener is set; that listener only reads
		// rightListViewAdapter on a tap, by which time it is assigned.
		rightListViewAdapter = new RightAdapter(context, childrenItem);
		rightListViewAdapter.setTextSize(15);
		rightListViewAdapter.setSelectedPositionNoNotify(this.tBlockPosition);
		rightListView.setAdapter(rightListViewAdapter);

		rightListViewAdapter.setOnItemClickListener(new RightAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				// The tapped text is stored as it is, without the marker removal done at start-up.
				showString = childrenItem.get(position);
				if (mOnSelectListener != null) {
					mOnSelectListener.getValue(showString);
				}
			}
		});

		// Start-up text is the entry at the initial right row, or stays the default when the right
		// list has fewer rows than that.
		if (tBlockPosition < childrenItem.size()) {
			showString = childrenItem.get(tBlockPosition);
		}

		// The default marker is cut out wherever it appears, so text equal to it, such as the
		// initial default, becomes empty.
		if (showString.contains("不限")) {
			showString = showString.replace("不限", "");
		}
		this.setDefaultSelect();
	}

	public void setDefaultSelect() {
		leftListView.setSelection(tEaraPosition);
		rightListView.setSelection(tBlockPosition);
	}

	public String getShowText() {
		return showString;
	}
	public void setOnSelectListener(OnLeftItemSelectListener mLeftSelectListener, OnItemSelectListener mSelectListener) {
		this.mOnLeftSelectListener = mLeftSelectListener;
		this.mOnSelectListener = mSelectListener;
	}
	/**
	 * Sets only the value listener; a left listener set earlier stays in place.
	 */
	public void setOnSelectListener(OnItemSelectListener mSelectListener) {
		this.mOnSelectListener = mSelectListener;
	}

	public interface OnLeftItemSelectListener {
		public void getLeftposition(int tabPosition);
	}

	public interface OnItemSelectListener {
		public void getValue(String showText);
	}

	@Override
	public void hideMenu() {
	}

	@Override
	public void showMenu() {
	}


}
